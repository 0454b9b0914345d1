/*
 * Configures the guide's full-screen interstitial: its names, whether it may show, and which ad
 * unit id to request. It is available only when a remote switch is not "0", the user is not
 * premium and a user property matches a decoded value. The id is the first value of a per-country
 * id map, or an empty string.
 */
package ads;

import android.content.Context;
import android.util.Log;

import app.bridge.FlutterAnalytics;
import app.callbacks.DebugConfigStore;
import app.collections.Checks;
import collections.CollectionHelpers;
import app.config.RemoteConfig;
import holders.SwitchCompanion;
import app.support.AppUtils;
import v4.ViewClickBinder;
import tracking.EventTracker;
import app.ads.wrapper.InterstitialAdWrapper;

import java.util.LinkedHashMap;

public final class GuideFullAd extends InterstitialAdWrapper {
    /**
     * Companion that getInstance asks for the shared instance.
     */
    public static final SwitchCompanion adSpec = new SwitchCompanion(29, 0);
    public static volatile GuideFullAd instance;

    @Override
    public final String getAdName() {
        return "Guide Full";
    }

    @Override
    public final String getLogName() {
        return "Guide Full";
    }

    @Override
    public final boolean isAvailable(Context context) {
        RemoteConfig config = RemoteConfig.limitPolicy.getInstance();
        // Only the value "0" turns this ad off.
        boolean enabled = !Checks.areEqual(config.exitFlag, "0");
        String msg = "Guide Full：" + enabled;
        String tag = config.tag;
        // Logs the switch state under the config's tag in debug builds only.
        if (AppUtils.debugEnabled) {
            Log.d(tag, msg);
        }
        if (!enabled) return false;
        if (Checks.isPremium(context)) return false;
        DebugConfigStore.prefStore.getAnalyticsTracker(context);
        // Reads a user property and compares it with a decoded value; the ad counts as available
        // only when the two are equal.
        String value = (String) FlutterAnalytics.userProperties.get(app.util2.AppUtils.decodeString("", ""));
        boolean isAdjustAd = !Checks.areEqual(app.util2.AppUtils.decodeString("", ""), value);
        EventTracker.log("isAdjustAd: ", isAdjustAd);
        return !isAdjustAd;
    }

    @Override
    public final String getAdUnitId(Context context) {
        String adUnitId;
        // Premium users get an empty id.
        if (Checks.isPremium(context)) {
            adUnitId = "";
        } else {
            // Each country branch takes the first value of its id map and falls back to an empty
            // string when the map is empty; ID and IN share a branch.
            switch (ViewClickBinder.getCountryCode(context)) {
                case "ID":
                case "IN": {
                    LinkedHashMap map = Checks.getAdIdMap(context, "");
                    adUnitId = !map.isEmpty() ? (String) CollectionHelpers.first(map.values()) : "";
                    break;
                }
                case "US": {
                    LinkedHashMap map = Checks.getAdIdMap(context, "");
                    adUnitId = !map.isEmpty() ? (String) CollectionHelpers.first(map.values()) : "";
                    break;
                }
                default: {
                    LinkedHashMap map = Checks.getAdIdMap(context, "");
                    adUnitId = !map.isEmpty() ? (String) CollectionHelpers.first(map.values()) : "";
                    break;
                }
            }
        }
        return adUnitId;
    }

    public static GuideFullAd getInstance() {
        return adSpec.guideFullAd();
    }
}
