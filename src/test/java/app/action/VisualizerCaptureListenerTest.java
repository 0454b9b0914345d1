/*
 * Checks how the main screen turns Visualizer FFT captures into its spectrum panel and the volume
 * knob's side bars, and how it gets the microphone permission the Visualizer needs. A shadow
 * supplies the capture sizes and rate that Robolectric lacks. start() builds the MainActivity with
 * or without RECORD_AUDIO and moves the pager to page 1. capture() feeds the session's Visualizer
 * a chosen FFT and fires its listener. Captures reach the views only while music is active, and
 * tearDown interrupts the playback monitor thread so it does not outlive the test.
 */
package app.action;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.media.AudioManager;
import android.media.audiofx.Visualizer;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowVisualizer;

import app.config.PlayerPreferences;
import app.dialog.MicPermissionDialog;
import app.volume.VolumeFragment;
import audio.AudioEffectManager;
import equalizer.bassbooster.volumebooster.soundeffect.R;
import equalizer.bassbooster.volumebooster.soundeffect.alive.BinderDeathService;
import equalizer.bassbooster.volumebooster.soundeffect.main.MainActivity;
import equalizer.bassbooster.volumebooster.soundeffect.main.MainScreen;
import equalizer.bassbooster.volumebooster.soundeffect.view.MusicHSpectrumView;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = VisualizerCaptureListenerTest.DeviceVisualizer.class)
public class VisualizerCaptureListenerTest {
    /** The device's part that Robolectric leaves out: the capture sizes and rate a phone's Visualizer reports. */
    @Implements(Visualizer.class)
    public static class DeviceVisualizer extends ShadowVisualizer {
        @Implementation
        protected static int[] getCaptureSizeRange() {
            return new int[] {128, 1024};
        }

        @Implementation
        protected static int getMaxCaptureRate() {
            // Visualizer capture rates are given in milliHertz, so 20000 is 20 captures a second.
            return 20000;
        }
    }

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * One controller per test: start() drives its lifecycle, and tearDown reaches the same
     * activity's monitor thread.
     */
    private final ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class);

    @Before
    public void setUp() {
        MainScreen.freshProcess();
        // 500,000 free blocks of 4 KB, about 2 GB, keep free storage above the 50 MB the
        // low-storage check asks for, so that warning does not open over the screen.
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 1_000_000, 500_000, 500_000);
    }

    @After
    public void tearDown() {
        // The screen's playback monitor polls until the screen is destroyed: it must not report to later tests.
        controller.get().audioInitThread.interrupt();
    }

    @Test
    public void fftCapturedWhileMusicPlaysIsDrawnAsBars() throws InterruptedException {
        shadowOf((AudioManager) app.getSystemService(Context.AUDIO_SERVICE)).setIsMusicActive(true);
        MainActivity main = start(true);
        // Waits up to 100 × 5 ms = 0.5 s for the monitor thread, which runs outside the main
        // looper, to mark itself enabled.
        for (int i = 0; i < 100 && !main.audioInitThread.enabled; i++) Thread.sleep(5);
        idle();
        MusicHSpectrumView panel = main.findMusicFragment().spectrumView;
        assertTrue(panel.enable);
        // The panel's count of opaque pixels before any capture, the baseline the bars must rise
        // above.
        int silent = painted(panel);

        // Bins 1 to 39 at magnitude 40 * sqrt(2).
        capture(main, 2, 80, (byte) 40);
        VolumeFragment volume = main.findBoosterFragment();
        // The left and right side bars get the same progress from one capture.
        assertEquals(9273, volume.musicSpectrumLeft.getProgress(), 1);
        assertEquals(volume.musicSpectrumLeft.getProgress(), volume.musicSpectrumRight.getProgress());
        // The first column stays at 0, while every other column holds the same level from the
        // equal bins.
        assertEquals(0f, panel.levelNum[0], 0f);
        for (int column = 1; column < main.columnCount; column++) {
            assertEquals(0.5125f, panel.levelNum[column], 0.001f);
        }
        assertTrue("the bars rise over the silent ones", painted(panel) > silent);

        // The knob's side bars follow the bass bins alone.
        capture(main, 2, 30, (byte) 0);
        // Bytes 2 to 29 are bins 1 to 14; with them at zero the side bars drop to 0.
        assertEquals(0, volume.musicSpectrumLeft.getProgress());
    }

    @Test
    public void withoutMusicCapturesAreLeftAlone() {
        MainActivity main = start(true);
        capture(main, 2, 80, (byte) 40);
        // Without active music the capture leaves the knob bars at 0 and the panel's level array
        // is never allocated.
        assertEquals(0, main.findBoosterFragment().musicSpectrumLeft.getProgress());
        assertNull(main.findMusicFragment().spectrumView.levelNum);
    }

    @Test
    public void withoutTheMicPermissionTheSpectrumRowAsksForItAndAGrantStartsTheVisualizer() {
        MainActivity main = start(false);
        // start(false) never grants RECORD_AUDIO, so no session exists yet.
        assertNull("no visualizer without RECORD_AUDIO", main.playerSession);
        // Its default as a fresh process reads it (MainScreen.freshProcess): the one blank key holds another type by now.
        PlayerPreferences.preferenceManager.getAdsPrefs(app).micFirstShow = true;
        View row = main.findSettingsFragment().getView().findViewById(R.id.view_music_spectrum);
        // Tapping the spectrum row while the permission is missing opens the mic permission
        // dialog.
        row.performClick();
        idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof MicPermissionDialog && dialog.isShowing());
        assertEquals("no 'don't remind' on the first ask", View.GONE, dialog.findViewById(R.id.cb_not_remind).getVisibility());

        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        // Request code 101 and result 0, which is PackageManager.PERMISSION_GRANTED, as the system
        // delivers them after the user allows.
        main.onRequestPermissionsResult(101, new String[] {Manifest.permission.RECORD_AUDIO}, new int[] {0});
        idle();
        AudioEffectManager session = main.playerSession;
        assertTrue(session.vibrator instanceof Visualizer);
        Visualizer visualizer = (Visualizer) session.vibrator;
        assertTrue(visualizer.getEnabled());
        assertTrue(session.isEnabled());
        // Asking again once granted keeps the running session.
        main.requestAudioPermission();
        idle();
        assertSame("an enabled visualizer is kept, not built again", session, main.playerSession);
        // Coming back into view releases the visualizer and builds a new one.
        main.onVisibilityChanged(true);
        idle();
        // A released Visualizer throws IllegalStateException on getEnabled, which shows the old
        // one was released.
        assertThrows(IllegalStateException.class, visualizer::getEnabled);
        assertTrue(main.playerSession != session && main.playerSession.isEnabled());
        assertTrue(PlayerPreferences.preferenceManager.getAdsPrefs(app).isGaplessEnabled());
        assertTrue(main.findSettingsFragment().rbMusicSpectrum.isSelected());
    }

    private MainActivity start(boolean micGranted) {
        MainScreen.create(controller);
        if (micGranted) {
            MainScreen.resume(controller);
        } else {
            // Only notifications are granted; the service and views are then set up and the
            // lifecycle is driven by hand, so RECORD_AUDIO stays denied.
            shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
            MainScreen.serviceFor(BinderDeathService.class);
            controller.get().bindViews();
            controller.start().postCreate(null).resume().visible();
        }
        controller.get().mainViewPager.setCurrentItem(1, false);
        idle();
        return controller.get();
    }

    /** The Visualizer hands the listener an FFT whose bytes from..to-1 hold value. */
    private static void capture(MainActivity main, int from, int to, byte value) {
        Visualizer visualizer = (Visualizer) main.playerSession.vibrator;
        shadowOf(visualizer).setSource(new ShadowVisualizer.VisualizerSource() {
            @Override
            public int getFft(byte[] fft) {
                // Only bytes from to to - 1 are written; the rest keep whatever the buffer already
                // holds.
                for (int i = from; i < to; i++) fft[i] = value;
                return Visualizer.SUCCESS;
            }
        });
        // Fires the capture listener; idle() then lets the UI work it posted run.
        shadowOf(visualizer).triggerDataCapture();
        idle();
    }

    private static int painted(View view) {
        // The view must be laid out, since createBitmap throws on a zero width or height.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        int count = 0;
        for (int y = 0; y < bitmap.getHeight(); y++) {
            for (int x = 0; x < bitmap.getWidth(); x++) {
                // Counts pixels that are more than half opaque, with an alpha above 128 of 255.
                if (Color.alpha(bitmap.getPixel(x, y)) > 128) count++;
            }
        }
        return count;
    }

    private static void idle() {
        // Advances the main looper clock by 600 ms, running tasks posted with delays inside that
        // window.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
    }
}
