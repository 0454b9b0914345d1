/*
 * Runnable that performs one of three deferred MainActivity jobs, chosen by mode. Mode 0 sets up
 * the FFT capture that feeds VisualizerCaptureListener. Mode 1 chooses between a consent dialog, a
 * permission dialog or binding a service on a BackgroundThread. Any other mode asks for
 * notification permission.
 */
package app.action;

import android.content.res.Resources;
import android.media.audiofx.Visualizer;
import android.util.Log;
import android.util.TypedValue;

import app.collections.Checks;
import app.config.PlayerPreferences;
import app.navigation.DialogManager;
import app.permission.PermissionHelper;
import app.support.AppUtils;
import audio.AudioEffectManager;
import com.bumptech.glide.d_2;
import com.bumptech.glide.e_2;
import equalizer.bassbooster.volumebooster.soundeffect.R;
import equalizer.bassbooster.volumebooster.soundeffect.main.MainActivity;
import worker.BackgroundThread;
import v4.ViewClickBinder;

public final class MainActivityTask implements Runnable {
    public final int mode;
    public final MainActivity activity;

    public MainActivityTask(MainActivity mainActivity, int mode) {
        this.mode = mode;
        this.activity = mainActivity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int columns;
        int mode = this.mode;
        MainActivity activity = this.activity;
        switch (mode) {
            case 0:
                int flag = MainActivity.defaultFlag;
                Checks.checkNotNullParameter(activity, "this$0");
                // Setup is skipped while an enabled session exists; a session that reports not
                // enabled is replaced.
                if (activity.playerSession == null || !activity.playerSession.isEnabled()) {
                    try {
                        TypedValue typedValue = new TypedValue();
                        Resources.Theme theme = activity.getTheme();
                        theme.resolveAttribute(R.attr.main_column_num, typedValue, true);
                        // The fallback of 20 columns applies only when resolving throws; a theme
                        // without main_column_num does not throw.
                        columns = typedValue.data;
                    } catch (Exception e) {
                        e_2.t("resolveError", e);
                        columns = 20;
                    }
                    activity.columnCount = columns;
                    VisualizerCaptureListener capture = new VisualizerCaptureListener(activity);
                    AudioEffectManager manager = new AudioEffectManager();
                    manager.varActivity = capture;
                    // The manager becomes the session before the visualizer is built. A failed
                    // build therefore leaves the released manager in place, and a later mode 0 run
                    // replaces it only if it reports not enabled.
                    activity.playerSession = manager;
                    try {
                        if (manager.vibrator == null) {
                            Visualizer visualizer = new Visualizer(0);
                            manager.vibrator = visualizer;
                            // Capture size may only be changed while a Visualizer is disabled, so
                            // it is turned off first and enabled again after setup. Setup uses the
                            // largest capture size, FFT data only at half the maximum rate, and
                            // scaling mode 0.
                            visualizer.setEnabled(false);
                            ((Visualizer) manager.vibrator).setCaptureSize(Visualizer.getCaptureSizeRange()[1]);
                            ((Visualizer) manager.vibrator).setDataCaptureListener(capture, Visualizer.getMaxCaptureRate() / 2, false, true);
                            ((Visualizer) manager.vibrator).setScalingMode(0);
                            ((Visualizer) manager.vibrator).setEnabled(true);
                        }
                    } catch (Exception e4) {
                        e_2.t("VisualizerManager", e4);
                        manager.release();
                    }
                }
                break;
            case 1:
                int flag2 = MainActivity.defaultFlag;
                Checks.checkNotNullParameter(activity, "this$0");
                // adConsent is null when nothing was stored. Dialog 11 is queued only for an
                // explicit true together with d_2.y returning false.
                Boolean adConsent = PlayerPreferences.preferenceManager.getAdsPrefs(activity).adConsent;
                if (adConsent != null && adConsent.booleanValue() && !d_2.y(activity)) {
                    boolean showing = DialogManager.isShowing;
                    DialogManager.addDialogAction(activity, 11, new MainActionHandler(activity, 4));
                    break;
                } else {
                    activity.checkNotificationPermission();
                    boolean hasPermission = ViewClickBinder.hasPermission(activity);
                    boolean killed = PlayerPreferences.preferenceManager.getAdsPrefs(activity).isKilled();
                    String str = "BinderDeathManger: Permission: " + hasPermission;
                    String tag = activity.logTag;
                    Checks.checkNotNullParameter(tag, "tag");
                    Checks.checkNotNullParameter(str, "msg");
                    if (AppUtils.debugEnabled) {
                        Log.d(tag, str);
                    }
                    String str2 = "BinderDeathManger: Killed: " + killed;
                    Checks.checkNotNullParameter(str2, "msg");
                    if (AppUtils.debugEnabled) {
                        Log.d(tag, str2);
                    }
                    // Dialog 9 is shown only while the permission is missing, the killed flag is
                    // set and fewer than 3 kills are counted. If the killed flag is set but those
                    // conditions fail, nothing further happens. Without the killed flag, the
                    // service is bound on a new background thread.
                    if (!hasPermission && killed && PlayerPreferences.preferenceManager.getAdsPrefs(activity).getKillCount() < 3) {
                        DialogManager.addDialogAction(activity, 9, new MainDialogCallback(activity, false));
                        break;
                    } else if (!PlayerPreferences.preferenceManager.getAdsPrefs(activity).isKilled()) {
                        BindServiceAction task = new BindServiceAction(activity, 1);
                        new BackgroundThread(task).start();
                        break;
                    }
                }
                break;
            default:
                int flag3 = MainActivity.defaultFlag;
                Checks.checkNotNullParameter(activity, "this$0");
                if (!activity.isFinishing() && !activity.isDestroyed()) {
                    // keepAliveFlag suppresses exactly one permission request: it is cleared here,
                    // and the next run asks again if the permission is still missing.
                    if (activity.keepAliveFlag) {
                        activity.keepAliveFlag = false;
                    } else if (!PermissionHelper.hasNotificationPermission(activity)) {
                        PermissionHelper.requestNotificationPermission(6, activity);
                    }
                }
                break;
        }
    }
}
