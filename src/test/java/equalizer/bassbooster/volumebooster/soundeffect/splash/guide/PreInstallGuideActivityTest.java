/*
 * Walks the pre-install guide. Opening it records the guide stage in preferences, and each press
 * of the start button moves the pager one page on. The press on the last page, once delayed work
 * has run, starts the main screen and finishes the guide. Setup clears the cached stores and
 * settings singletons and then reads the premium flag once, as the running app would have done
 * before the guide opens.
 */
package equalizer.bassbooster.volumebooster.soundeffect.splash.guide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.collections.Checks;
import app.config.PlayerPreferences;
import app.permission.PreferenceStore;
import app.settings.SettingsStore;
import config.PlayerMode;
import equalizer.bassbooster.volumebooster.soundeffect.R;
import equalizer.bassbooster.volumebooster.soundeffect.main.MainActivity;

@RunWith(RobolectricTestRunner.class)
public class PreInstallGuideActivityTest {
    private Application app;

    @Before
    public void freshProcess() {
        PreferenceStore.cache.clear();
        PlayerPreferences.instance = null;
        SettingsStore.instance = null;
        app = RuntimeEnvironment.getApplication();
        // The premium flag shares the blank key with the stage the guide writes; the process read it earlier
        Checks.isPremium(app);
    }

    @Test
    public void startWalksThePagesThenOpensMain() {
        PreInstallGuideActivity guide = Robolectric.buildActivity(PreInstallGuideActivity.class,
                new Intent(app, PreInstallGuideActivity.class)).setup().get();
        // The stage is stored as the ordinal of PlayerMode.GUIDE, and the -1 default would show
        // that nothing was written.
        assertEquals(PlayerMode.GUIDE.ordinal(), app.getSharedPreferences("", 0).getInt("", -1));

        View start = guide.findViewById(R.id.bt_start);
        start.performClick();
        assertEquals(1, guide.viewPager.getCurrentItem());
        start.performClick();
        assertEquals(2, guide.viewPager.getCurrentItem());
        start.performClick();
        // The third press, made on page 2, leads on to Main; idling ten seconds of looper time
        // also runs work that was posted with a delay.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));

        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(guide.isFinishing());
    }
}
