/*
 * Singleton full-screen native open-ad holder built on the ad_native_full_open_ad layout, whose
 * config key resolves to a configured unit id or a fixed fallback.
 */
package app.ad.openad;

import app.collections.Checks;
import util.CollectionExtensions;

import android.content.Context;

import equalizer.bassbooster.volumebooster.soundeffect.R;

import java.util.LinkedHashMap;

import ads.admob.MediaNativeAdHolder;

public final class OpenAdFullNativeProvider extends MediaNativeAdHolder {

    /**
     * The instance that OpenAdManager and AdCallbackDispatcher use for the native open-ad path.
     */
    public static final OpenAdFullNativeProvider fullNativeInstance = new OpenAdFullNativeProvider(R.layout.ad_native_full_open_ad);

    @Override
    public final String getAdName() {
        return "OpenAdFullNative";
    }

    @Override
    public final String getConfigKey(Context context) {
        String result;
        // With ads disabled the key is empty; otherwise one value is picked from the R_N_pr id
        // map, and an empty map falls back to the built-in unit id.
        if (Checks.isAdsDisabled(context)) {
            result = "";
        } else {
            LinkedHashMap<String, String> map = Checks.getAdIds(context, "R_N_pr");
            if (!map.isEmpty()) {
                result = (String) CollectionExtensions.pickOne(map.values());
            } else {
                result = "ca-app-pub-0000000000000000/0000000004";
            }
        }
        Checks.checkValue(result, "getPreInstallOpenAdNative(context)");
        return result;
    }

    public OpenAdFullNativeProvider(int layoutRes) {
        super(layoutRes);
    }
}
