package app.task;

import android.app.Activity;

import app.rating.ThanksDialog;

/**
 * Runs a deferred step on an activity; kind 2 thanks the user after a five-star rating. Nothing
 * runs once the activity is finishing or destroyed.
 */
public final class ActivityRunnable implements Runnable {
    public final Activity activity;
    public final int kind;

    public ActivityRunnable(Activity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void run() {
        if (activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        if (kind == 2) {
            new ThanksDialog(activity).show();
        }
    }
}
