/*
 * Drives the main screen's volume panel through its preset list, knob, slider, mute icon and the
 * system volume broadcast. Each action is checked against the music stream volume, the loudness
 * gain and the values stored in PlayerPreferences. setUp resets process state through MainScreen,
 * marks the app exempt from battery optimisation, brings MainActivity to resumed and pages to the
 * volume panel before fetching the fragment. tearDown stops the activity's audio init thread.
 * Every click is followed by 700 ms of main-looper time, so posted updates and dialogs settle
 * before the assertions run.
 */
package app.volume;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Environment;
import android.os.Looper;
import android.os.PowerManager;
import android.view.MotionEvent;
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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowStatFs;

import app.action.LoudnessController;
import app.config.PlayerPreferences;
import app.dialog.WarnVolumeDialog;
import equalizer.bassbooster.volumebooster.soundeffect.R;
import equalizer.bassbooster.volumebooster.soundeffect.main.MainActivity;
import equalizer.bassbooster.volumebooster.soundeffect.main.MainScreen;
import equalizer.bassbooster.volumebooster.soundeffect.main.NotificationService;

@RunWith(RobolectricTestRunner.class)
public class VolumeFragmentTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final AudioManager audio = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);
    private MainActivity main;
    private VolumeFragment volume;

    @Before
    public void setUp() {
        MainScreen.freshProcess();
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 1_000_000, 500_000, 500_000);
        // The app is exempt from battery optimisation, so no keep-alive prompt queues up beside the volume dialogs.
        shadowOf((PowerManager) app.getSystemService(Context.POWER_SERVICE)).setIgnoringBatteryOptimizations(app.getPackageName(), true);
        MainScreen.serviceFor(NotificationService.class);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class);
        MainScreen.create(controller);
        main = MainScreen.resume(controller);
        // Page 1 holds the panel fetched below. Passing false skips the scroll so the page is set
        // at once, and the idle lets the page attach.
        main.mainViewPager.setCurrentItem(1, false);
        idle();
        volume = main.findBoosterFragment();
    }

    @After
    public void tearDown() {
        // The screen's playback monitor polls until the screen is destroyed: it must not report to later tests.
        main.audioInitThread.interrupt();
    }

    @Test
    public void presetButtonsSetStreamVolumeAndBoostGainAndWarnAtTheLimit() {
        click(preset(5));
        // Preset 5 sets the stream to its top step of 15 and fills the slider. It also puts the
        // knob at 50, and the gain follows the knob at 67.5 per point: 50 × 67.5 = 3375.
        assertEquals(15, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        assertEquals(100, volume.sbVolumeProgress.getProgress());
        assertEquals(50f, volume.knobNeedleView.getProgress(), 0.01f);
        assertEquals(3375f, gain(), 0.5f);
        assertEquals(50f, PlayerPreferences.preferenceManager.getAdsPrefs(app).getVolume(), 0.01f);

        // 200% on the speaker reaches the limit: the warning comes first and Cancel leaves the boost as it was.
        click(preset(7));
        click(warning().findViewById(R.id.bt_cancel));
        assertEquals(3375f, gain(), 0.5f);
        click(preset(7));
        click(warning().findViewById(R.id.bt_ok));
        assertEquals(100f, volume.knobNeedleView.getProgress(), 0.01f);
        assertEquals(6750f, gain(), 0.5f);
        // Accepting the speaker warning leaves 16 in the stored audio flags, and the next press of
        // preset 7 shows no warning.
        assertEquals(16, (int) PlayerPreferences.preferenceManager.getAdsPrefs(app).getAudioFlags());
        click(preset(7));
        assertFalse("the speaker warning was accepted once", ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void draggingTheKnobBoostsAndReleasingItKeepsTheBoost() {
        View knob = volume.knobNeedleView;
        float c = volume.knobNeedleView.centerX;
        touch(knob, MotionEvent.ACTION_DOWN, c + 50, c);
        touch(knob, MotionEvent.ACTION_MOVE, c + 35, c + 35);
        touch(knob, MotionEvent.ACTION_MOVE, c, c + 50);
        idle();
        // Each touch lies 50 px from (c, c), so the drag sweeps a quarter turn. The knob turns
        // those 90 degrees into a percentage of maxDegree.
        float boost = 90 / volume.knobNeedleView.maxDegree * 100;
        assertEquals(boost, volume.knobNeedleView.getProgress(), 0.01f);
        // The gain tracks the knob at 67.5 per progress point, the same rate as the presets.
        assertEquals(boost * 67.5f, gain(), 1f);
        touch(knob, MotionEvent.ACTION_UP, c, c + 50);
        idle();
        assertEquals(boost, PlayerPreferences.preferenceManager.getAdsPrefs(app).getVolume(), 0.01f);
    }

    @Test
    public void onAHeadsetTheWarningComesFromFullVolumeOn() {
        // On a headset, preset 3 waits for the warning. The stream stays at preset 2's 9 until OK
        // raises it to 15.
        audio.setWiredHeadsetOn(true);
        click(preset(2));
        assertEquals(9, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        click(preset(3));
        assertEquals(9, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        click(warning().findViewById(R.id.bt_ok));
        assertEquals(15, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        assertEquals(1, (int) PlayerPreferences.preferenceManager.getAdsPrefs(app).getAudioFlags());
        click(preset(4));
        // Preset 4 is a boost step and puts the knob at 25, half of preset 5's 50.
        assertEquals(25f, volume.knobNeedleView.getProgress(), 0.01f);
    }

    @Test
    public void sliderMuteIconAndVolumeKeysStayInStep() {
        View bar = volume.sbVolumeProgress;
        // x lies 30% along the track inside the padding, so the slider reads 30. 30% of the
        // 15-step stream is 4.5, which is applied as 4.
        float x = bar.getPaddingLeft() + (bar.getWidth() - bar.getPaddingLeft() - bar.getPaddingRight()) * 0.3f;
        touch(bar, MotionEvent.ACTION_DOWN, x, bar.getHeight() / 2f);
        touch(bar, MotionEvent.ACTION_UP, x, bar.getHeight() / 2f);
        idle();
        assertEquals(30, volume.sbVolumeProgress.getProgress());
        assertEquals(4, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        // The stored playbackSpeed field holds the slider percentage.
        assertEquals(30f, PlayerPreferences.preferenceManager.getAdsPrefs(app).playbackSpeed, 0.01f);

        // Mute drops the stream to 0 and deselects the icon. A second press restores the
        // remembered step 4 and slider 30.
        click(volume.ivVolumeSystem);
        assertEquals(0, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        assertFalse(volume.ivVolumeSystem.isSelected());
        click(volume.ivVolumeSystem);
        assertEquals(4, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        assertEquals(30, volume.sbVolumeProgress.getProgress());

        // The hardware keys change the stream; the system's broadcast moves the slider after it.
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 9, 0);
        app.sendBroadcast(new Intent("android.media.VOLUME_CHANGED_ACTION"));
        idle();
        // 9 of 15 steps is 60% on the slider, and a non-zero stream selects the icon again.
        assertEquals(60, volume.sbVolumeProgress.getProgress());
        assertTrue(volume.ivVolumeSystem.isSelected());
    }

    @Test
    public void aSkinChangeUnregistersTheReplacedPanelsVolumeReceiver() {
        BroadcastReceiver old = volume.getVolumeReceiver();
        MainScreen.changeSkin(main, "free1");

        assertFalse(volume.isAdded());
        // The replaced fragment's receiver must be gone from the registered list, or the detached
        // panel would keep getting volume broadcasts.
        assertFalse(shadowOf(app).getRegisteredReceivers().stream().anyMatch(r -> r.broadcastReceiver == old));
    }

    @Test
    public void aSlowDragDownKeepsTheLowestStepUntilTheSliderReachesZero() {
        View bar = volume.sbVolumeProgress;
        float left = bar.getPaddingLeft(), width = bar.getWidth() - bar.getPaddingLeft() - bar.getPaddingRight(), y = bar.getHeight() / 2f;
        touch(bar, MotionEvent.ACTION_DOWN, left + width * 0.50f, y);
        touch(bar, MotionEvent.ACTION_MOVE, left + width * 0.10f, y);
        touch(bar, MotionEvent.ACTION_MOVE, left + width * 0.06f, y);
        // At 6% the slider reads 6. 6% of 15 steps is 0.9, yet the stream stays at 1 rather than
        // 0.
        assertEquals(6, volume.sbVolumeProgress.getProgress());
        assertEquals(1, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        touch(bar, MotionEvent.ACTION_MOVE, left + width * 0.03f, y);
        // At 3% (0.45 steps) the stream still keeps step 1. Only the release at the track's left
        // edge, progress 0, brings the stream to 0.
        assertEquals(1, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        touch(bar, MotionEvent.ACTION_UP, left, y);
        assertEquals(0, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
    }

    private View preset(int position) {
        // The list must already be laid out, because an unbound position gives a null holder.
        return volume.rcvVolumeAdjust.findViewHolderForAdapterPosition(position).itemView;
    }

    private static void touch(View view, int action, float x, float y) {
        // Every event uses down time and event time 0 and is dispatched straight to the view.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
    }

    private static void click(View view) {
        view.performClick();
        idle();
    }

    private static Dialog warning() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Fails the test unless the newest dialog is a WarnVolumeDialog that is showing.
        assertTrue(dialog instanceof WarnVolumeDialog && dialog.isShowing());
        return dialog;
    }

    private static float gain() {
        // Reads the target gain from the loudness enhancer shared through LoudnessController.lock.
        return LoudnessController.lock.getBillingHelper().loudnessEnhancer.getTargetGain();
    }

    private static void idle() {
        // Runs the main-looper tasks due within the next 700 ms of simulated time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(700));
    }
}
