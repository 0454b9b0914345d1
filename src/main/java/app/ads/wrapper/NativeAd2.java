/*
 * Loads a native ad into a container view and shows it once loaded. loadAndShow shows a held ad,
 * waits on a running load, or starts an AdLoader request through NativeAdHelper. The helper keeps
 * the ad, the loading flag and the callback dispatcher.
 */
package app.ads.wrapper;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import app.ad.openad.AdCallbackDispatcher;

import app.collections.Checks;

import app.dialog2.BaseEdgeToEdgeActivity;

import app.ads.setup.AdsConfigurer;

import com.bumptech.glide.c_2;
import com.bumptech.glide.e_2;

import com.google.android.gms.ads.AdLoader;

import ads.admob.RewardedAdListener;

import java.lang.ref.WeakReference;

import app.logging.LogHandle;

public abstract class NativeAd2 extends BaseAdWrapper {
    public final NativeAdHelper nativeHelper;
    public ViewGroup container;

    /**
     * i is passed on to the helper as its layout id.
     */
    public NativeAd2(int i) {
        this.nativeHelper = new NativeAdHelper(i, this);
        nativeHelper.callback = new AdCallbackDispatcher(this, 6);
    }

    public void loadAndShow(Activity activity, ViewGroup viewGroup) {
        Checks.checkNotNullParameter(activity, "activity");
        // When the ad is unavailable the call does nothing, not even notifying listeners.
        if (isAvailable(activity)) {
            this.activity = new WeakReference(activity);
            this.container = viewGroup;
            boolean isAvailable = isAvailable(activity);
            NativeAdHelper nativeAdHelper = this.nativeHelper;
            boolean z = (isAvailable && nativeAdHelper.nativeAd != null) != false;
            if (z) {
                logLoaded();
                // A held ad is not placed into a BaseEdgeToEdgeActivity that is not resumed; it
                // stays held for a later call.
                if ((activity instanceof BaseEdgeToEdgeActivity) && !((BaseEdgeToEdgeActivity) activity).resumed) {
                    return;
                }

                // The container is made visible before the helper shows the ad in it.
                if (viewGroup.getVisibility() != View.VISIBLE) {
                    viewGroup.setVisibility(View.VISIBLE);
                }
                nativeAdHelper.showAd(activity, viewGroup);

            } else if (nativeAdHelper.loading) {
                logLoading();
            } else {

                logStartLoad();
                touchListeners();
                e_2.i(activity);

                // The helper state is checked again after e_2.i; a running load or a held ad ends
                // the call.
                boolean loading = nativeAdHelper.loading;
                NativeAd2 baseAdWrapper = nativeAdHelper.nativeAd2;
                if (loading || nativeAdHelper.nativeAd != null) return;

                Context context = activity.getApplicationContext();
                Checks.checkNotNullExpressionValue(context, "context");
                if (nativeAdHelper.isClickLimitReached(context)) {
                    nativeAdHelper.handleLoadFailed(context);
                } else {
                    try {
                        AdLoader.Builder builder = new AdLoader.Builder(context, baseAdWrapper.getAdUnitId(context));

                        Context appContext = activity.getApplicationContext();
                        RewardedAdListener rewardedListener = new RewardedAdListener(nativeAdHelper, appContext);
                        builder.c(rewardedListener);

                        nativeAdHelper.configureAdLoader(activity, builder);

                        LogHandle logHandle = AdsConfigurer.cache;
                        AdsConfigurer.logMessage(context, baseAdWrapper.getAdName() + " load");
                        // loading is raised only after the loader is configured, so a throw before
                        // this leaves it false and a later call can retry.
                        nativeAdHelper.loading = true;
                    } catch (Exception exception) {
                        exception.printStackTrace();
                        nativeAdHelper.loading = false;
                        c_2 callback = nativeAdHelper.callback;
                        if (callback != null) {
                            // The message is prefixed with the ad name, so name "X" and message
                            // "m" give "X:m".
                            callback.w(baseAdWrapper.getAdName() + ":" + exception.getMessage());
                        }
                        // The exception also goes to AdsConfigurer's error callback.
                        AdsConfigurer.reportError(context, exception);
                    }
                }
            }
        }
    }
}
