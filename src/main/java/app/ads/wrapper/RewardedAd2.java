package app.ads.wrapper;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import app.ads.setup.AdsConfigurer;
import listeners.AdEventListener;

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
    public boolean loading;
    public boolean showWhenLoaded;
    public boolean isShowing;
    public boolean timedOut;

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

    /**
     * Shows the loaded rewarded ad over the activity held in activity; a failure to show drops the ad and
     * reports the show as failed.
     */
    public final void showAd() {
        Activity host = activity != null ? (Activity) activity.get() : null;
        VideoAd loader = this.rewardedAd;
        if (host == null || loader == null || loader.rewardedAd == null) {
            return;
        }
        Context applicationContext = host.getApplicationContext();
        try {
            loader.rewardedAd.show(host, new AdEventListener(8, applicationContext, loader));
        } catch (Exception e) {
            AdsConfigurer.reportError(applicationContext, e);
            loader.destroy();
            if (loader.callback != null) {
                loader.callback.y(false);
            }
        }
    }

    public final void afterShow() {
        this.isShowing = true;
    }

    /**
     * A load is already running: show its ad once it is loaded.
     */
    public final void onLoadingPending() {
        this.showWhenLoaded = true;
    }

    /**
     * Gives the load the remote config's longest load time; a load still running then is given up, and the
     * listeners hear of it as of a failed load.
     */
    public final void startTimeout() {
        long timeout = RemoteConfig.limitPolicy.getInstance().loadTimeMax;
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            if (loading && showWhenLoaded) {
                timedOut = true;
                showWhenLoaded = false;
                notifyPaused();
            }
        }, timeout > 0 ? timeout : 8000L);
    }
}
