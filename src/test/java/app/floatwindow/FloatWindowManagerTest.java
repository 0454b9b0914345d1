/*
 * Tests of the border-light windows that FloatWindowManager keeps, in the background and on an app
 * screen. startPolling runs the AudioStateThread, which watches whether music is playing. await
 * sleeps and idles the main looper until a condition holds, so the thread's change and the
 * main-thread work it posts can both happen. The tests switch playback on and off through the
 * shadow AudioManager. They then check which window views the manager holds, and under which key:
 * the global key for the overlay, the screen's class name for an in-app window.
 */
package app.floatwindow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.media.AudioManager;
import android.os.Looper;
import android.view.WindowManager;
import android.widget.SeekBar;

import app.floatview.FloatWindowView;
import app.settings.SettingsStore;

import equalizer.bassbooster.volumebooster.soundeffect.R;
import equalizer.bassbooster.volumebooster.soundeffect.border.MellaBexActivity;
import equalizer.bassbooster.volumebooster.soundeffect.border.MellaBexActivityTest;
import equalizer.bassbooster.volumebooster.soundeffect.mellabex.view.BorderLightView;
import equalizer.bassbooster.volumebooster.soundeffect.skin.ThemeSettingActivity;

import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowWindowManagerImpl;

@RunWith(RobolectricTestRunner.class)
public class FloatWindowManagerTest {
    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets the polling thread (a turn every 500 ms) see a change and the main looper act on it. */
    static void await(BooleanSupplier done) throws InterruptedException {
        // 100 tries of 20 ms each, plus idling, give at least 2 s: several 500 ms polling turns.
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            idle();
        }
        // The last check fails the test if the condition never held within the tries.
        assertTrue(done.getAsBoolean());
    }

    /** The polling thread that Main starts in onCreate, past its signature check. */
    static void startPolling(Application app) {
        AudioStateThread thread = new AudioStateThread(app);
        // As a daemon, the thread never stopped by the tests does not keep the JVM alive after
        // them.
        thread.setDaemon(true);
        thread.start();
    }

    static List<?> windows(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        // The shadow window manager lists every view added to it, so the test can see whether a
        // window is attached.
        return ((ShadowWindowManagerImpl) Shadow.extract(wm)).getViews();
    }

    @Test
    public void overlayShowsChosenBorderInBackgroundWhileMusicPlays() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        SettingsStore s = MellaBexActivityTest.freshSettings(app);
        // Overlay permission has to be granted before the screen opens for a background overlay to
        // be added.
        ShadowSettings.setCanDrawOverlays(true);
        ActivityController<MellaBexActivity> c = MellaBexActivityTest.open(app);
        MellaBexActivity a = c.get();
        a.overlayView.performClick();
        idle();
        assertTrue(s.isPremium());
        SeekBar width = a.paramsRecycler.getChildAt(0).findViewById(R.id.seekbar);
        // The listener is called directly with progress 70 as a user change, which the check below
        // expects to give 0.7 of the maximum border width.
        shadowOf(width).getOnSeekBarChangeListener().onProgressChanged(width, 70, true);
        startPolling(app);

        // Leaving the screen through pause and stop sets pendingSync in the settings store.
        c.pause().stop();
        idle();
        assertTrue(s.pendingSync);
        AudioManager audio = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);
        shadowOf(audio).setIsMusicActive(true);
        FloatWindowManager manager = FloatWindowManager.instance;
        // The background overlay is kept under the global key, which is different from the
        // per-screen keys.
        await(() -> manager.getWindowViews().get(manager.getGlobalKey()) != null);
        FloatWindowView window = manager.getWindowViews().get(manager.getGlobalKey());
        assertTrue(window.attached);
        assertTrue(windows(app).contains(window.rootView));
        // The window uses the TYPE_APPLICATION_OVERLAY type, which a window drawn over other apps
        // needs.
        assertEquals(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY, window.layoutParams.type);
        BorderLightView border = window.rootView.findViewById(R.id.border_view);
        assertTrue(border.visible);
        assertEquals(0.7f * border.maxBorderWidth, border.borderWidth, 0.001f);
        // The manager also tracks the border view under the same key.
        assertEquals(border, manager.borderViews.get(manager.getGlobalKey()));

        shadowOf(audio).setIsMusicActive(false);
        // When music stops, the window, its attachment and the border entry are all removed.
        await(() -> manager.getWindowViews().get(manager.getGlobalKey()) == null);
        assertFalse(windows(app).contains(window.rootView));
        assertFalse(window.attached);
        assertNull(manager.borderViews.get(manager.getGlobalKey()));
    }

    @Test
    public void inAppBorderFollowsMusicOnAResumedScreen() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        SettingsStore s = MellaBexActivityTest.freshSettings(app);
        // Opening and closing the border screen once leaves the settings in debug mode, which this
        // test then checks.
        MellaBexActivityTest.open(app).pause().stop().destroy();
        assertTrue(s.isDebugMode());
        ShadowSettings.setCanDrawOverlays(true);
        ActivityController<ThemeSettingActivity> c = Robolectric.buildActivity(ThemeSettingActivity.class).setup();
        idle();
        // every app screen but the splash gets its own border window, kept under the screen's class name
        FloatWindowManager manager = FloatWindowManager.instance;
        FloatWindowView window = manager.getWindowViews().get(ThemeSettingActivity.class.getName());
        assertNotNull(window);
        assertTrue(windows(c.get()).contains(window.rootView));
        BorderLightView border = window.rootView.findViewById(R.id.border_view);
        // The border is created hidden while nothing is playing.
        assertFalse(border.visible);
        startPolling(app);

        AudioManager audio = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);
        shadowOf(audio).setIsMusicActive(true);
        // the polling thread notes the change at once, but the border is only shown on the main thread
        for (int i = 0; i < 100 && s.getMarqueeShown() != Boolean.TRUE; i++) Thread.sleep(20);
        // 200 ms more without idling shows that the border stays hidden until the main looper
        // runs.
        Thread.sleep(200);
        assertFalse(border.visible);
        await(() -> border.visible);
        assertEquals(Boolean.TRUE, s.getMarqueeShown());
        // in the foreground there is no overlay window
        assertNull(manager.getWindowViews().get(manager.getGlobalKey()));

        shadowOf(audio).setIsMusicActive(false);
        await(() -> !border.visible);
        // Pausing the screen leaves pendingTag null.
        c.pause();
        assertNull(s.pendingTag);
    }
}
