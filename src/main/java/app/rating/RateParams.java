/*
 * Holds an activity, an enabled flag and a dismiss listener, each final and assigned once in the
 * constructor.
 */
package app.rating;

import android.app.Activity;

import app.navigation.DialogDismissListener;

public final class RateParams {
    public final Activity activity;
    public final boolean enabled;
    public final DialogDismissListener handler;

    public RateParams(Activity activity, boolean enabled, DialogDismissListener handler) {
        this.activity = activity;
        this.enabled = enabled;
        this.handler = handler;
    }
}
