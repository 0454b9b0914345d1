/*
 * Decides whether the splash interstitial may show and which ad unit id it requests. isAvailable
 * checks a remote config flag and premium status. getAdUnitId first consumes a one-time
 * first-splash flag from the preference store, then picks an id by country group and install
 * state, using the first value of a remote ad-unit map and falling back to a built-in id. The flag
 * is shared state, cached on the PlayerPreferences object and also persisted, so the result
 * depends on whether getAdUnitId has already run.
 */
package ads;

import android.content.Context;
import android.util.Log;

import app.ads.wrapper.InterstitialAdWrapper;
import app.collections.CollectionUtils;
import app.collections.Checks;
import app.config.PlayerPreferences;
import app.config.RemoteConfig;
import app.files.SynchronizedLazy;
import app.permission.PreferenceStore;
import app.support.AppUtils;
import app.ui.support.AppServiceLocator;

import settings.AppSettingsProvider;

import v4.ViewClickBinder;

import referrer.ReferrerStore;

import java.util.Collection;
import java.util.LinkedHashMap;

public final class SplashFullAd extends InterstitialAdWrapper {
    /**
     * Shared singleton slot; volatile, so a write on one thread is visible to reads on other
     * threads.
     */
    public static volatile SplashFullAd instance;
    public static final AppSettingsProvider instanceProvider = new AppSettingsProvider(2, 0);

    @Override
    public final String getLogName() {
        return "Splash_Full";
    }

    @Override
    public final String getAdName() {
        return "Splash_Full";
    }

    @Override
    public final boolean isAvailable(Context context) {
        // The shared RemoteConfig instance is read on every call, so a changed flag takes effect
        // at the next check.
        RemoteConfig config = RemoteConfig.limitPolicy.getInstance();
        // Only a flag equal to "0" disables the ad; any other value leaves it enabled.
        boolean disabled = Checks.areEqual(config.interstitialFlag, "0");
        boolean enabled = !disabled;
        String message = "Splash Full\uff1a" + enabled;
        String tag = config.tag;
        if (AppUtils.debugEnabled) {
            Log.d(tag, message);
        }
        // Premium users never get the splash ad, even when the flag enables it; for example, flag
        // "1" with a premium user returns false.
        return enabled && !Checks.isPremium(context);
    }

    /**
     * Returns an empty id for premium users. Otherwise it picks a remote id by country group
     * (ID/IN, US, everything else) and by state (first splash, pre-installed copy, neither), falling
     * back to a built-in id.
     */
    @Override
    public final String getAdUnitId(Context context) {
        AppServiceLocator companion = PlayerPreferences.preferenceManager;
        PlayerPreferences preferences = companion.getAdsPrefs(context);
        // The stored flag is read once and cached on the preferences object
        if (preferences.firstSplashFull == null) {
            AppServiceLocator locator = PreferenceStore.defaultStore;
            preferences.firstSplashFull = AppServiceLocator.getPrefsStore(preferences.context)
                    .getBoolean(PlayerPreferences.KEY_FIRST_SPLASH_FULL, true);
        }
        Boolean firstSplashFull = preferences.firstSplashFull;
        boolean isFirstSplashFull = firstSplashFull;
        // The flag is consumed here, before the premium check and before any ad loads. Both the
        // cached copy and the stored key become false, so every later call takes the non-first
        // branch even if this request never shows an ad.
        if (isFirstSplashFull) {
            PlayerPreferences firstPreferences = companion.getAdsPrefs(context);
            firstPreferences.firstSplashFull = Boolean.FALSE;
            AppServiceLocator locator = PreferenceStore.defaultStore;
            AppServiceLocator.getPrefsStore(firstPreferences.context)
                    .putBoolean2(PlayerPreferences.KEY_FIRST_SPLASH_FULL, false);
        }
        String message = "Splash Full First: " + isFirstSplashFull;
        if (AppUtils.debugEnabled) {
            Log.d("Splash_Full", message);
        }
        String unitId;
        // Premium users get an empty id, but the first-splash flag has already been cleared above.
        if (Checks.isPremium(context)) {
            unitId = "";
        } else {
            String countryCode = ViewClickBinder.getCountryCode(context);
            // Remote ad unit ids take precedence over the built-in fallbacks
            switch (countryCode) {
                case "ID":
                case "IN":
                    if (isFirstSplashFull) {
                        // The id is the first value of the returned LinkedHashMap in insertion
                        // order; an empty map falls back to the literal.
                        LinkedHashMap map = Checks.getAdUnitMap(context, "I_cSdoS02_ydyn");
                        if (!map.isEmpty()) {
                            Collection collection = map.values();
                            unitId = (String) CollectionUtils.first((Iterable) collection);
                        } else {
                            unitId = "YOUR_SPLASH_AD_UNIT_ID_1";
                        }
                    } else {
                        SynchronizedLazy lazyValue = ReferrerStore.lazy;
                        // Non-first requests split on whether ReferrerStore reports a pre-installed
                        // copy. Each country group repeats this three-way choice with its own
                        // keys.
                        if (ReferrerStore.getInstallType() == 2) {
                            // Example: country "IN", not the first call, and getInstallType()
                            // returns 2. The key "I_cSdo03_Y_ydyn" is looked up, and if its map is
                            // empty the result is "YOUR_SPLASH_AD_UNIT_ID_2".
                            LinkedHashMap map = Checks.getAdUnitMap(context, "I_cSdo03_Y_ydyn");
                            if (!map.isEmpty()) {
                                Collection collection = map.values();
                                unitId = (String) CollectionUtils.first((Iterable) collection);
                            } else {
                                unitId = "YOUR_SPLASH_AD_UNIT_ID_2";
                            }
                        } else {
                            LinkedHashMap map = Checks.getAdUnitMap(context, "I_cSdo03_ydyn");
                            if (!map.isEmpty()) {
                                Collection collection = map.values();
                                unitId = (String) CollectionUtils.first((Iterable) collection);
                            } else {
                                unitId = "YOUR_SPLASH_AD_UNIT_ID_3";
                            }
                        }
                    }
                    break;
                // US uses its own three keys ending in "_mg" and follows the same first,
                // install-type-2, otherwise order.
                case "US":
                    if (isFirstSplashFull) {
                        LinkedHashMap map = Checks.getAdUnitMap(context, "I_cSdoS02_mg");
                        if (!map.isEmpty()) {
                            Collection collection = map.values();
                            unitId = (String) CollectionUtils.first((Iterable) collection);
                        } else {
                            unitId = "YOUR_SPLASH_AD_UNIT_ID_4";
                        }
                    } else {
                        SynchronizedLazy lazyValue = ReferrerStore.lazy;
                        if (ReferrerStore.getInstallType() == 2) {
                            LinkedHashMap map = Checks.getAdUnitMap(context, "I_cSdo03_Y_mg");
                            if (!map.isEmpty()) {
                                Collection collection = map.values();
                                unitId = (String) CollectionUtils.first((Iterable) collection);
                            } else {
                                unitId = "YOUR_SPLASH_AD_UNIT_ID_5";
                            }
                        } else {
                            LinkedHashMap map = Checks.getAdUnitMap(context, "I_cSdo03_mg");
                            if (!map.isEmpty()) {
                                Collection collection = map.values();
                                unitId = (String) CollectionUtils.first((Iterable) collection);
                            } else {
                                unitId = "YOUR_SPLASH_AD_UNIT_ID_6";
                            }
                        }
                    }
                    break;
                // Every country code not listed above, whatever its value, uses the three keys
                // without a suffix.
                default:
                    if (isFirstSplashFull) {
                        LinkedHashMap map = Checks.getAdUnitMap(context, "I_cSdoS02");
                        if (!map.isEmpty()) {
                            Collection collection = map.values();
                            unitId = (String) CollectionUtils.first((Iterable) collection);
                        } else {
                            unitId = "YOUR_SPLASH_AD_UNIT_ID_7";
                        }
                    } else {
                        SynchronizedLazy lazyValue = ReferrerStore.lazy;
                        if (ReferrerStore.getInstallType() == 2) {
                            LinkedHashMap map = Checks.getAdUnitMap(context, "I_cSdo03_Y");
                            if (!map.isEmpty()) {
                                Collection collection = map.values();
                                unitId = (String) CollectionUtils.first((Iterable) collection);
                            } else {
                                unitId = "YOUR_SPLASH_AD_UNIT_ID_8";
                            }
                        } else {
                            LinkedHashMap map = Checks.getAdUnitMap(context, "I_cSdo03");
                            if (!map.isEmpty()) {
                                Collection collection = map.values();
                                unitId = (String) CollectionUtils.first((Iterable) collection);
                            } else {
                                unitId = "YOUR_SPLASH_AD_UNIT_ID_9";
                            }
                        }
                    }
                    break;
            }
        }
        // An empty id marks only the premium case; otherwise the result is a remote map value or
        // one of the nine built-in fallbacks.
        return unitId;
    }
}
