/*
 * Runs MainActivity through the MainScreen helper: create stops at the exit its signature check
 * triggers, and resume completes the view step and the rest of the lifecycle by hand. The first
 * test checks the two tabs and their fragments, that no storage prompt appears, that the settings
 * icon opens the drawer, and that an intent carrying the PrefKeys.getSixthKey action returns to
 * tab 0 and sets keepAliveFlag. The second test checks that intents without an action leave the
 * current tab alone and that back sends the app home instead of finishing.
 */
package equalizer.bassbooster.volumebooster.soundeffect.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Environment;
import android.os.Looper;
import android.view.KeyEvent;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowStatFs;

import app.config.PrefKeys;
import app.equalizer.ui.EqualizerFragment;
import app.volume.VolumeFragment;
import equalizer.bassbooster.volumebooster.soundeffect.ExitTrap;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private final ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class);

    @Before
    public void setUp() {
        MainScreen.freshProcess();
        // The data directory reports 500,000 free and available blocks out of 1,000,000, so a
        // free-space check finds half the disk free and no storage prompt is expected.
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 1_000_000, 500_000, 500_000);
    }

    @Test
    public void mainScreenShowsTabsDrawerAndSidebarPastItsSignatureCheck() {
        ExitTrap.ExitCalled exit = MainScreen.create(controller);
        // The exit is expected; resume then calls bindViews itself and runs the remaining
        // lifecycle steps.
        assertNotNull("the signature check in initPostCreate ends the process on this host", exit);

        MainActivity main = MainScreen.resume(controller);
        // Advancing the main looper 500 ms runs work that resume posted with a delay before the
        // checks below.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));

        assertEquals(2, main.mainTabLayout.getTabCount());
        assertEquals("Equalizer", String.valueOf(main.mainTabLayout.getTabAt(0).getText()));
        assertEquals("Volume", String.valueOf(main.mainTabLayout.getTabAt(1).getText()));
        // Going by the declared types, findVolumeFragment yields the EqualizerFragment and
        // findBoosterFragment yields the VolumeFragment.
        EqualizerFragment equalizer = main.findVolumeFragment();
        VolumeFragment volume = main.findBoosterFragment();
        assertTrue(equalizer.isResumed() && equalizer.getView() != null);
        assertTrue(volume.isAdded() && volume.getView() != null);
        assertTrue(main.findSettingsFragment().isResumed());
        assertTrue(main.findMusicFragment().isResumed());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue("no storage prompt with enough free space", dialog == null || !dialog.isShowing());

        main.settingsIcon.performClick();
        // Robolectric does not render: drawing the window each frame lets the drawer slide in as on screen.
        Canvas screen = new Canvas(Bitmap.createBitmap(320, 470, Bitmap.Config.ARGB_8888));
        // Twenty frames of 50 ms, one second in all, with a draw after each frame so the drawer
        // animation advances.
        for (int frame = 0; frame < 20; frame++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            main.getWindow().getDecorView().draw(screen);
        }
        assertTrue(main.drawerLayout.isDrawerOpen(main.settingFragmentContainer));

        // Moving to tab 1 without animation makes the return to tab 0 visible in the assertion
        // below.
        main.mainViewPager.setCurrentItem(1, false);
        main.onNewIntent(new Intent(PrefKeys.getSixthKey()));
        assertEquals(0, main.mainViewPager.getCurrentItem());
        assertTrue(main.keepAliveFlag);
    }

    @Test
    public void backKeySendsTheAppHomeAndAnIntentWithoutActionLeavesTheTab() {
        MainScreen.create(controller);
        MainActivity main = MainScreen.resume(controller);
        main.mainViewPager.setCurrentItem(1, false);
        // An intent with no action and a null intent are both ignored: the pager stays on tab 1
        // and keepAliveFlag stays false.
        main.handleIntentAction(new Intent());
        main.handleIntentAction(null);
        assertEquals(1, main.mainViewPager.getCurrentItem());
        assertFalse(main.keepAliveFlag);

        // FLAG_TRACKING marks this as the key-up of a tracked press, the form in which a real back
        // press reaches onKeyUp.
        KeyEvent back = new KeyEvent(0, 0, KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK, 0, 0, 0, 0, KeyEvent.FLAG_TRACKING);
        // onKeyUp returns true, consuming back; it starts a home intent instead of finishing the
        // screen.
        assertTrue(main.onKeyUp(KeyEvent.KEYCODE_BACK, back));
        Intent home = shadowOf(main).getNextStartedActivity();
        assertTrue(home.hasCategory(Intent.CATEGORY_HOME));
        assertFalse("the screen stays", main.isFinishing());
    }
}
