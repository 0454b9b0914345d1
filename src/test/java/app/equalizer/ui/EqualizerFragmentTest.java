/*
 * Robolectric tests of the Equalizer tab, plus static helpers that other tests reuse to drive it.
 * A test first calls freshProcess, which clears the singletons and stores a band mode. It then
 * calls openTab, which builds MainActivity through MainScreen and keeps its controller in the
 * static main field, so that closeTab can end it after the test. The drag, touch and knob helpers
 * build raw MotionEvents and dispatch them to views. The tests then check the audio effects, the
 * switch label and the prefs store that those touches change.
 */
package app.equalizer.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.media.audiofx.AudioEffect;
import android.media.audiofx.BassBoost;
import android.media.audiofx.Virtualizer;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.util.ReflectionHelpers;

import app.config.EqMode;
import app.config.PlayerPreferences;
import app.theme2.ThemeManager;
import app.ui.support.AppServiceLocator;
import equalizer.bassbooster.volumebooster.soundeffect.R;
import equalizer.bassbooster.volumebooster.soundeffect.main.MainActivity;
import equalizer.bassbooster.volumebooster.soundeffect.main.MainScreen;
import equalizer.bassbooster.volumebooster.soundeffect.main.equalizer.EqEditActivity;

/**
 * The Equalizer tab in the main screen, past the screen's signature check. The tab starts in the five-band mode that
 * the band switch stores: with the hidden preset keys only the built-in five-band preset has levels.
 */
@RunWith(RobolectricTestRunner.class)
public class EqualizerFragmentTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void freshProcess() {
        // Five-band mode gives five slider rows and the built-in "Bass" preset as the starting
        // levels.
        freshProcess(EqMode.FIVE_BAND);
    }

    /** A new process (default theme, no equalizer yet) in which the given band mode is stored. */
    public static void freshProcess(EqMode mode) {
        // The singletons are cleared so that each test builds a new theme, preset data and effects
        // instead of reusing another test's objects.
        MainScreen.freshProcess();
        ThemeManager.instance = null;
        EqDataManager.instance = null;
        EqualizerEffect.instance = null;
        DynamicsEqualizer.instance = null;
        // The band mode is kept as its ordinal in the audioFocusMode field of the ads prefs, the
        // same slot the band switch writes.
        PlayerPreferences.preferenceManager.getAdsPrefs(RuntimeEnvironment.getApplication()).audioFocusMode = mode.ordinal();
    }

    /**
     * This is static because openTab is static and is also called from other test classes, while
     * closeTab has to reach the same controller.
     */
    private static ActivityController<MainActivity> main;

    /** Ends the main screen, and with it the playback monitor thread it starts. */
    @After
    public void closeTab() {
        // The controller is null when a test never reached openTab, and closing is then skipped.
        if (main != null) main.pause().stop().destroy();
        main = null;
    }

    /** The tab as the main screen shows it; the device's bass boost and virtualizer support strength. */
    public static EqualizerFragment openTab() {
        // The controller is stored in main before anything else, so closeTab can still end the
        // activity if a later step throws.
        ActivityController<MainActivity> controller = main = Robolectric.buildActivity(MainActivity.class);
        MainScreen.create(controller);
        EqualizerFragment tab = MainScreen.resume(controller).findVolumeFragment();
        // Idling the main looper for 500 ms lets posted and delayed work from resume run before
        // the effects are read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        for (AudioEffect effect : new AudioEffect[] {tab.bassBoost, tab.virtualizer}) {
            // The flag is set on the BassBoost and Virtualizer objects the tab created, so it has
            // to come after openTab has built them.
            ReflectionHelpers.setField(effect, "mStrengthSupported", true);
        }
        return tab;
    }

    public static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        // Down time and event time are the same instant, and meta state is 0.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
    }

    /** Drags a band's slider to a fraction of its range (1 at the top) and lets go. */
    public static void dragBand(EqualizerFragment tab, int band, float fraction) {
        View bar = tab.adjustList.getChildAt(band).findViewById(R.id.vsb_eq);
        // The slider's left and right padding serve as its top and bottom insets. For example,
        // with height 200 and padding 10 on each side, a fraction of 1 gives y = 10 (the top) and
        // a fraction of 0 gives y = 190.
        float y = bar.getPaddingLeft() + (1 - fraction) * (bar.getHeight() - bar.getPaddingLeft() - bar.getPaddingRight());
        // Down and up at the same point, with no move between them, leave the value where the down
        // touch put it.
        touch(bar, MotionEvent.ACTION_DOWN, bar.getWidth() / 2f, y);
        touch(bar, MotionEvent.ACTION_UP, bar.getWidth() / 2f, y);
    }

    /** Turns a knob clockwise from its start by about a quarter of its range. */
    private static void turnKnob(View knob) {
        // Half the width is used as the y of the middle move. The gesture runs from the
        // bottom-left corner up the left edge and then to the top, which the first test expects to
        // give a progress between 10 and 60.
        float center = knob.getWidth() / 2f;
        touch(knob, MotionEvent.ACTION_DOWN, 0, knob.getHeight());
        touch(knob, MotionEvent.ACTION_MOVE, 0, center);
        touch(knob, MotionEvent.ACTION_MOVE, 1, 0);
        touch(knob, MotionEvent.ACTION_UP, 1, 0);
    }

    /** The intent with which the activity started the given screen, or null. */
    public static Intent started(Activity activity, Class<?> screen) {
        // Each call takes one started intent off the shadow's queue. Intents for other screens are
        // dropped on the way, and a second call will not find the same intent again.
        for (ShadowActivity.IntentForResult next; (next = shadowOf(activity).getNextStartedActivityForResult()) != null; ) {
            if (screen.getName().equals(next.intent.getComponent().getClassName())) return next.intent;
        }
        return null;
    }

    public static void click(View view) {
        view.performClick();
        // The 400 ms idle lets click handlers that post or delay their work finish before the
        // caller asserts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
    }

    private static String switchText(EqualizerFragment tab) {
        // String.valueOf turns the CharSequence into a String so it compares equal to a plain
        // string.
        return String.valueOf(((TextView) tab.getView().findViewById(R.id.tv_eq_switch)).getText());
    }

    @Test
    public void bandsKnobsAndSwitchSetTheAudioEffectsAndAreKept() {
        EqualizerFragment tab = openTab();
        EqualizerEffect eq = (EqualizerEffect) tab.eqApplyMg;
        assertEquals(5, tab.adjustList.getChildCount());
        assertEquals("Bass", switchText(tab));
        assertTrue(eq.equalizer.getEnabled());
        // The "Bass" preset starts with 600 on band 0 and 400 on band 1.
        assertEquals(600, eq.equalizer.getBandLevel((short) 0));
        assertEquals(400, eq.equalizer.getBandLevel((short) 1));

        dragBand(tab, 0, 1);
        // Dragging to the top gives 1500. The stored custom levels are the band levels divided by
        // 100, so 1500 becomes 15 and 400 becomes 4.
        assertEquals(1500, eq.equalizer.getBandLevel((short) 0));
        assertEquals("Custom", switchText(tab));
        assertEquals("[15,4,1,0,0]", AppServiceLocator.getPrefsStore(app).getString("ps_eq_custom_data0", ""));

        turnKnob(tab.getBoostKnob());
        float bass = tab.getBoostKnob().getProgress();
        assertTrue(bass > 10 && bass < 60);
        // The strength is the knob progress times 10, cast to short; a progress of 30.5, for
        // example, gives 305.
        assertEquals((short) (bass * 10), tab.bassBoost.getRoundedStrength());
        // A delta of 0 requires the stored float to be exactly the knob's progress.
        assertEquals(bass, AppServiceLocator.getPrefsStore(app).getFloat(PlayerPreferences.bassStrengthKey, -1), 0);
        turnKnob(tab.getVirtualizerKnob());
        float virtualizer = tab.getVirtualizerKnob().getProgress();
        assertEquals((short) (virtualizer * 10), tab.virtualizer.getRoundedStrength());
        assertEquals(virtualizer, AppServiceLocator.getPrefsStore(app).getFloat(PlayerPreferences.virtualizerStrengthKey, -1), 0);

        // Switching off disables all three effects and the sliders and stores false. The
        // getBoolean default is true, so only an explicitly stored false passes.
        click(tab.toggleButton);
        assertFalse(eq.equalizer.getEnabled());
        assertFalse(tab.bassBoost.getEnabled());
        assertFalse(tab.virtualizer.getEnabled());
        assertFalse(tab.adjustList.getChildAt(0).findViewById(R.id.vsb_eq).isEnabled());
        assertFalse(AppServiceLocator.getPrefsStore(app).getBoolean(PlayerPreferences.enabledKey, true));
        click(tab.toggleButton);
        assertTrue(eq.equalizer.getEnabled());
        // Switching back on restores the dragged level of 1500, not the preset's 600.
        assertEquals(1500, eq.equalizer.getBandLevel((short) 0));
        assertTrue(tab.bassBoost.getEnabled());
    }

    @Test
    public void bandsBackOnAPresetSelectItAgain() {
        EqualizerFragment tab = openTab();
        dragBand(tab, 0, 1);
        assertTrue(tab.eqDataMg.customEnabled);
        // Band 0 goes back to the Bass preset's level, so the levels match a preset again.
        dragBand(tab, 0, 0.715f);
        assertEquals(600, ((EqualizerEffect) tab.eqApplyMg).equalizer.getBandLevel((short) 0));
        // A match clears custom mode, reselects preset 0 and stores false under pb_eq_custom0.
        assertFalse(tab.eqDataMg.customEnabled);
        assertEquals(0, tab.eqDataMg.selectedIndex);
        assertEquals("Bass", switchText(tab));
        assertFalse(AppServiceLocator.getPrefsStore(app).getBoolean("pb_eq_custom0", true));
    }

    @Test
    public void saveWantsCustomLevelsAndTheSwitchedOffTabOpensNothing() {
        EqualizerFragment tab = openTab();
        click(tab.getView().findViewById(R.id.bg_eq_save));
        // Preset levels are already saved, so the save button opens no name dialog.
        assertNull("preset levels: nothing to save", tab.dialogFragment);
        dragBand(tab, 0, 1);
        // With custom levels but the switch off, neither save nor the preset switch opens
        // anything: no dialog and no editor screen.
        click(tab.toggleButton);
        click(tab.getView().findViewById(R.id.bg_eq_save));
        click(tab.getView().findViewById(R.id.bg_eq_switch));
        assertNull(tab.dialogFragment);
        assertNull(started(tab.getActivity(), EqEditActivity.class));
        dragBand(tab, 1, 1);
        // The entry stays at 4, which is 400 divided by 100, the Bass preset's band 1 level.
        assertEquals("a switched-off band does not move", 4, (int) tab.currBandLevels.get(1));
    }
}
