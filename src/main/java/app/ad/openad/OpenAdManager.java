/*
 * Coordinates the open ad on one of two paths, a full-screen native ad or an AppOpenAd unit,
 * chosen by a lazily computed flag. isAdReady and showAd consult the matching singleton provider,
 * so both must be asked through the same manager for a consistent answer. recordShowTime stores
 * the time an ad was shown in memory and in preferences, and AdCallbackDispatcher calls it through
 * Companion.getAdManager from the loading and native screens.
 */
package app.ad.openad;

import app.files.SynchronizedLazy;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import app.collections.Checks;

import com.google.android.gms.ads.appopen.AppOpenAd;

import settings.AppSettingsProvider;

import referrer.CampaignLoader;

import app.ui.support.AppServiceLocator;

import app.permission.PreferenceStore;

import app.ads.setup.AdsConfigurer;

import ads.admob.FullScreenCallback;

import app.dialog2.BaseEdgeToEdgeActivity;

public final class OpenAdManager {

    /**
     * Lookup that the package uses as getAdManager(activity) to reach the manager.
     */
    public static final AppSettingsProvider Companion = new AppSettingsProvider(4, 0);

    public static volatile OpenAdManager instance;

    public final AdCallbackDispatcher adCallback;

    /**
     * Computed on first use from a CampaignLoader and then cached; true selects the native path in
     * isAdReady, showAd and the close handling of AdCallbackDispatcher.
     */
    public final SynchronizedLazy useNativeAd;
    /**
     * -1 until recordShowTime first runs; afterwards milliseconds since the epoch.
     */
    public long lastShowTime;

    /**
     * Optional downstream callback; the kind-2 dispatcher relays each event here and drops events
     * while it is null.
     */
    public com.bumptech.glide.c_2 callback;

    public OpenAdManager(Context context) {
        Checks.checkParameter(context, "context");
        this.useNativeAd = Checks.lazyOf(new CampaignLoader(context, 1));
        this.lastShowTime = -1L;
        this.adCallback = new AdCallbackDispatcher(this, 2);
    }

    public final boolean isAdReady() {
        // The native path is ready once the native provider holds a loaded ad; the app-open path
        // defers to isAvailable.
        return isNativeAdEnabled() ? OpenAdFullNativeProvider.fullNativeInstance.nativeAd != null : OpenAdUnitProvider.instance.isAvailable();
    }

    public final boolean isNativeAdEnabled() {
        return ((Boolean) useNativeAd.getValue()).booleanValue();
    }

    public final void showAd(Activity activity, ViewGroup viewGroup) {
        Checks.checkParameter(activity, "activity");
        // The native path needs both the flag and a container, so a null container, as
        // LoadingActivityResumeContinuation passes, always falls through to the app-open path even
        // in native mode.
        if (isNativeAdEnabled() && viewGroup != null) {
            OpenAdFullNativeProvider.fullNativeInstance.showAd(activity, viewGroup);
        } else {
            OpenAdUnitProvider openAdUnitProvider = OpenAdUnitProvider.instance;
            Context context = activity.getApplicationContext();
            // Three outcomes: when the ad is already showing or not ready, a reason is logged and
            // false is reported to the unit provider's callback, with a not-ready ad destroyed
            // first; otherwise the ad is shown.
            if (openAdUnitProvider.showing) {
                AdsConfigurer.logMessage(context, "OpenAd The open ad is already showing.");
                com.bumptech.glide.c_2 listener = openAdUnitProvider.callback;
                if (listener != null) {
                    listener.y(false);
                }
            } else if (!openAdUnitProvider.isAvailable()) {
                AdsConfigurer.logMessage(context, "OpenAd The app open ad is not ready yet.");
                Checks.checkValue(context, "context");
                openAdUnitProvider.destroy(context);
                com.bumptech.glide.c_2 listener2 = openAdUnitProvider.callback;
                if (listener2 != null) {
                    listener2.y(false);
                }
            } else {
                AdsConfigurer.logMessage(context, "OpenAd Will show ad.");
                AppOpenAd appOpenAd = openAdUnitProvider.ad;
                if (appOpenAd != null) {
                    // A new full-screen content callback is attached before every show.
                    appOpenAd.setFullScreenContentCallback(new FullScreenCallback(openAdUnitProvider, context, 1));
                }
                try {
                    AdsConfigurer.logMessage(context, "OpenAd :show");
                    // showing is set before show is called, so a second showAd during display
                    // takes the already-showing branch.
                    openAdUnitProvider.showing = true;
                    AppOpenAd appOpenAd2 = openAdUnitProvider.ad;
                    if (appOpenAd2 != null) {
                        appOpenAd2.show(activity);
                    }
                } catch (Exception e) {
                    // A show that throws is reported and the unit provider destroyed.
                    AdsConfigurer.reportError(context, e);
                    Checks.checkValue(context, "context");
                    openAdUnitProvider.destroy(context);
                }
            }
        }
    }

    public final void recordShowTime(BaseEdgeToEdgeActivity baseEdgeToEdgeActivity) {
        Checks.checkParameter(baseEdgeToEdgeActivity, "context");
        // The same timestamp goes to the field and to preferences under
        // v6_last_open_ad_show_time_stamp; putLong2 takes the value first and the key second.
        this.lastShowTime = System.currentTimeMillis();
        AppServiceLocator prefs = PreferenceStore.defaultStore;
        AppServiceLocator.getPrefsStore(baseEdgeToEdgeActivity).putLong2(this.lastShowTime, "v6_last_open_ad_show_time_stamp");
    }
}
