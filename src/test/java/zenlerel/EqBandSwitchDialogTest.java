/*
 * Checks switching between the ten-band and five-band equalizer from the sidebar of a running
 * MainActivity. The chosen mode is stored under audioFocusModeKey, the sidebar row's title follows
 * it, and the equalizer tab releases its old engine and rebuilds its band list. Setup prepares a
 * ten-band process, registers free storage for the data directory, and resumes MainActivity
 * through MainScreen. choose opens the EqBandSwitchDialog sheet and clicks a row, idling 400 ms
 * after each step so posted work has run. Picking the mode already in use keeps the same engine
 * object.
 */
package zenlerel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowStatFs;

import app.config.PlayerPreferences;
import app.equalizer.ui.DynamicsEqualizer;
import app.config.EqMode;
import app.equalizer.ui.EqualizerFragmentTest;
import app.equalizer.ui.EqualizerEffect;
import app.equalizer.ui.EqualizerFragment;
import app.ui.support.AppServiceLocator;
import equalizer.bassbooster.volumebooster.soundeffect.R;
import equalizer.bassbooster.volumebooster.soundeffect.main.MainActivity;
import equalizer.bassbooster.volumebooster.soundeffect.main.MainScreen;
import equalizer.bassbooster.volumebooster.soundeffect.setting.SettingsFragment;

/** The sidebar's Equalizer row in the main screen (past its signature check) switches the band count. */
@RunWith(RobolectricTestRunner.class)
public class EqBandSwitchDialogTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private ActivityController<MainActivity> controller;
    private MainActivity main;

    @Before
    public void freshProcess() {
        EqualizerFragmentTest.freshProcess(EqMode.TEN_BAND);
        // Registers the data directory with 1,000,000 total blocks, 500,000 free and 500,000
        // available, so any storage check the screen makes sees free space.
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 1_000_000, 500_000, 500_000);
        controller = Robolectric.buildActivity(MainActivity.class);
        MainScreen.create(controller);
        main = MainScreen.resume(controller);
        idle();
    }

    /** Ends the main screen, and with it the playback monitor thread it starts. */
    @After
    public void close() {
        controller.pause().stop().destroy();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
    }

    /** Opens the sheet from the sidebar row and picks a row: ll_item1 is ten bands, ll_item2 five. */
    private void choose(int row) {
        SettingsFragment sidebar = main.findSettingsFragment();
        sidebar.getView().findViewById(R.id.view_type_eq).performClick();
        idle();
        // The cast expects the sheet to be the latest dialog. If the click showed some other
        // dialog, the test fails here.
        EqBandSwitchDialog sheet = (EqBandSwitchDialog) ShadowDialog.getLatestDialog();
        assertTrue(sheet.isShowing());
        sheet.findViewById(row).performClick();
        idle();
    }

    private int storedMode() {
        // The default is -1, so -1 means nothing stored. The assertions below show 0 for five
        // bands and 1 for ten.
        return AppServiceLocator.getPrefsStore(app).getInt(-1, PlayerPreferences.audioFocusModeKey);
    }

    private String rowTitle() {
        return String.valueOf(main.findSettingsFragment().tvTypeEq.getText());
    }

    @Test
    public void bandCountIsStoredAndTheEqualizerRebuilt() {
        EqualizerFragment tab = main.findVolumeFragment();
        // The ten-band engine is kept here so the test can later see that switching away set its
        // dynamics to null.
        DynamicsEqualizer tenBands = (DynamicsEqualizer) tab.eqApplyMg;
        assertNotNull(tenBands.dynamics);
        assertEquals(10, tab.getAdapter().getItemCount());

        choose(R.id.ll_item2);
        assertEquals(0, storedMode());
        assertEquals("5-band equalizer", rowTitle());
        assertNull("the ten-band engine is released", tenBands.dynamics);
        EqualizerEffect fiveBands = (EqualizerEffect) tab.eqApplyMg;
        assertEquals(5, tab.getAdapter().getItemCount());
        assertEquals(5, tab.adjustList.getChildCount());
        // The five-band effect is built with its band levels applied and is enabled right after
        // the switch.
        assertEquals(600, fiveBands.equalizer.getBandLevel((short) 0));
        assertTrue(fiveBands.equalizer.getEnabled());

        choose(R.id.ll_item2);
        assertSame("the same mode again rebuilds nothing", fiveBands, tab.eqApplyMg);
        assertNotNull(fiveBands.equalizer);

        // Switching back to ten bands releases the five-band equalizer and builds a new
        // DynamicsEqualizer with ten rows.
        choose(R.id.ll_item1);
        assertEquals(1, storedMode());
        assertEquals("10-band equalizer", rowTitle());
        assertNull(fiveBands.equalizer);
        assertNotNull(((DynamicsEqualizer) tab.eqApplyMg).dynamics);
        assertEquals(10, tab.getAdapter().getItemCount());
    }
}
