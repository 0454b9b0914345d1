/*
 * Groups static helpers for focus geometry and app language, plus abstract hooks for subclasses.
 * The Rect helpers judge directional focus moves: beam overlap, whether a rectangle lies beyond
 * the source, edge and center distances, and a comparison of two candidates built from these. The
 * language helpers cache the app language in appLanguage, load it lazily from the preference
 * store, fall back to the device locale, and push it into resource configurations. Other helpers
 * gate ads by a configured rate, truncate text, find the data directory and suppress layout.
 */
package app.util;

import app.ui.support.AppServiceLocator;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import app.bridge.FlutterAdBridge;
import app.language.Language;
import app.permission.PreferenceStore;
import app.util2.AppUtils;

import java.util.ArrayList;
import java.util.Locale;

import org.json.JSONObject;

public abstract class LocaleFocusHelper {

    public static boolean forceLegacy = false;
    public static FlutterAdBridge appComponent;
    /**
     * Cached app language; it is null until loaded from preferences or set. The device-locale
     * fallback is never written here, so preferences are read again on each call until a language
     * is stored.
     */
    public static Language appLanguage;
    public static boolean initialized = false;
    public static boolean localeChanged = false;
    public static String currentTag = "";
    // Set by the privacy guide once its banner ad shows: no ad-attribution user, first launch
    public static boolean nonAdjustUser = false;
    public static boolean isFirstLaunch = false;

    /**
     * Whether rect1, which lies in the source's beam while rect2 does not, is the better focus candidate.
     */
    public static boolean isBetterFocusCandidate(int direction, Rect source, Rect rect1, Rect rect2) {
        // A candidate is in the beam when it overlaps the source on the axis across the direction.
        // Any case where rect2 is in the beam, or rect1 is not, returns false.
        boolean candidate1InSourceBeam = LocaleFocusHelper.isOverlappingInDirection(direction, source, rect1);
        boolean candidate2InSourceBeam = LocaleFocusHelper.isOverlappingInDirection(direction, source, rect2);
        if (candidate2InSourceBeam || !candidate1InSourceBeam) {
            return false;
        }
        // If rect2 still reaches past the source's leading edge, rect1 wins at once; for example,
        // moving left with rect2.right greater than source.left.
        switch (direction) {
            case View.FOCUS_LEFT:
                if (source.left < rect2.right) {
                    return true;
                }
                break;
            case View.FOCUS_UP:
                if (source.top < rect2.bottom) {
                    return true;
                }
                break;
            case View.FOCUS_RIGHT:
                if (source.right > rect2.left) {
                    return true;
                }
                break;
            case View.FOCUS_DOWN:
                if (source.bottom > rect2.top) {
                    return true;
                }
                break;
            default:
                throw new IllegalArgumentException(
                        "direction must be one of {FOCUS_UP, FOCUS_DOWN, FOCUS_LEFT, FOCUS_RIGHT}.");
        }

        // Horizontal moves stop here, so for them being in the beam alone makes rect1 better.
        if ((direction == View.FOCUS_LEFT) || (direction == View.FOCUS_RIGHT)) {
            return true;
        }

        int distance1 = LocaleFocusHelper.getDistanceInDirection(direction, source, rect1);
        // Distance from the source to the far edge of rect2 along the direction
        int distance2;
        int distance3;
        // For up and down this is the span from the source's leading edge to rect2's far edge:
        // moving down with source.bottom 100 and rect2.bottom 200 gives 100.
        switch (direction) {
            case View.FOCUS_LEFT:
                distance2 = source.left;
                distance3 = rect2.left;
                break;
            case View.FOCUS_UP:
                distance2 = source.top;
                distance3 = rect2.top;
                break;
            case View.FOCUS_RIGHT:
                distance2 = rect2.right;
                distance3 = source.right;
                break;
            case View.FOCUS_DOWN:
                distance2 = rect2.bottom;
                distance3 = source.bottom;
                break;
            default:
                throw new IllegalArgumentException(
                        "direction must be one of {FOCUS_UP, FOCUS_DOWN, FOCUS_LEFT, FOCUS_RIGHT}.");
        }
        // Clamped to at least 1. rect1 wins when its gap is smaller, so a gap of 30 against 100
        // returns true.
        int distance4 = Math.max(1, distance2 - distance3);

        return (distance1 < distance4);

    }

    /**
     * An overlap is true if it counts as being in the next beam.
     *
     * @param ra source
     */
    public static boolean isOverlappingInDirection(int direction, Rect ra, Rect rb) {
        // Vertical moves compare horizontal spans and horizontal moves compare vertical spans;
        // touching edges count as overlap because the tests use >= and <=.
        switch (direction) {
            case View.FOCUS_UP:
                return rb.right >= ra.left && rb.left <= ra.right;
            case View.FOCUS_DOWN:
                return rb.right >= ra.left && rb.left <= ra.right;
            case View.FOCUS_LEFT:
                return rb.bottom >= ra.top && rb.top <= ra.bottom;
            case View.FOCUS_RIGHT:
                return rb.bottom >= ra.top && rb.top <= ra.bottom;
            default:
                throw new IllegalArgumentException(
                        "direction must be one of {FOCUS_UP, FOCUS_DOWN, FOCUS_LEFT, FOCUS_RIGHT}.");
        }
    }

    public static void setAppLanguage(Context context, Language lanCode) {
        try {
            // The cache is updated first. commit then writes synchronously, and applyAppLanguage
            // pushes the language into the resources, discarding the context it returns.
            LocaleFocusHelper.appLanguage = lanCode;
            SharedPreferences.Editor editor = AppServiceLocator.getPrefsStore(context).prefs.edit();
            // The key comes from AppUtils.decodeString and must match the key read in
            // getAppLanguage and hasStoredLanguage; the stored value is the enum constant's name.
            editor.putString(AppUtils.decodeString("", ""), lanCode.name());
            editor.commit();
            applyAppLanguage(context);
        } catch (Exception e) {
            com.bumptech.glide.e_2.t("changeAppLan", e);
        }
    }

    public final static boolean isRateAllowed(Context context, String wallName, String settingName) {
        // The rate is out of 10000. A missing wall, a missing setting, an empty string or a parse
        // failure each set it to 10000; the default "{}" is non-empty, so an absent configuration
        // takes the missing-wall path.
        int maxProbability = 0;
        try {
            String adConfigRate = com.bumptech.glide.d_2.u("ad_config_rate", "{}");
            if (adConfigRate.length() != 0) {
                JSONObject jsonObject = new JSONObject(adConfigRate);
                if(jsonObject.has(wallName)){
                    JSONObject jsonObject1 = jsonObject.getJSONObject(wallName);
                    if(jsonObject1.has(settingName)){
                        maxProbability = jsonObject1.getInt(settingName);
                    } else {
                        maxProbability = 10000;
                    }
                } else {
                    maxProbability = 10000;
                }
            } else {
                maxProbability = 10000;
            }
        } catch (Exception e) {
            e.printStackTrace();
            maxProbability = 10000;
        }
        // random falls in 0..9999, so 10000 always allows, a setting of 2500 allows about one call
        // in four, and 0 or less never allows.
        int random = (int) (Math.random() * 10000);
        return random < maxProbability;
    }

    public static String truncateText(String description) {
        // Text of 124 characters or more is cut to 124 and gets "..." appended, so exactly 124
        // also gains the ellipsis and the result is 127 characters; null input throws.
        if (description.length() >= 124) {
            return description.substring(0, 124) + "...";
        }
        return description;
    }
    public static boolean isRtl(Context context) {
        // getLayoutDirectionFromLocale returns 1 (View.LAYOUT_DIRECTION_RTL) when the app
        // language's locale is right-to-left.
        return TextUtils.getLayoutDirectionFromLocale(getAppLocale(context)) == 1;
    }
    public static String getDataDirPath(Context context) {
        // Context.getDataDir exists only from API 24, so older versions read the path from
        // ApplicationInfo.
        if (Build.VERSION.SDK_INT < 24) {
            return context.getApplicationInfo().dataDir;
        }
        return context.getDataDir().getPath();
    }
    public static Locale getAppLocale(Context context) {
        return AppUtils.toLocale(getAppLanguage(context));
    }

    public static Language getAppLanguage(Context context) {
        if (appLanguage == null) {
            try {
                // Language.valueOf throws for a name that is not a constant; that exception is
                // caught here, leaving the cache null.
                String stored = AppServiceLocator.getPrefsStore(context).getString(AppUtils.decodeString("", ""), "");
                if (stored.length() > 0) {
                    appLanguage = Language.valueOf(stored);
                }
            } catch (Exception e) {
                com.bumptech.glide.e_2.t("getCurrentLanCode", e);
            }
        }

        Language language = appLanguage;
        if (language == null) {
            // Without a stored or set language, the device default locale is mapped to a Language
            // for this call only.
            Locale aDefault = Locale.getDefault();
            return AppUtils.toAppLanguage(aDefault);
        }
        return language;
    }
    public static boolean hasStoredLanguage(Context context) {
        return AppServiceLocator.getPrefsStore(context).getString(AppUtils.decodeString("", ""), "").length() > 0;
    }
    public static Context applyAppLanguage(Context context) {
        try {
            // Mutates the resources' current configuration in place. On API 24 and up it also
            // returns a context built from that configuration, which callers should use; below 24,
            // or after an exception, the passed context comes back unchanged.
            Language language = getAppLanguage(context);
            Configuration configuration = context.getResources().getConfiguration();
            configuration.setLocale(AppUtils.toLocale(language));
            if (Build.VERSION.SDK_INT >= 24) {
                context.getResources().updateConfiguration(configuration, null);
                return context.createConfigurationContext(configuration);
            } else {
                context.getResources().updateConfiguration(configuration, null);
            }
        } catch (Exception e) {
            com.bumptech.glide.e_2.t("updateWithAppLan", e);
        }
        return context;
    }


    /**
     * The rectangle must lie further along the direction than the source. Moving left, rect.left
     * must be left of source.left, and either source.right extends past rect.right or the rect
     * ends at or before source.left.
     */
    public static boolean isBeyondInDirection(int direction, Rect source, Rect rect) {
        switch (direction) {
            case View.FOCUS_LEFT:
                return (source.right > rect.right || source.left >= rect.right) && source.left > rect.left;
            case View.FOCUS_UP:
                return (source.bottom > rect.bottom || source.top >= rect.bottom) && source.top > rect.top;
            case View.FOCUS_RIGHT:
                return (source.left < rect.left || source.right <= rect.left) && source.right < rect.right;
            case View.FOCUS_DOWN:
                return (source.top < rect.top || source.bottom <= rect.top) && source.bottom < rect.bottom;
            default:
                throw new IllegalArgumentException(
                        "direction must be one of {FOCUS_UP, FOCUS_DOWN, FOCUS_LEFT, FOCUS_RIGHT}.");
        }
    }

    /**
     * Return value is the length of the segment between the facing edges in the given direction.
     * Will return values less than 1 when non-candidates are given.
     */
    public static int getDistanceInDirection(int direction, Rect source, Rect rect) {
        switch (direction) {
            case View.FOCUS_LEFT:
                // Gap between facing edges: moving left, source.left 200 and rect.right 150 give
                // 50, while overlapping rectangles give 0.
                return Math.max(0, source.left - rect.right);
            case View.FOCUS_UP:
                return Math.max(0, source.top - rect.bottom);
            case View.FOCUS_RIGHT:
                return Math.max(0, rect.left - source.right);
            case View.FOCUS_DOWN:
                return Math.max(0, rect.top - source.bottom);
            default:
                throw new IllegalArgumentException(
                        "direction must be one of {FOCUS_UP, FOCUS_DOWN, FOCUS_LEFT, FOCUS_RIGHT}.");
        }
    }

    public static int getCenterDistanceInDirection(int direction, Rect source, Rect rect) {
        // Measures the offset between centers across the axis of motion, using vertical centers
        // for left and right and horizontal centers for up and down, with integer halving of each
        // size.
        switch (direction) {
            case View.FOCUS_LEFT:
                return Math.abs((source.top + (source.height()) / 2) -
                        (rect.top + (rect.height()) / 2));
            case View.FOCUS_UP:
                return Math.abs((source.left + (source.width()) / 2) -
                        (rect.left + (rect.width()) / 2));
            case View.FOCUS_RIGHT:
                return Math.abs((source.top + (source.height()) / 2) -
                        (rect.top + (rect.height()) / 2));
            case View.FOCUS_DOWN:
                return Math
                        .abs((source.left + (source.width()) / 2) - (rect.left + (rect.width()) / 2));
            default:
                throw new IllegalArgumentException(
                        "direction must be one of {FOCUS_UP, FOCUS_DOWN, FOCUS_LEFT, FOCUS_RIGHT}.");
        }
    }

    public static void setSuppressLayout(ViewGroup v, boolean suppress) {
        // suppressLayout is public from API 29. Earlier versions try the call, and after one
        // NoSuchMethodError the static flag stops every later attempt.
        if (Build.VERSION.SDK_INT >= 29) {
            v.suppressLayout(suppress);
        } else if (suppressLayoutEnabled) {
            try {
                v.suppressLayout(suppress);
            } catch (NoSuchMethodError e) {
                // Not available on this device; stop trying
                suppressLayoutEnabled = false;
            }
        }
    }

    /**
     * Shared by all calls and views; once false, it stays false for the rest of the process.
     */
    public static boolean suppressLayoutEnabled = true;

    // Shows the activity in the given language without storing it as the app language
    public static void applyLanguage(Activity activity, Language language) {
        try {
            Configuration configuration = activity.getResources().getConfiguration();
            configuration.setLocale(AppUtils.toLocale(language));
            activity.getResources().updateConfiguration(configuration, activity.getResources().getDisplayMetrics());
        } catch (Exception e) {
            com.bumptech.glide.e_2.t("applyLanguage", e);
        }
    }

    /**
     * Forwards to the subclass's updateItems with the same flag and list.
     */
    public final void applyBands(boolean enable, ArrayList levels) {
        updateItems(enable, levels);
    }

    /**
     * Forwards to the subclass's refresh.
     */
    public final void release() {
        refresh();
    }

    public abstract void updateItems(boolean reset, ArrayList items);

    public abstract String[] getSupportedLanguages();

    public abstract void attach(Context context);

    public abstract void onVisibilityChanged(boolean visible);

    public abstract void refresh();
}
