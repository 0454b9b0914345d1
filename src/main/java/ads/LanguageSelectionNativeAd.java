/*
 * Native ad for the language selection screen, built once as a static instance whose callback
 * proxy forwards events to the static listener. loadAd keeps the activity weakly so the layout
 * getters can choose between two layout sets by the stored player mode. Without an activity they
 * use the splash variants. shouldShow allows the ad only when a remote switch is not "0" and the
 * user is not premium.
 */
package ads;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import ads.admob.BaseNativeAdHolder;
import app.collections.Checks;
import collections.CollectionHelpers;
import config.PlayerMode;
import app.config.PlayerPreferences;
import app.config.RemoteConfig;
import app.lifecycle.LifecycleCallbacks;
import app.support.AppUtils;
import v4.ViewClickBinder;

import equalizer.bassbooster.volumebooster.soundeffect.R;

import java.lang.ref.WeakReference;
import java.util.LinkedHashMap;

public final class LanguageSelectionNativeAd extends BaseNativeAdHolder {
    public static final LanguageSelectionNativeAd instance;
    /**
     * Set by loadAd and read by both layout getters.
     */
    public static WeakReference activityRef;
    /**
     * Receives this ad's events through the kind-1 proxy; while it is null those events are
     * dropped.
     */
    public static LifecycleCallbacks listener;

    static {
        LanguageSelectionNativeAd languageSelectionNativeAd = new LanguageSelectionNativeAd();
        instance = languageSelectionNativeAd;
        // Kind 1 sends proxy events to the static listener rather than to a delegate.
        languageSelectionNativeAd.callback = new SwitchCallbackProxy(1);
    }

    @Override
    public final String getAdName() {
        return "LanguageSelectionNative";
    }

    @Override
    public final String getConfigKey(Context context) {
        // Premium users get an empty id; otherwise the country code picks the map key and the
        // fallback id.
        if (Checks.isPremium(context)) return "";
        switch (ViewClickBinder.getCountryCode(context)) {
            case "ID":
            case "IN": {
                LinkedHashMap map = Checks.getAdIdMap(context, "R_N_jYlv02_ydyn");
                return !map.isEmpty() ? (String) CollectionHelpers.first(map.values()) : "ca-app-pub-0000000000000000/0000000007";
            }
            case "US": {
                LinkedHashMap map = Checks.getAdIdMap(context, "R_N_jYlv02_mg");
                return !map.isEmpty() ? (String) CollectionHelpers.first(map.values()) : "ca-app-pub-0000000000000000/0000000006";
            }
            default: {
                LinkedHashMap map = Checks.getAdIdMap(context, "R_N_jYlv02");
                return !map.isEmpty() ? (String) CollectionHelpers.first(map.values()) : "ca-app-pub-0000000000000000/0000000005";
            }
        }
    }

    @Override
    public final int getCompactLayoutId() {
        WeakReference weak = activityRef;
        Context context = weak != null ? (Context) weak.get() : null;
        // A player mode at or past GUIDE picks the plain layout; a lower mode or a missing
        // activity picks the splash variant.
        return (context != null && PlayerPreferences.preferenceManager.getAdsPrefs(context).getPlayerMode() >= PlayerMode.GUIDE.ordinal()) ? R.layout.ad_native_banner_lan : R.layout.ad_native_banner_lan_splash;
    }

    @Override
    public final int getLayoutId() {
        WeakReference weak = activityRef;
        Context context = weak != null ? (Context) weak.get() : null;
        return (context != null && PlayerPreferences.preferenceManager.getAdsPrefs(context).getPlayerMode() >= PlayerMode.GUIDE.ordinal()) ? R.layout.ad_native_card_select_lan : R.layout.ad_native_card_select_lan_splash;
    }

    @Override
    public final void loadAd(Activity activity) {
        // Stored before the base load so the layout getters can read this activity.
        activityRef = new WeakReference<>(activity);
        super.loadAd(activity);
    }

    public final boolean shouldShow(Context context) {
        RemoteConfig config = RemoteConfig.limitPolicy.getInstance();
        // Only "0" disables the card.
        boolean enabled = !Checks.areEqual(config.splashFlag, "0");
        String msg = "Lan Card：" + enabled;
        String tag = config.tag;
        if (AppUtils.debugEnabled) {
            Log.d(tag, msg);
        }
        return enabled && !Checks.isPremium(context);
    }
}
