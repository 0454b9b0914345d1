/*
 * Listener for a star-rating native ad holder, passed in as a NativeAdHelper, that relays failure,
 * click, impression and close events to the holder's callback and logs them under the holder's ad
 * name. It clears the loading flag on a successful load as well as on failure. Each click is
 * recorded with the holder, and reaching the click limit detaches the ad view and destroys the ad.
 */
package ads.admob;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.c_2;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

import app.ads.wrapper.NativeAdHelper;
import app.ads.setup.AdsConfigurer;

public final class RewardedAdListener extends AdListener {
    public final Context context;
    public final StarRatingNativeAdHolder holder;

    public RewardedAdListener(NativeAdHelper holder, Context context) {
        this.holder = holder;
        this.context = context;
    }

    @Override
    public void onAdLoaded() {
        super.onAdLoaded();
        // Loading is cleared on both success and failure, so the holder can start another load
        // either way.
        this.holder.loading = false;
        AdsConfigurer.logMessage(this.context, this.holder.getAdName() + "::onAdLoaded");
    }

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        this.holder.loading = false;
        String errorMessage = loadAdError.getMessage();
        int code = loadAdError.getCode();
        c_2 callBack = this.holder.callback;
        if (callBack != null) {
            callBack.w(this.holder.getAdName() + "::onAdFailedToLoad errorCode:" + code + " -> " + errorMessage);
        }
        // The logged text differs from the callback text, using the form name :onAdFailedToLoad
        // errorCode 3 msg rather than the :: and -> form.
        AdsConfigurer.logMessage(this.context, this.holder.getAdName() + " :onAdFailedToLoad errorCode " + code + " " + errorMessage);
    }

    @Override
    public void onAdClicked() {
        super.onAdClicked();
        c_2 callback = this.holder.callback;
        if (callback != null) {
            callback.t();
        }
        Context context = this.context;
        StarRatingNativeAdHolder starRatingNativeAdHolder = this.holder;
        // The click is recorded before the limit check, so this click counts toward the limit.
        starRatingNativeAdHolder.recordAdClick(context);
        AdsConfigurer.logMessage(context, this.holder.getAdName() + "::onAdClicked");
        Context context2 = this.context;
        if (this.holder.isClickLimitReached(context2)) {
            View adView = this.holder.nativeAdView;
            if (adView != null) {
                try {
                    // Exceptions while detaching are printed and ignored so destroyAd still runs.
                    ViewGroup vg = (ViewGroup) adView.getParent();
                    if (vg != null) {
                        vg.removeView(adView);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // Destroys the ad once the click limit is reached, after its view has been detached.
            this.holder.destroyAd(context2);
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
        // Closing only notifies and logs; it does not destroy the ad.
        c_2 callback = this.holder.callback;
        if (callback != null) {
            callback.u();
        }
        AdsConfigurer.logMessage(this.context, this.holder.getAdName() + ":onAdClosed");
    }
}
