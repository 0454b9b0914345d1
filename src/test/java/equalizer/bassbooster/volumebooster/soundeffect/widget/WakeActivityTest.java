/*
 * Checks WakeActivity, which the widget buttons start. It finishes at once and passes its action
 * on: to MainActivity when a main screen is running, or to SplashActivity when none is. The first
 * test builds and resumes MainActivity through MainScreen, moves the pager to tab 1, and then
 * delivers the forwarded EQ action to show the pager going back to tab 0. The second test shows
 * the splash route with no screen open. It then shows that with a main screen only created and no
 * stage stored, nothing is started.
 */
package equalizer.bassbooster.volumebooster.soundeffect.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import app.config.PlayerPreferences;
import app.config.PrefKeys;
import config.PlayerMode;
import equalizer.bassbooster.volumebooster.soundeffect.main.MainActivity;
import equalizer.bassbooster.volumebooster.soundeffect.main.MainScreen;
import equalizer.bassbooster.volumebooster.soundeffect.splash.SplashActivity;

@RunWith(RobolectricTestRunner.class)
public class WakeActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        MainScreen.freshProcess();
    }

    /**
     * The intent carries only the action. setup runs create through resume, so whatever the
     * activity does on launch has run before the caller checks it.
     */
    private WakeActivity wake(String action) {
        return Robolectric.buildActivity(WakeActivity.class, new Intent(app, WakeActivity.class).setAction(action))
                .setup().get();
    }

    @Test
    public void widgetActionIsCarriedToTheRunningMainScreen() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class);
        MainScreen.create(controller);
        MainActivity main = MainScreen.resume(controller);
        // The stored stage is set to STAGE_READY here. The second test leaves it unset and its
        // main screen unresumed, and there the action starts nothing.
        PlayerPreferences.preferenceManager.getAdsPrefs(app).setPlayerMode(PlayerMode.STAGE_READY.ordinal());
        // The pager moves to tab 1 first, so a later return to 0 proves the forwarded action had
        // an effect.
        main.mainViewPager.setCurrentItem(1, false);

        WakeActivity wake = wake(PrefKeys.getSixthKey());
        assertTrue(wake.isFinishing());
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(PrefKeys.getSixthKey(), next.getAction());

        // Robolectric only records the started intent and does not hand it to the existing
        // activity, so it is delivered by hand.
        main.onNewIntent(next);
        assertEquals("the EQ widget opens the equalizer tab", 0, main.mainViewPager.getCurrentItem());
    }

    @Test
    public void withNoScreenOpenTheActionStartsTheAppThroughSplashAndANewUserIsNotRouted() {
        WakeActivity wake = wake(PrefKeys.getFifthKey());
        assertTrue(wake.isFinishing());
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(PrefKeys.getFifthKey(), next.getAction());

        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class);
        MainScreen.create(controller);
        // The main screen is only created here, not resumed, and no stage was stored.
        wake(PrefKeys.getFifthKey());
        assertNull("guide not finished: the main screen is not started", shadowOf(app).getNextStartedActivity());
    }
}
