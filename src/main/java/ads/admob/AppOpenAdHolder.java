/*
 * Base holder for one app-open ad. It keeps the loaded ad, the time it loaded and whether it is
 * showing, next to the loading flag it inherits from BaseAd. isAvailable limits use by the ad's
 * age, and destroy clears the ad and both flags.
 */
package ads.admob;

import android.content.Context;

import com.google.android.gms.ads.appopen.AppOpenAd;

import java.util.Date;

import app.ads.setup.AdsConfigurer;

public abstract class AppOpenAdHolder extends BaseAd {

    public AppOpenAd ad;
    public long loadTime;
    public boolean showing;

    // A loaded ad counts as usable for four hours.
    public final boolean isAvailable() {
        // 14400000 ms is 4 × 3600 × 1000, and loadTime must be in epoch milliseconds to compare
        // with Date.getTime.
        return this.ad != null && new Date().getTime() - this.loadTime < 14400000;
    }

    public final void destroy(Context context) {
        try {
            this.showing = false;
            this.loading = false;
            AppOpenAd appOpenAd = this.ad;
            if (appOpenAd != null) {
                // Detaches the full-screen callback so the discarded ad stops reporting events to
                // it.
                appOpenAd.setFullScreenContentCallback(null);
            }
            this.ad = null;
            AdsConfigurer.logMessage(context, "OpenAd :destroy");
        } catch (Throwable e) {
            e.printStackTrace();
            AdsConfigurer.reportError(context, e);
        }
    }
}
