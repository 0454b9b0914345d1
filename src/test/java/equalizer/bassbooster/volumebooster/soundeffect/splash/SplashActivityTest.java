/*
 * Starts the splash activity from the app's own launch intent and checks where it goes next. Each
 * test first clears the cached preference stores and the two settings singletons, which are
 * statics that would otherwise carry values over from earlier tests. A normal launch initialises
 * ads, writes the version code, then fails and forwards to SplashCrashHandleActivity. A launch
 * flagged FLAG_ACTIVITY_BROUGHT_TO_FRONT finishes without starting anything or writing
 * preferences.
 */
package equalizer.bassbooster.volumebooster.soundeffect.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.google.android.gms.ads.internal.TestAds;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import app.config.PlayerPreferences;
import app.permission.PreferenceStore;
import app.settings.SettingsStore;
import equalizer.bassbooster.volumebooster.soundeffect.R;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    private Application app;
    private Intent launch;

    @Before
    public void freshProcess() {
        // The app keeps its preference stores in statics, which outlive a test's Application
        PreferenceStore.cache.clear();
        PlayerPreferences.instance = null;
        SettingsStore.instance = null;
        app = RuntimeEnvironment.getApplication();
        // The real launcher intent is used so that the activity sees the same action and category
        // as when it is started from the home screen.
        launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
    }

    @Test
    public void splashInitialisesAdsThenFailsIntoTheDamageNotice() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        // Ad initialisation is detected through the log line that the test ads library writes
        // under its tag.
        assertTrue(ShadowLog.getLogsForTag(TestAds.TAG).stream().anyMatch(log -> log.msg.equals("initialize")));
        assertNotNull(splash.findViewById(R.id.loading_view));
        // The version code goes under the blank key as a long; the int read of the same key then fails
        assertEquals(0L, app.getSharedPreferences("", 0).getAll().get(""));
        assertTrue(splash.isFinishing());
        // The failed read sends the user to the crash notice screen rather than onward into the
        // app.
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(SplashCrashHandleActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void broughtToFrontFinishesBeforeAnyStep() {
        launch.addFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(splash.isFinishing());
        assertNull(shadowOf(app).getNextStartedActivity());
        // An empty preference file shows that the bring-to-front check runs before the version
        // code is written.
        assertTrue(app.getSharedPreferences("", 0).getAll().isEmpty());
    }
}
