package app.lifecycle3;

import android.media.AudioManager;
import android.os.Handler;
import android.os.Looper;

import app.borderlight.click.UiActionRunnable;
import equalizer.bassbooster.volumebooster.soundeffect.main.MainActivity;
import kotlin.jvm.functions.Function1;

/**
 * Watches whether music is playing and hands every change to the callback on the main thread.
 * It polls until its activity is destroyed.
 */
public final class TintManager extends Thread {
    public static final int DEFAULT_STATE = 0;
    public final MainActivity activity;
    public final AudioManager audioManager;
    public final Function1 callback;
    public final Handler handler = new Handler(Looper.getMainLooper());
    /** Whether music was playing at the last poll. */
    public volatile boolean enabled;
    /** The state handed to the callback. */
    public Object value;
    public long intervalMs = 500L;

    public TintManager(MainActivity activity, AudioManager audioManager, Function1 callback) {
        super("PlaybackMonitor");
        this.activity = activity;
        this.audioManager = audioManager;
        this.callback = callback;
        setDaemon(true);
    }

    @Override
    public final void run() {
        boolean first = true;
        while (!activity.isDestroyed()) {
            boolean playing = audioManager != null && audioManager.isMusicActive();
            if (first || playing != enabled) {
                first = false;
                enabled = playing;
                value = Boolean.valueOf(playing);
                handler.post(new UiActionRunnable(this, 8));
            }
            try {
                Thread.sleep(intervalMs);
            } catch (InterruptedException e) {
                return;
            }
        }
    }
}
