/*
 * Native ad holder configured by NativeAd2 that stores the layout id and a fixed AdChoices
 * placement, and takes its config key and name from the wrapper.
 */
package app.ads.wrapper;

import android.content.Context;

import ads.admob.StarRatingNativeAdHolder;

public final class NativeAdHelper extends StarRatingNativeAdHolder {
    public final NativeAd2 nativeAd2;

    public NativeAdHelper(int i, NativeAd2 nativeAd2) {
        this.nativeAd2 = nativeAd2;
        this.layoutId = i;
        this.adStyle = new Object();
        this.adChoicesPlacement = 1;
    }

    @Override
    public final String getConfigKey(Context context) {
        return this.nativeAd2.getAdUnitId(context);
    }

    @Override
    public final String getAdName() {
        return this.nativeAd2.getAdName();
    }
}
