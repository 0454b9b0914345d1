/*
 * Supplies the rewarded video ad's unit id and availability. getAdUnitId picks a remote ad-unit
 * map by country group (ID/IN, US, everything else) and uses its first value, falling back to a
 * built-in id when the map is empty. isAvailable leaves the decision entirely to the remote
 * config.
 */
package ads;

import android.content.Context;

import app.ads.wrapper.RewardedAd2;
import app.collections.CollectionUtils;
import app.collections.Checks;
import app.config.RemoteConfig;
import app.ui.support.AppServiceLocator;

import equalizer.bassbooster.volumebooster.soundeffect.skin.ThemeSettingActivity;

import v4.ViewClickBinder;

import java.util.Collection;
import java.util.LinkedHashMap;

public final class VideoAd extends RewardedAd2 {
    /**
     * Volatile singleton slot, so a write on one thread is visible to reads on others.
     */
    public static volatile VideoAd instance;
    public static final AppServiceLocator companion = new AppServiceLocator();

    @Override
    public final String getAdUnitId(Context context) {
        String countryCode = ViewClickBinder.getCountryCode(context);
        String unitId;
        // Remote ad unit ids take precedence over the built-in fallbacks
        switch (countryCode) {
            case "ID":
            case "IN": {
                // Every branch casts the context to ThemeSettingActivity, so callers must pass
                // that activity or get a ClassCastException.
                LinkedHashMap map = Checks.getAdUnitMap((ThemeSettingActivity) context, "R_V_vSvi_ydyn");
                if (!map.isEmpty()) {
                    Collection collection = map.values();
                    // LinkedHashMap keeps insertion order, so the first entry inserted decides the
                    // id.
                    unitId = (String) CollectionUtils.first((Iterable) collection);
                } else {
                    unitId = "YOUR_VIDEO_AD_UNIT_ID_1";
                }
                break;
            }
            case "US": {
                LinkedHashMap map = Checks.getAdUnitMap((ThemeSettingActivity) context, "R_V_vSvi_mg");
                if (!map.isEmpty()) {
                    Collection collection = map.values();
                    unitId = (String) CollectionUtils.first((Iterable) collection);
                } else {
                    unitId = "YOUR_VIDEO_AD_UNIT_ID_2";
                }
                break;
            }
            default: {
                LinkedHashMap map = Checks.getAdUnitMap((ThemeSettingActivity) context, "R_V_vSvi");
                if (!map.isEmpty()) {
                    Collection collection = map.values();
                    unitId = (String) CollectionUtils.first((Iterable) collection);
                } else {
                    unitId = "YOUR_VIDEO_AD_UNIT_ID_3";
                }
                break;
            }
        }
        return unitId;
    }

    @Override
    public final String getLogName() {
        return "Video Ad";
    }

    @Override
    public final boolean isAvailable(Context context) {
        // Unlike the splash ad, this check does not look at premium status; only the remote config
        // decides.
        return RemoteConfig.limitPolicy.getInstance().isVideoAdEnabled();
    }

    @Override
    public final String getAdName() {
        throw null;
    }
}
