/*
 * Singleton app-open ad holder named OpenAd whose config key depends on the device country code.
 * ID and IN share one id map, US has its own, and every other code uses a default map; an empty
 * map falls back to a fixed unit id, and disabled ads give an empty key.
 */
package app.ad.openad;

import app.collections.Checks;
import util.CollectionExtensions;

import android.content.Context;

import v4.ViewClickBinder;

import ads.admob.AppOpenAdHolder;

import java.util.LinkedHashMap;

public final class OpenAdUnitProvider extends AppOpenAdHolder {

    public static final OpenAdUnitProvider instance = new OpenAdUnitProvider();

    @Override
    public final String getAdName() {
        return "OpenAd";
    }

    @Override
    public final String getConfigKey(Context context) {
        String result;
        if (Checks.isAdsDisabled(context)) {
            result = "";
        } else {
            String country = ViewClickBinder.getCountryCode(context);
            // Example: country ID takes the outer else branch and IN the next one, and both read
            // the O_fBvg02_ydyn map with the same fallback.
            boolean isIndonesia = country.equals("ID");
            if (!isIndonesia) {
                if (country.equals("IN")) {
                    LinkedHashMap<String, String> map = Checks.getAdIds(context, "O_fBvg02_ydyn");
                    if (!map.isEmpty()) {
                        result = (String) CollectionExtensions.pickOne(map.values());
                    } else {
                        result = "ca-app-pub-0000000000000000/0000000001";
                    }
                } else if (country.equals("US")) {
                    LinkedHashMap<String, String> map = Checks.getAdIds(context, "O_fBvg02_mg");
                    if (!map.isEmpty()) {
                        result = (String) CollectionExtensions.pickOne(map.values());
                    } else {
                        result = "ca-app-pub-0000000000000000/0000000002";
                    }
                } else {
                    // Any code other than ID, IN or US reads the default map.
                    LinkedHashMap<String, String> map = Checks.getAdIds(context, "O_fBvg02");
                    if (!map.isEmpty()) {
                        result = (String) CollectionExtensions.pickOne(map.values());
                    } else {
                        result = "ca-app-pub-0000000000000000/0000000003";
                    }
                }
            } else {
                LinkedHashMap<String, String> map = Checks.getAdIds(context, "O_fBvg02_ydyn");
                if (!map.isEmpty()) {
                    result = (String) CollectionExtensions.pickOne(map.values());
                } else {
                    result = "ca-app-pub-0000000000000000/0000000001";
                }
            }
        }
        Checks.checkValue(result, "getOpenAd(context)");
        return result;
    }
}
