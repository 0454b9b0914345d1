package app.feedback;

import android.app.Application;

import app.support.AppUtils;

import tracking.EventTracker;

/**
 * Logs the stars given in the rate dialog under the "Rate" event.
 */
public final class FeedbackHelper {

    /** For example 4 stars log "Rate_4". */
    public static void logRating(int rating) {
        log("Rate_" + rating);
    }

    /** The stars given at the count-th show; for example count 2 and 4 stars log "Rate_PV_2_4". */
    public static void logRatingWithCount(int rating, int count) {
        log("Rate_PV_" + count + "_" + rating);
    }

    private static void log(String value) {
        Application application = AppUtils.application;
        if (application != null) {
            EventTracker.logEvent("action", value, application, "Rate", true);
        }
    }
}
