/*
 * Checks that returning to the app from the background starts LoadingActivity to show an open ad.
 * It also checks that no ad appears when one was shown recently or when the screen coming back is
 * the loading screen itself. Each test first clears the singletons that hold preferences,
 * foreground state and the open-ad manager, and drops any ad the provider holds. backToForeground
 * stops and restarts a FaqActivity and returns the activity that transition started, or null.
 */
package equalizer.bassbooster.volumebooster.soundeffect.ad.openad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import app.ad.openad.OpenAdManager;
import app.ad.openad.OpenAdUnitProvider;
import app.config.PlayerPreferences;
import app.permission.PreferenceStore;
import app.settings.SettingsStore;
import app.ui.support.ForegroundState;
import equalizer.bassbooster.volumebooster.soundeffect.setting.faq.FaqActivity;

@RunWith(RobolectricTestRunner.class)
public class LoadingActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void freshProcessState() {
        // What a new process starts with: the app's singletons outlive a test in this JVM.
        PreferenceStore.cache.clear();
        PlayerPreferences.instance = null;
        SettingsStore.instance = null;
        ForegroundState.instance = null;
        OpenAdManager.instance = null;
        // The provider instance is kept across tests, and destroy drops any ad it still holds.
        OpenAdUnitProvider.instance.destroy(app);
    }

    private Intent backToForeground(ActivityController<FaqActivity> screen) {
        // Stopping and then restarting the screen takes the app to the background and back.
        screen.pause().stop();
        screen.restart().start().resume();
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void returnFromBackgroundShowsOpenAdThenBackToApp() {
        ActivityController<FaqActivity> screen = Robolectric.buildActivity(FaqActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        // A first start from a fresh process opens no loading screen.
        assertNull(shadowOf(app).getNextStartedActivity());

        Intent next = backToForeground(screen);
        assertNotNull(next);
        assertEquals(LoadingActivity.class.getName(), next.getComponent().getClassName());

        ActivityController<LoadingActivity> loading = Robolectric.buildActivity(LoadingActivity.class, next).setup();
        // Two seconds of looper time cover loading, showing and closing the ad.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // The open ad was loaded, shown and closed: its show time is kept and the screen is gone.
        long shownAt = OpenAdManager.instance.lastShowTime;
        assertTrue(shownAt > 0);
        assertEquals(shownAt, app.getSharedPreferences("", 0).getLong("v6_last_open_ad_show_time_stamp", 0));
        assertNull(OpenAdUnitProvider.instance.ad);
        assertTrue(loading.get().isFinishing());
    }

    @Test
    public void noOpenAdWithinItsIntervalOrOverTheLoadingScreen() {
        ActivityController<FaqActivity> screen = Robolectric.buildActivity(FaqActivity.class).setup();
        // A show just now places the return inside the interval, so nothing is started.
        OpenAdManager.Companion.getAdManager(app).lastShowTime = System.currentTimeMillis();
        assertNull(backToForeground(screen));

        ActivityController<LoadingActivity> loading = Robolectric.buildActivity(LoadingActivity.class).setup();
        screen.pause().stop();
        // Clearing the show time leaves the loading screen as the only thing that can block the
        // ad.
        OpenAdManager.instance.lastShowTime = -1L;
        loading.pause().stop();
        // Restarting the loading screen itself starts no second loading screen.
        loading.restart().start();
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
