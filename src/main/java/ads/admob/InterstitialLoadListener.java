/*
 * Receives the result of one interstitial load and updates the holder. On success it stores the
 * ad, notifies the callback and installs a paid-event listener. On failure it releases the holder
 * and passes the error message on.
 */
package ads.admob;

import android.content.Context;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import app.ads.setup.AdsConfigurer;
import app.ads.wrapper.InterstitialAdHelper;
import app.dispatch.PaidEventListener;
import com.bumptech.glide.c_2;

public final class InterstitialLoadListener extends InterstitialAdLoadCallback {
    public final InterstitialHolder holder;
    public final Context context;

    public InterstitialLoadListener(InterstitialAdHelper interstitialHolder, Context context) {
        super();
        this.holder = interstitialHolder;
        this.context = context;
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError loadAdError) {
        InterstitialHolder interstitialHolder = this.holder;
        interstitialHolder.loading = false;
        // release also clears loading and any earlier ad, so a failed load leaves the holder
        // empty.
        interstitialHolder.release();
        c_2 callback = interstitialHolder.callback;
        String message = loadAdError.b;
        if (callback != null) {
            // The callback's w gets the error message, as the banner listener does on the same
            // failure.
            callback.w(message);
        }
        AdsConfigurer.logMessage(this.context, interstitialHolder.getAdName() + " onAdFailedToLoad errorCode " + loadAdError.a + " " + message);
    }

    @Override
    public final void onAdLoaded(InterstitialAd interstitialAd) {
        InterstitialHolder interstitialHolder = this.holder;
        interstitialHolder.loading = false;
        // The ad is stored before the callback's x runs, so the callback can use it at once.
        interstitialHolder.interstitialAd = interstitialAd;
        c_2 callback = interstitialHolder.callback;
        Context context = this.context;
        if (callback != null) {
            callback.x(context);
        }
        AdsConfigurer.logMessage(context, interstitialHolder.getAdName() + " onAdLoaded");
        // Tagged 7, where the banner listener uses 6.
        interstitialAd.setOnPaidEventListener(new PaidEventListener(interstitialHolder, context, interstitialAd, 7));
    }
}
