package app.window;

import android.app.Activity;
import android.app.Application;
import android.os.Build;
import android.os.Bundle;

import app.dialog.PermissionCallback;
import app.floatview.FloatWindowView;

/**
 * Follows activity lifecycles for the floating windows. Built with a window view and its activity,
 * it removes the window when that activity is destroyed. Built with the application, it registers
 * itself and tells the callback when the app comes to the foreground (onChecked) and goes to the
 * background (onUnchecked).
 */
public final class WindowLifecycleListener implements Application.ActivityLifecycleCallbacks {
    public final FloatWindowView view;
    public final Activity activity;
    public final PermissionCallback callback;
    public int startedCount;

    public WindowLifecycleListener(FloatWindowView view, Activity activity) {
        this.view = view;
        this.activity = activity;
        this.callback = null;
    }

    public WindowLifecycleListener(Application application, PermissionCallback callback) {
        this.view = null;
        this.activity = null;
        this.callback = callback;
        application.registerActivityLifecycleCallbacks(this);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
        if (callback != null && startedCount++ == 0) {
            callback.onChecked();
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
        if (callback != null && startedCount > 0 && --startedCount == 0) {
            callback.onUnchecked();
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        if (view == null || activity != this.activity) {
            return;
        }
        // The window needs the activity's token, so it goes with the activity.
        view.remove();
        if (Build.VERSION.SDK_INT >= 29) {
            activity.unregisterActivityLifecycleCallbacks(this);
        } else {
            activity.getApplication().unregisterActivityLifecycleCallbacks(this);
        }
    }
}
