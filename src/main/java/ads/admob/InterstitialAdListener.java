/*
 * Listener for a media native ad holder that relays load failures, clicks, impressions and closes
 * to the holder's callback when one is set, and logs every event with the holder's ad name. Each
 * click is recorded with the holder. When the holder reports its click limit reached, the ad view
 * is removed from its parent and the ad is destroyed.
 */
package ads.admob;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.c_2;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

import app.ads.setup.AdsConfigurer;

public final class InterstitialAdListener extends AdListener {
    public final Context context;
    public final MediaNativeAdHolder holder;

    public InterstitialAdListener(MediaNativeAdHolder holder, Context context) {
        this.holder = holder;
        this.context = context;
    }

    @Override
    public void onAdLoaded() {
        super.onAdLoaded();
        AdsConfigurer.logMessage(this.context, this.holder.getAdName() + "::onAdLoaded");
    }

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        // In this listener only the failure path clears the loading flag.
        this.holder.loading = false;
        String errorMessage = loadAdError.getMessage();
        int code = loadAdError.getCode();
        c_2 callBack = this.holder.callback;
        if (callBack != null) {
            // The callback and the log get the same message, for example name::onAdFailedToLoad
            // errorCode:0 -> text.
            callBack.w(this.holder.getAdName() + "::onAdFailedToLoad errorCode:" + code + " -> " + errorMessage);
        }
        AdsConfigurer.logMessage(this.context, this.holder.getAdName() + "::onAdFailedToLoad errorCode:" + code + " -> " + errorMessage);
    }

    @Override
    public void onAdClicked() {
        super.onAdClicked();
        c_2 callback = this.holder.callback;
        if (callback != null) {
            callback.t();
        }
        AdsConfigurer.logMessage(this.context, this.holder.getAdName() + "::onAdClicked");
        // Without a context, the click is not recorded and the limit is not checked.
        Context context = this.context;
        if (context != null) {
            this.holder.recordAdClick(context);
            if (this.holder.isClickLimitReached(context)) {
                View adView = this.holder.nativeAdView;
                if (adView != null) {
                    try {
                        // Any exception from the cast or the removal is printed and swallowed so
                        // the ad is still destroyed below.
                        ViewGroup vg = (ViewGroup) adView.getParent();
                        if (vg != null) {
                            vg.removeView(adView);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // Runs once the limit is reached and the view is detached, even when the holder
                // had no view.
                this.holder.destroyAd(context);
            }
        }
    }

    @Override
    public void onAdImpression() {
        super.onAdImpression();
        c_2 callback = this.holder.callback;
        if (callback != null) {
            callback.v();
        }
        AdsConfigurer.logMessage(this.context, this.holder.getAdName() + "::onAdImpression");
    }

    @Override
    public void onAdOpened() {
        super.onAdOpened();
        AdsConfigurer.logMessage(this.context, this.holder.getAdName() + "::onAdOpened");
    }

    @Override
    public void onAdClosed() {
        super.onAdClosed();
        c_2 callback = this.holder.callback;
        if (callback != null) {
            callback.u();
        }
        AdsConfigurer.logMessage(this.context, this.holder.getAdName() + ":onAdClosed");
    }
}
