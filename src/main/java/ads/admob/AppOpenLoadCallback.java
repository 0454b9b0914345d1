/*
 * Load callback for the app-open ad that writes the outcome into the shared holder from
 * OpenAdUnitProvider.instance. On success it stores the ad and its load time, clears loading,
 * notifies the holder's callback and attaches a paid-event listener. On failure it destroys the
 * holder's state and passes the error message to the callback.
 */
package ads.admob;

import android.content.Context;

import com.bumptech.glide.c_2;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

import app.dispatch.PaidEventListener;
import app.ad.openad.OpenAdUnitProvider;
import app.ads.setup.AdsConfigurer;

public final class AppOpenLoadCallback extends AppOpenAd.AppOpenAdLoadCallback {
    public final Context context;
    public final AppOpenAdHolder holder;

    public AppOpenLoadCallback(Context context) {
        // The holder is read once at construction, so this callback updates whichever instance was
        // current at that moment.
        this.holder = OpenAdUnitProvider.instance;
        this.context = context;
    }

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        String error;
        this.holder.loading = false;
        this.holder.destroy(this.context);
        error = loadAdError.getMessage();
        c_2 callBack = this.holder.callback;
        if (callBack != null) {
            callBack.w(error);
        }
        AdsConfigurer.logMessage(this.context, "OpenAd onAdFailedToLoad: code: " + loadAdError.getCode() + error);
    }

    @Override
    public void onAdLoaded(AppOpenAd appOpenAd) {
        this.holder.ad = appOpenAd;
        this.holder.loading = false;
        // Stamps the load time that isAvailable checks for its four-hour expiry.
        this.holder.loadTime = System.currentTimeMillis();
        c_2 callback = this.holder.callback;
        if (callback != null) {
            callback.x(this.context);
        }
        AdsConfigurer.logMessage(this.context, "OpenAd onAdLoaded .");
        appOpenAd.setOnPaidEventListener(new PaidEventListener(this.holder, this.context, appOpenAd, 12));
    }
}
