/*
 * Receives the load and lifecycle events of one banner AdView and forwards them to the BannerAd it
 * belongs to. A load stores the view in the banner, clears its loading flag and installs a
 * paid-event listener. A click is counted, and once the daily click limit is reached the banner is
 * taken off screen and destroyed. Each event also notifies the banner's callback when one is set,
 * then writes a log line.
 */
package ads.admob;

import android.content.Context;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;

import app.ads.setup.AdsConfigurer;
import app.ads.wrapper.BannerAdHelper;
import app.dispatch.PaidEventListener;
import com.bumptech.glide.c_2;

public final class BannerAdListener extends AdListener {
    public final BannerAd ad;
    public final AdView adView;
    public final Context context;
    public final ViewGroup container;

    public BannerAdListener(BannerAdHelper banner, AdView adView, Context context) {
        super();
        this.ad = banner;
        this.adView = adView;
        this.container = null;
        this.context = context;
    }

    @Override
    public final void onAdClicked() {
        super.onAdClicked();
        BannerAd bannerAd = this.ad;
        Context context = this.context;
        // The click is recorded before the limit check so it counts toward the total. With a limit
        // of 10 and 9 clicks already counted today, this click makes 10 and the banner is removed.
        bannerAd.recordAdClick(context);
        bannerAd.getAdName();
        AdsConfigurer.logMessage(context, "Main Banner:onAdClicked");
        c_2 callback = bannerAd.callback;
        if (callback != null) {
            callback.t();
        }
        if (bannerAd.isClickLimitReached(context)) {
            try {
                AdView adView = bannerAd.adView;
                if (adView != null) {
                    ViewGroup viewGroup = (ViewGroup) adView.getParent();
                    if (viewGroup != null) {
                        // Removing only this view keeps the container's other children. A failure
                        // here is printed, and destruction still goes ahead.
                        viewGroup.removeView(adView);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            bannerAd.destroy(context);
        }
    }

    @Override
    public final void onAdClosed() {
        super.onAdClosed();
        BannerAd bannerAd = this.ad;
        c_2 callback = bannerAd.callback;
        if (callback != null) {
            callback.u();
        }
        bannerAd.getAdName();
        AdsConfigurer.logMessage(this.context, "Main Banner:onAdClosed");
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError loadAdError) {
        BannerAd bannerAd = this.ad;
        // Only loading is cleared on failure; adView keeps whatever view the banner already held.
        bannerAd.loading = false;
        c_2 callback = bannerAd.callback;
        String message = loadAdError.b;
        if (callback != null) {
            callback.w(message);
        }
        bannerAd.getAdName();
        AdsConfigurer.logMessage(this.context, "Main Banner:onAdFailedToLoad" + " errorCode " + loadAdError.a + " " + message);
    }

    @Override
    public final void onAdImpression() {
        super.onAdImpression();
        BannerAd bannerAd = this.ad;
        c_2 callback = bannerAd.callback;
        if (callback != null) {
            callback.v();
        }
        bannerAd.getAdName();
        AdsConfigurer.logMessage(this.context, "Main Banner::onAdImpression");
    }

    @Override
    public final void onAdLoaded() {
        BannerAd bannerAd = this.ad;
        AdView adView = this.adView;
        // The view is stored on the banner first so that attachTo and destroy can find it.
        bannerAd.adView = adView;
        bannerAd.loading = false;
        adView.setDescendantFocusability(393216);
        super.onAdLoaded();
        Context context = this.context;
        ViewGroup viewGroup = this.container;
        if (viewGroup != null) {
            bannerAd.attachTo(context, viewGroup);
        }
        c_2 callback = bannerAd.callback;
        if (callback != null) {
            callback.x(context);
        }
        bannerAd.getAdName();
        AdsConfigurer.logMessage(context, "Main Banner:onAdLoaded");
        // Paid events from this view go through a PaidEventListener tagged 6, while the
        // interstitial listener uses 7.
        adView.setOnPaidEventListener(new PaidEventListener(bannerAd, context, adView, 6));
    }

    @Override
    public final void onAdOpened() {
        super.onAdOpened();
        this.ad.getAdName();
        AdsConfigurer.logMessage(this.context, "Main Banner:onAdOpened");
    }
}
