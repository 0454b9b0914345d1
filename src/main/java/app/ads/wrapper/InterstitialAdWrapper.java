/*
 * Drives one interstitial ad through load and show. loadAd checks availability, a cached ad and a
 * running load before asking InterstitialAd.load for a new one, and showAd displays the cached ad.
 * The helper owns the loaded ad, the loading flag and the callback dispatcher, while shown marks
 * that this wrapper's ad has been displayed.
 */
package app.ads.wrapper;

import android.app.Activity;
import android.content.Context;

import app.ad.openad.AdCallbackDispatcher;

import app.collections.Checks;

import app.support.AppUtils;

import com.bumptech.glide.c_2;
import com.bumptech.glide.e_2;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import ads.admob.FullScreenCallback;
import ads.admob.InterstitialLoadListener;

import java.lang.ref.WeakReference;

import app.logging.LogHandle;

import app.ads.setup.AdsConfigurer;

public abstract class InterstitialAdWrapper extends BaseAdWrapper {
    public final InterstitialAdHelper interstitialHelper = new InterstitialAdHelper(this);
    /**
     * Set after a show attempt; while true, isReady returns false, so the same ad is not shown
     * twice.
     */
    public boolean shown;

    {
        interstitialHelper.callback = new AdCallbackDispatcher(this, 5);
    }

    /**
     * Ready means available, an ad held by the helper and not yet shown.
     */
    public final boolean isReady(Context context) {
        Checks.checkNotNullParameter(context, "context");
        return isAvailable(context) && this.interstitialHelper.interstitialAd != null && !this.shown;
    }

    public final void loadAd(Activity activity) {
        Checks.checkNotNullParameter(activity, "activity");
        // An unavailable ad is reported to listeners through notifyPaused, and the activity is not
        // stored.
        if (!isAvailable(activity)) {
            notifyPaused();
            return;
        }
        this.activity = new WeakReference(activity);
        // A cached, unshown ad needs no new load; listeners hear notifyResumed instead.
        if (isReady(activity)) {
            logLoaded();
            notifyResumed();
            return;
        }

        InterstitialAdHelper interstitialHelper = this.interstitialHelper;
        if (interstitialHelper.loading) {
            logLoading();
            return;
        }

        logStartLoad();
        touchListeners();
        e_2.i(activity);

        // The helper is checked again after e_2.i, and a loading flag or a held ad stops the
        // request.
        boolean loading = interstitialHelper.loading;
        InterstitialAd interstitialAd = interstitialHelper.interstitialAd;
        if (loading || interstitialAd != null) {
            return;
        }

        Context mContext = activity.getApplicationContext();
        Checks.checkNotNullExpressionValue(mContext, "mContext");
        // Past the click limit the helper's load-failed handling runs instead of a request.
        if (interstitialHelper.isClickLimitReached(mContext)) {
            interstitialHelper.handleLoadFailed(mContext);
            return;
        }

        BaseAdWrapper baseAdWrapper = interstitialHelper.ad;
        String adUnitId = baseAdWrapper.getAdUnitId(mContext);

        AdRequest.Builder builder = new AdRequest.Builder();

        // loading is raised before the request, so a second loadAd during it returns at the
        // loading check.
        interstitialHelper.loading = true;
        try {
            c_2 callback = interstitialHelper.callback;
            if (callback != null) {
                callback.z(mContext);
            }
            InterstitialLoadListener interstitialLoadListener = new InterstitialLoadListener(interstitialHelper, mContext);
            InterstitialAd.load(activity, adUnitId, new AdRequest(builder), interstitialLoadListener);
        } catch (Exception exception) {
            interstitialHelper.loading = false;
            exception.printStackTrace();
            c_2 callback = interstitialHelper.callback;
            if (callback != null) {
                callback.w(exception.getMessage());
            }
        }
        LogHandle logHandle = AdsConfigurer.cache;
        // The "<name> load" message is logged after both a started and a failed request.
        AdsConfigurer.logMessage(mContext, baseAdWrapper.getAdName() + " load");
    }

    public final void showAd(Activity activity) {
        Checks.checkNotNullParameter(activity, "activity");
        if (!isAvailable(activity)) {
            return;
        }
        this.activity = new WeakReference(activity);

        boolean isReady = isReady(activity);
        InterstitialAdHelper interstitialHelper = this.interstitialHelper;
        if (isReady) {
            interstitialHelper.getClass();
            Context mContext = activity.getApplicationContext();
            InterstitialAd interstitialAd = interstitialHelper.interstitialAd;
            if (interstitialAd == null) {
                c_2 callback = interstitialHelper.callback;
                if (callback != null) {
                    callback.y(false);
                }
            } else {
                // loading is cleared before showing; a show that throws reports y(false) to the
                // dispatcher.
                interstitialHelper.loading = false;
                try {
                    FullScreenContentCallback fullScreenContentCallback = new FullScreenCallback(interstitialHelper, mContext, 0);
                    interstitialAd.setFullScreenContentCallback(fullScreenContentCallback);
                    interstitialAd.show(activity);
                } catch (Exception exception) {
                    exception.printStackTrace();
                    c_2 callback = interstitialHelper.callback;
                    if (callback != null) {
                        callback.y(false);
                    }
                }
            }
            // shown is set whether or not show succeeded, because this line follows both the
            // missing-ad branch and the try.
            this.shown = true;
            return;
        }
        // When not ready, only a log line is written, saying either that a load is running or that
        // no ad was there.
        if (interstitialHelper.loading) {
            logLoading();
        } else {
            AppUtils.logError("AdLog " + getLogName() + " ad showed but no ad!");
        }
    }
}
