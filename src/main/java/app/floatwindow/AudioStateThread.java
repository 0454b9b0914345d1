/*
 * Polls, every 500 ms, two on/off states derived from the settings store and whether music is
 * playing, and forwards each to the border manager only when it changes. The last value forwarded
 * is kept on the settings object in pendingFlagJ and pendingFlagK, so equal results on later polls
 * send nothing.
 */
package app.floatwindow;

import android.app.Application;
import android.media.AudioManager;
import android.os.Message;

import app.collections.Checks;
import app.settings.SettingsStore;
import app.util3.AppUtils;
import com.bumptech.glide.e_2;

public final class AudioStateThread extends Thread {
    public final Application application;
    public final AudioManager audioManager;
    public final SettingsStore settings;
    public final FloatWindowManager borderManager;

    public AudioStateThread(Application application) {
        super("MarqueeThread");
        this.application = application;

        Object systemService = application.getSystemService("audio");
        // Null when the service is not an AudioManager; every music check below then counts music
        // as not playing.
        audioManager = (systemService instanceof AudioManager) ? (AudioManager) systemService : null;

        settings = SettingsStore.DEFAULT_BOUNDS.getSettings(application);
        borderManager = FloatWindowManager.lock.getAppHelper(application);
    }

    // Polls the audio state every 500 ms and hands visibility changes to the border manager on the main thread.
    @Override
    public final void run() {
        // The thread is built with a name and no Runnable, so Thread.run does nothing and the loop
        // below is the whole work.
        super.run();
        while (true) {
            try {
                boolean pendingReset = settings.pendingReset;
                AudioManager audioManager = this.audioManager;
                boolean shouldShowBorder;
                if (pendingReset) {
                    // With pendingReset set, playback is ignored and the auto-start or debug
                    // setting alone turns the border on.
                    shouldShowBorder = settings.isAutoStart() || settings.isDebugMode();
                } else {
                    boolean debugMode = settings.isDebugMode();
                    shouldShowBorder = debugMode
                            && settings.pendingTag != null
                            && audioManager != null
                            && audioManager.isMusicActive();
                }

                // For example, debug on, pendingTag set and music playing give true; if
                // pendingFlagJ held false, one post goes out and later polls post nothing until
                // the result changes.
                if (!Checks.equal(Boolean.valueOf(shouldShowBorder), settings.pendingFlagJ)) {
                    settings.pendingFlagJ = shouldShowBorder;
                    borderManager.handler.post(() -> borderManager.setMarqueeVisible(application, shouldShowBorder));
                }

                boolean shouldShowWindow = false;
                boolean pendingSync = settings.pendingSync;

                if (pendingSync && settings.isDebugMode()
                        && settings.isPremium()
                        && AppUtils.hasOverlayPermission(application)) {
                    shouldShowWindow = audioManager != null && audioManager.isMusicActive();
                }

                if (!Checks.equal(Boolean.valueOf(shouldShowWindow), settings.pendingFlagK)) {
                    settings.pendingFlagK = shouldShowWindow;
                    Message message = new Message();
                    message.obj = shouldShowWindow;
                    borderManager.handler.sendMessage(message);
                }

                Thread.sleep(500L);
            } catch (Throwable throwable) {
                e_2.t("visibleThreadError", throwable);
            }
        }
    }
}
