/*
 * Forwards activity lifecycle events to an EventLogger. On creation it logs the activity's simple
 * class name and whether saved state was present; on resume it sends the name on a new LogHandle
 * over the logger's eventSink. Both callbacks first assign the activity to a static field, so that
 * field holds the latest created or resumed activity even when logging is skipped. The remaining
 * callbacks only null-check their arguments.
 */
package app.bridge;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import app.collections.Checks;
import app.util2.AppUtils;
import defaults.ChannelDefaults;
import app.channel.LogHandle;

public final class ActivityLifecycleTracker implements Application.ActivityLifecycleCallbacks {
    /**
     * May be null; then created and resumed activities are still stored in the static field, but
     * no event is sent.
     */
    public final EventLogger listener;
    /**
     * Set to false by the only constructor; when true, the created and resumed callbacks stop
     * right after storing the activity.
     */
    public final boolean isDisabled;

    public ActivityLifecycleTracker(EventLogger listener) {
        this.listener = listener;
        this.isDisabled = false;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        Checks.checkNotNullParameter(activity, "activity");
        // Runs before the isDisabled check, so the activity is stored whatever happens afterwards.
        com.bumptech.glide.e_2.j = activity;
        if (isDisabled) return;
        String name = activity.getClass().getSimpleName();
        // An activity whose simple name matches the decoded string is neither logged nor sent.
        if (Checks.areEqual(activity.getClass().getSimpleName(), AppUtils.decodeString("", ""))) {
            return;
        }
        if (listener != null) {
            AppUtils.decodeString("", "");
            // The second argument is true only when the activity was given a saved-state bundle;
            // initStep0 runs once the reply arrives.
            listener.logEvent(name, savedInstanceState != null, AppStartAction.initStep0);
        }
    }

    @Override public void onActivityStarted(Activity activity) {
        Checks.checkNotNullParameter(activity, "activity");
    }

    @Override public void onActivityResumed(Activity activity) {
        Checks.checkNotNullParameter(activity, "activity");
        com.bumptech.glide.e_2.j = activity;
        if (isDisabled) return;
        if (listener != null) {
            String name = activity.getClass().getSimpleName();
            AppUtils.decodeString("", "");
            String channelName = AppUtils.decodeString("", "");
            // The reply is wrapped in ListenerCallback index 1, which invokes initStep1; the
            // payload is the one-element list [name].
            new LogHandle(listener.eventSink, channelName, ChannelDefaults.resultChannel(), null)
                    .send(Checks.singletonList(name), new ListenerCallback(1, AppStartAction.initStep1));
        }
    }

    @Override public void onActivityPaused(Activity activity) {
        Checks.checkNotNullParameter(activity, "activity");
    }

    @Override public void onActivityStopped(Activity activity) {
        Checks.checkNotNullParameter(activity, "activity");
    }

    @Override public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        Checks.checkNotNullParameter(activity, "activity");
        Checks.checkNotNullParameter(outState, "outState");
    }

    @Override public void onActivityDestroyed(Activity activity) {
        Checks.checkNotNullParameter(activity, "activity");
    }
}
