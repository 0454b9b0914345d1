/*
 * Ad listener for a native ad holder that forwards load failure, click, impression and close
 * events to the holder's optional callback, logging each one under the holder's ad name. Each
 * click is counted through the holder. Once the holder's click limit is reached, the ad view is
 * detached from its parent and the ad is destroyed.
 */
package ads.admob;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.c_2;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

import app.ads.setup.AdsConfigurer;

public final class BannerAdListener2 extends AdListener {
    public final Context context;
    public final BaseNativeAdHolder holder;

    public BannerAdListener2(BaseNativeAdHolder holder, Context context) {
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
        // Resets the loading flag so the holder is no longer marked as loading after a failure.
        this.holder.loading = false;
        String errorMessage = loadAdError.getMessage();
        int code = loadAdError.getCode();
        c_2 callBack = this.holder.callback;
        if (callBack != null) {
            // The callback gets the same formatted text that is logged, for example
            // name::onAdFailedToLoad errorCode:3 -> message.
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
        // Click counting and limit handling need a context, so they are skipped when none was
        // given.
        Context context = this.context;
        if (context != null) {
            this.holder.recordAdClick(context);
            if (this.holder.isClickLimitReached(context)) {
                View adView = this.holder.nativeAdView;
                if (adView != null) {
                    try {
                        // The parent is cast to ViewGroup, and a ClassCastException from any other
                        // kind of parent is caught so destroyAd still runs.
                        ViewGroup vg = (ViewGroup) adView.getParent();
                        if (vg != null) {
                            vg.removeView(adView);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // Destroys the ad after detaching its view, whether or not a view was attached.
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
