/*
 * Receives full-screen ad events for interstitial, app-open and rewarded ads and routes each to
 * the matching holder by the type set at construction. Every event casts ad to the holder class
 * for its type, so the type and the holder passed in must agree, or a ClassCastException follows.
 * A click notifies the callback and adds to the click count. A dismissal or a show failure cleans
 * up the holder and then calls the callback's u. An impression or a show only notifies and logs.
 */
package ads.admob;

import android.content.Context;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

import app.ads.setup.AdsConfigurer;
import app.ads.wrapper.InterstitialAdHelper;
import app.ads.wrapper.VideoAd;
import com.bumptech.glide.c_2;

/* type: 0 interstitial, 1 app open, otherwise rewarded. */
public final class FullScreenCallback extends FullScreenContentCallback {
    public final int type;
    public final BaseAd ad;
    public final Context context;

    public FullScreenCallback(BaseAd baseAd, Context context, int i) {
        super();
        this.type = i;
        this.ad = baseAd;
        this.context = context;
    }

    @Override
    public final void onAdClicked() {
        // Full-screen clicks only add to the stored count; unlike the banner listener, no limit
        // check or removal follows here.
        int type = this.type;
        Context context = this.context;
        BaseAd baseAd = this.ad;
        switch (type) {
            case 0:
                InterstitialHolder interstitialHolder = (InterstitialHolder) baseAd;
                c_2 callback = interstitialHolder.callback;
                if (callback != null) {
                    callback.t();
                }
                AdsConfigurer.logMessage(context, interstitialHolder.getAdName() + " onAdClicked");
                interstitialHolder.recordAdClick(context);
                return;
            case 1:
                AppOpenAdHolder appOpenAdHolder = (AppOpenAdHolder) baseAd;
                c_2 callback2 = appOpenAdHolder.callback;
                if (callback2 != null) {
                    callback2.t();
                }
                AdsConfigurer.logMessage(context, "OpenAd onAdClicked.");
                appOpenAdHolder.recordAdClick(context);
                return;
            default:
                // The rewarded holder is also cast to VideoAd for its label, so the object must be
                // both types.
                RewardedAdHolder rewardedAdHolder = (RewardedAdHolder) baseAd;
                c_2 callback3 = rewardedAdHolder.callback;
                if (callback3 != null) {
                    callback3.t();
                }
                rewardedAdHolder.recordAdClick(context);
                AdsConfigurer.logMessage(context, ((VideoAd) rewardedAdHolder).label + " onAdClicked");
                return;
        }
    }

    @Override
    public final void onAdDismissedFullScreenContent() {
        int type = this.type;
        Context context = this.context;
        BaseAd baseAd = this.ad;
        switch (type) {
            case 0:
                InterstitialHolder interstitialHolder = (InterstitialHolder) baseAd;
                System.currentTimeMillis();
                // release drops the interstitial, detaches its content callback and clears loading
                // before the callback's u is called.
                interstitialHolder.release();
                c_2 callback = interstitialHolder.callback;
                if (callback != null) {
                    callback.u();
                }
                AdsConfigurer.logMessage(context, interstitialHolder.getAdName() + " close -> onAdDismissedFullScreenContent");
                return;
            case 1:
                AppOpenAdHolder appOpenAdHolder = (AppOpenAdHolder) baseAd;
                // The app-open holder is destroyed first, then the event is logged, and then u is
                // called.
                appOpenAdHolder.destroy(context);
                AdsConfigurer.logMessage(context, "OpenAd onAdDismissedFullScreenContent.");
                c_2 callback2 = appOpenAdHolder.callback;
                if (callback2 != null) {
                    callback2.u();
                    return;
                }
                return;
            default:
                RewardedAdHolder rewardedAdHolder = (RewardedAdHolder) baseAd;
                // The rewarded destroy takes no context, unlike the app-open one.
                rewardedAdHolder.destroy();
                c_2 callback3 = rewardedAdHolder.callback;
                if (callback3 != null) {
                    callback3.u();
                }
                AdsConfigurer.logMessage(context, ((VideoAd) rewardedAdHolder).label + " onAdDismissedFullScreenContent");
                return;
        }
    }

    @Override
    public final void onAdFailedToShowFullScreenContent(AdError adError) {
        int type = this.type;
        Context context = this.context;
        BaseAd baseAd = this.ad;
        switch (type) {
            case 0:
                InterstitialHolder interstitialHolder = (InterstitialHolder) baseAd;
                System.currentTimeMillis();
                // A failed show cleans up exactly as a dismissal does, and the callback gets the
                // same u call, so callers cannot tell the two apart through it.
                interstitialHolder.release();
                c_2 callback = interstitialHolder.callback;
                if (callback != null) {
                    callback.u();
                }
                AdsConfigurer.logMessage(context, interstitialHolder.getAdName() + " close -> onAdFailedToShowFullScreenConten " + adError.a() + " " + adError.b);
                return;
            case 1:
                AppOpenAdHolder appOpenAdHolder = (AppOpenAdHolder) baseAd;
                appOpenAdHolder.destroy(context);
                AdsConfigurer.logMessage(context, "OpenAd onAdFailedToShowFullScreenContent: " + adError.b);
                c_2 callback2 = appOpenAdHolder.callback;
                if (callback2 != null) {
                    callback2.u();
                    return;
                }
                return;
            default:
                // Only the rewarded branch forwards the error to the base class before its own
                // cleanup.
                super.onAdFailedToShowFullScreenContent(adError);
                RewardedAdHolder rewardedAdHolder = (RewardedAdHolder) baseAd;
                rewardedAdHolder.destroy();
                c_2 callback3 = rewardedAdHolder.callback;
                if (callback3 != null) {
                    callback3.u();
                }
                AdsConfigurer.logMessage(context, ((VideoAd) rewardedAdHolder).label + " onAdFailedToShowFullScreenContent: " + adError.b);
                return;
        }
    }

    @Override
    public final void onAdImpression() {
        int type = this.type;
        Context context = this.context;
        BaseAd baseAd = this.ad;
        switch (type) {
            case 0:
                // Impressions only call v and log; no holder state changes.
                InterstitialHolder interstitialHolder = (InterstitialHolder) baseAd;
                c_2 callback = interstitialHolder.callback;
                if (callback != null) {
                    callback.v();
                }
                AdsConfigurer.logMessage(context, interstitialHolder.getAdName() + " onAdImpression");
                return;
            case 1:
                AppOpenAdHolder appOpenAdHolder = (AppOpenAdHolder) baseAd;
                c_2 callback2 = appOpenAdHolder.callback;
                if (callback2 != null) {
                    callback2.v();
                }
                AdsConfigurer.logMessage(context, "OpenAd onAdImpression.");
                return;
            default:
                RewardedAdHolder rewardedAdHolder = (RewardedAdHolder) baseAd;
                c_2 callback3 = rewardedAdHolder.callback;
                if (callback3 != null) {
                    callback3.v();
                }
                AdsConfigurer.logMessage(context, ((VideoAd) rewardedAdHolder).label + " onAdImpression");
                return;
        }
    }

    @Override
    public final void onAdShowedFullScreenContent() {
        int type = this.type;
        Context context = this.context;
        BaseAd baseAd = this.ad;
        switch (type) {
            case 0:
                InterstitialHolder interstitialHolder = (InterstitialHolder) baseAd;
                c_2 callback = interstitialHolder.callback;
                if (callback != null) {
                    // A successful show is reported as y(true) for all three types, the same call
                    // BannerAd.attachTo makes after attaching.
                    callback.y(true);
                }
                AdsConfigurer.logMessage(context, interstitialHolder.getAdName() + " show -> onAdShowedFullScreenContent");
                return;
            case 1:
                AppOpenAdHolder appOpenAdHolder = (AppOpenAdHolder) baseAd;
                AdsConfigurer.logMessage(context, "OpenAd onAdShowedFullScreenContent.");
                c_2 callback2 = appOpenAdHolder.callback;
                if (callback2 != null) {
                    callback2.y(true);
                    return;
                }
                return;
            default:
                RewardedAdHolder rewardedAdHolder = (RewardedAdHolder) baseAd;
                c_2 callback3 = rewardedAdHolder.callback;
                if (callback3 != null) {
                    callback3.y(true);
                }
                AdsConfigurer.logMessage(context, ((VideoAd) rewardedAdHolder).label + " onAdShowedFullScreenContent");
                return;
        }
    }
}
