/*
 * Every five-argument method ends in the same Bundle-and-log call, and every two-argument method
 * ends in the label-plus-flag line, so changing either core track overload changes all of its
 * aliases at once.
 */
package tracking;

import android.content.Context;
import android.os.Bundle;

import app.support.AppUtils;

/**
 * Logs an analytics event carrying one string parameter through AppUtils.logAnalyticsEvent, and
 * writes a label with a flag to the debug log. The other names are the same two calls as the
 * callers spell them.
 */
public final class EventTracker {

    /**
     * Builds a fresh Bundle holding only key mapped to value, then passes context, event and the
     * dau flag unchanged to AppUtils.logAnalyticsEvent. A null value is stored as a null string
     * entry.
     */
    public static void track(String key, String value, Context context, String event, boolean dau) {
        Bundle bundle = new Bundle();
        bundle.putString(key, value);
        AppUtils.logAnalyticsEvent(context, event, bundle, dau);
    }

    /**
     * Concatenation puts the flag right after the label with no separator, so track("ready", true)
     * hands "readytrue" to AppUtils.logError.
     */
    public static void track(String label, boolean value) {
        AppUtils.logError(label + value);
    }

    /**
     * Alias of the five-argument track; all the aliases down to logWithParam keep the same
     * argument order: key, value, context, event, dau.
     */
    public static void trackEvent(String key, String value, Context context, String event, boolean dau) {
        track(key, value, context, event, dau);
    }

    public static void trackAction(String key, String value, Context context, String event, boolean dau) {
        track(key, value, context, event, dau);
    }

    public static void logEvent(String key, String value, Context context, String event, boolean dau) {
        track(key, value, context, event, dau);
    }

    public static void logEventWithParam(String key, String value, Context context, String event, boolean dau) {
        track(key, value, context, event, dau);
    }

    public static void logEventParam(String key, String value, Context context, String event, boolean dau) {
        track(key, value, context, event, dau);
    }

    public static void logParamEvent(String key, String value, Context context, String event, boolean dau) {
        track(key, value, context, event, dau);
    }

    public static void logActionEvent(String key, String value, Context context, String event, boolean dau) {
        track(key, value, context, event, dau);
    }

    public static void logWithValue(String key, String value, Context context, String event, boolean dau) {
        track(key, value, context, event, dau);
    }

    public static void logWithParam(String key, String value, Context context, String event, boolean dau) {
        track(key, value, context, event, dau);
    }

    /**
     * Alias of the two-argument track, as are logFlag, logValue, logState and logBoolean.
     */
    public static void log(String label, boolean value) {
        track(label, value);
    }

    public static void logFlag(String label, boolean value) {
        track(label, value);
    }

    public static void logValue(String label, boolean value) {
        track(label, value);
    }

    public static void logState(String label, boolean value) {
        track(label, value);
    }

    public static void logBoolean(String label, boolean value) {
        track(label, value);
    }

    /**
     * Despite its name, this returns nothing and, like the other flag aliases, only logs label
     * followed by value.
     */
    public static void concat(String label, boolean value) {
        track(label, value);
    }
}
