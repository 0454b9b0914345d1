/*
 * Native ad for the pre-install main screen. It uses the same main native layout for the regular
 * and compact cases and one id map key with a fallback id; premium users get an empty id.
 */
package ads;

import android.content.Context;

import ads.admob.BaseNativeAdHolder;
import app.collections.Checks;
import collections.CollectionHelpers;
import app.ui.support.AppServiceLocator;

import equalizer.bassbooster.volumebooster.soundeffect.R;

import java.util.LinkedHashMap;

public final class PreInstallMainNativeAd extends BaseNativeAdHolder {
    public static final AppServiceLocator adSpec = new AppServiceLocator();
    public static volatile PreInstallMainNativeAd instance;

    @Override
    public final String getAdName() {
        return "PreInstallMainNative";
    }

    @Override
    public final int getCompactLayoutId() {
        return R.layout.ad_native_main_native;
    }

    @Override
    public final String getConfigKey(Context context) {
        if (Checks.isPremium(context)) return "";
        // The first value of the map is used; an empty map gives the built-in id.
        LinkedHashMap map = Checks.getAdIdMap(context, "R_N_pr");
        return !map.isEmpty() ? (String) CollectionHelpers.first(map.values()) : "ca-app-pub-0000000000000000/0000000008";
    }

    @Override
    public final int getLayoutId() {
        return R.layout.ad_native_main_native;
    }
}
