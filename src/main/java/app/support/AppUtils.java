/*
 * Static helpers shared across the app, gated by public static flags: logging that prints only
 * when debugEnabled is set, a drawable loader that tries AppCompat first and falls back to plain
 * resources, and analytics reporting to Firebase. trackAction needs application to be set and
 * logAnalyticsEvent needs a non-null context; without them they return silently. logAnalyticsEvent
 * keeps analyticsEnabled and the DAU timestamp in app.util3.AppUtils across calls, which is why it
 * is synchronized. The class also declares three abstract members for subclasses to fill in.
 */
package app.support;

import tracking.EventTracker;

import android.app.Application;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import app.collections.Checks;

import kotlin.coroutines.Continuation;

import com.google.firebase.analytics.FirebaseAnalytics;

import androidx.core.content.res.ResourcesCompat;

import androidx.appcompat.view.ContextThemeWrapper;


import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.content.ContextCompat;

import topics.TopicsRequest;

public abstract class AppUtils {
    /**
     * Set false for good after the first NoClassDefFoundError from the AppCompat path, so later
     * loads go straight to ResourcesCompat.
     */
    public static volatile boolean vectorSupported = true;

    public abstract View createView(int viewType);

    public abstract Object resolve(final TopicsRequest contentType, Continuation continuation);

    public abstract boolean isAvailable();

    /**
     * Off by default; while false, debug and both logError overloads return before logging
     * anything.
     */
    public static boolean debugEnabled = false;

    /**
     * Must be assigned before trackAction does anything; while null that call returns silently.
     */
    public static Application application;

    /**
     * Reads frame 1 of t, so t must be created inside the logging method: frame 0 is that method
     * and frame 1 its caller. The result looks like "onCreate(Main.java:42)text", with no space
     * before msg, and t needs at least two frames.
     */
    public static String formatWithCaller(String msg, Throwable t) {
        StackTraceElement[] stackTrace = t.getStackTrace();
        StringBuilder sb = new StringBuilder();
        String fileName = stackTrace[1].getFileName();
        String methodName = stackTrace[1].getMethodName();
        int lineNumber = stackTrace[1].getLineNumber();
        sb.append(methodName).append("(").append(fileName).append(":").append(lineNumber);
        sb.append(")").append(msg);
        return sb.toString();
    }

    public static void debug(String tag, String msg) {
        // The null checks run before the flag test, so they apply even when debug output is off.
        Checks.checkNotNullParameter(tag, "tag");
        Checks.checkNotNullParameter(msg, "msg");
        if (!debugEnabled) {
            return;
        }
        Log.d(tag, msg);
    }

    public static void logError(String msg) {
        Checks.checkNotNullParameter(msg, "msg");
        if (!debugEnabled) {
            return;
        }

        // Logcat entries are split into 1000-char chunks, at most 100 of them. Length 2500 logs
        // [0,1000), [1000,2000), then [2000,2500) and returns; exactly 1000 chars logs in one
        // piece; text past 100000 chars is not logged.
        if (msg.length() > 1000) {
            for (int idx = 1; idx < 101; idx++) {
                // 判断是否超出范围
                int endIndex = 1000 * idx;
                if (endIndex >= msg.length()) {
                    // A new Throwable per chunk, created here, so that frame 1 in formatWithCaller
                    // is logError's caller.
                    Throwable e = new Throwable();
                    String substring = msg.substring(1000 * (idx - 1), msg.length());
                    Log.e("Booster3", formatWithCaller(substring, e));
                    return;
                } else {
                    Throwable e = new Throwable();
                    String substring = msg.substring(1000 * (idx - 1), endIndex);
                    Log.e("Booster3", formatWithCaller(substring, e));
                }
            }
            return;
        }
        Log.e("Booster3", formatWithCaller(msg, new Throwable()));
    }

    public static void logError(String tag, Throwable e) {
        if (!debugEnabled) {
            return;
        }
        Log.e("Booster3", tag, e);
    }

    /**
     * context is only used to compare package names, and the drawable always comes from
     * appContext. When a theme is given, AppCompat loads through a ContextThemeWrapper so theme
     * attributes resolve.
     */
    public static Drawable loadVectorDrawable(Context context, Context appContext, int resId, Resources.Theme theme) {
        try {
            if (vectorSupported) {
                Context context2 = theme != null ? new ContextThemeWrapper(appContext, theme) : appContext;
                return AppCompatResources.getDrawable(context2, resId);
            }
        } catch (NoClassDefFoundError e) {
            vectorSupported = false;
        } catch (IllegalStateException e) {
            // Rethrown only when both contexts share a package. Otherwise the drawable is loaded
            // through ContextCompat.getDrawable without the theme.
            if (context.getPackageName().equals(appContext.getPackageName())) {
                throw e;
            }
            return ContextCompat.getDrawable(appContext, resId);
        } catch (Resources.NotFoundException ignored) {
        }
        // Fall back to loading the drawable straight from the resources with the theme.
        theme = theme == null ? appContext.getTheme() : theme;
        // Reached when vectorSupported is false, after a NoClassDefFoundError, or after a
        // Resources.NotFoundException; a null theme has already been replaced by appContext's
        // theme.
        Resources framework = appContext.getResources();
        return ResourcesCompat.getDrawable(framework, resId, theme);
    }

    public static void trackAction(final String param, final String action) {
        // action is null-checked before the application test. The event goes to
        // EventTracker.trackEvent under the name "action", with dau set to true.
        Checks.checkNotNullParameter(action, "eventValue");
        if (application == null) {
            return;
        }
        String firebaseEventName = "action";
        if (TextUtils.isEmpty(firebaseEventName)) {
            app.support.AppUtils.logAnalyticsEvent(application, param, null, true);
        } else {
            EventTracker.trackEvent(firebaseEventName, action, application, param, true);
        }
    }


    /**
     * -1 until read from the "enable_analytics" setting; events are only logged when it is 1.
     */
    public static int analyticsEnabled = -1;

    /**
     * Returns without logging if context is null or analyticsEnabled is not 1. The setting is read
     * only while the field is -1, so the first value read stands for the rest of the process.
     */
    public static synchronized void logAnalyticsEvent(final Context context, final String key, final Bundle bundle, boolean dau) {
        if (context == null) {
            return;
        }
        if (analyticsEnabled == -1) {
            analyticsEnabled = com.bumptech.glide.d_2.q(context, null, "enable_analytics", 1);
        }
        if (analyticsEnabled != 1) {
            return;
        }
        try {
            // The copy cuts keys to 40 chars and String values to 100. It keeps Integer, Long,
            // Float, Double and Boolean values as they are and drops values of any other type, or
            // null values.
            Bundle map = new Bundle();
            if (bundle != null) {
                for (String key2 : bundle.keySet()) {
                    Object value = bundle.get(key2);
                    if (value instanceof String) {
                        map.putString(truncateKey(key2), ((String) value).substring(0, Math.min(100, ((String) value).length())));
                    } else if (value instanceof Integer) {
                        map.putInt(truncateKey(key2), (Integer) value);
                    } else if (value instanceof Long) {
                        map.putLong(truncateKey(key2), (Long) value);
                    } else if (value instanceof Float) {
                        map.putFloat(truncateKey(key2), (Float) value);
                    } else if (value instanceof Double) {
                        map.putDouble(truncateKey(key2), (Double) value);
                    } else if (value instanceof Boolean) {
                        map.putBoolean(truncateKey(key2), (Boolean) value);
                    }
                }
            }
            // The event name is cut to 40 chars as well.
            FirebaseAnalytics.getInstance(context).logEvent(truncateKey(key), map);
            // At most one DAU event every 10 minutes
            if (dau && (app.util3.AppUtils.cachedTime == -1L || System.currentTimeMillis() - app.util3.AppUtils.cachedTime >= 600000L)) {
                app.util3.AppUtils.cachedTime = System.currentTimeMillis();
                app.util3.AppUtils.logEvent(context, "DAU");
            }
        } catch (Throwable e) {
            // Errors inside the try are printed, not thrown, so an analytics failure does not
            // reach the caller.
            e.printStackTrace();
        }
    }

    /**
     * Null in, null out. A 45-char key keeps its first 40 chars; shorter keys come back whole.
     */
    public static String truncateKey(String key) {
        if (key == null) {
            return null;
        }
        return key.substring(0, Math.min(40, key.length()));
    }

}
