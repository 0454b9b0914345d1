/*
 * Adapts an interstitial wrapper to the AdMob interstitial holder, taking the config key from the
 * wrapper's ad unit id and the name from the wrapper.
 */
package app.ads.wrapper;

import android.content.Context;

import ads.admob.InterstitialHolder;

public final class InterstitialAdHelper extends InterstitialHolder {
    public final InterstitialAdWrapper ad;

    public InterstitialAdHelper(InterstitialAdWrapper interstitialAdWrapper) {
        this.ad = interstitialAdWrapper;
    }

    @Override
    public final String getConfigKey(Context context) {
        return this.ad.getAdUnitId(context);
    }

    @Override
    public final String getAdName() {
        return this.ad.getAdName();
    }
}
