package app.ads.wrapper;

import android.app.Activity;
import android.content.Context;

import app.ad.openad.AdCallbackDispatcher;

import app.collections.Checks;

import app.config.RemoteConfig;

import ads.admob.RewardedAdHolder;

public abstract class RewardedAd2 extends BaseAdWrapper {
    public AdCallbackDispatcher callbackDispatcher;
    public AdHolder adHolder;
    public VideoAd rewardedAd;
    public boolean rewarded;
    public boolean dismissed;
    public boolean failed;
    public boolean paused;

    /**
     * Callbacks are cleared before destroy; failed and paused keep their values.
     */
    public final void reset(Activity activity) {
        Checks.checkNotNullParameter(activity, "activity");
        VideoAd videoAd = this.rewardedAd;
        if (videoAd != null) {
            videoAd.callback = null;
        }
        if (videoAd != null) {
            videoAd.rewardCallback = null;
        }
        if (videoAd != null) {
            videoAd.destroy();
        }
        this.rewardedAd = null;
        this.rewarded = false;
        this.dismissed = false;
    }

    /**
     * Showable only with ads enabled remotely, a loaded rewarded ad, and not paused; context is
     * unused.
     */
    public final boolean canShow(Context context) {
        boolean isAvailable = RemoteConfig.limitPolicy.getInstance().isAdEnabled();

        if (isAvailable) {
            RewardedAdHolder interstitialAd = this.rewardedAd;
            isAvailable = (interstitialAd != null && ((interstitialAd.rewardedAd != null) != false)) && !this.paused;
        }
        return isAvailable;
    }
}
