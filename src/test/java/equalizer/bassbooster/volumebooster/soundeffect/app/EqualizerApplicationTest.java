/*
 * Checks the start-up work that EqualizerApplication does in onCreate, which Robolectric runs
 * before the test body. That work covers the install tag in the ServerConfig prefs, the
 * process-wide application handle and font, remote config defaults, activity tracking and
 * attribution. Tracking is checked by launching TermsOfUseActivity and finding it both in the
 * foreground activity list and as the settings' pending tag.
 */
package equalizer.bassbooster.volumebooster.soundeffect.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustAttribution;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.settings.SettingsStore;
import app.support.AppUtils;
import app.ui.support.ForegroundState;
import config.remote.RemoteConfigHelper;
import equalizer.bassbooster.volumebooster.soundeffect.producelib.TermsOfUseActivity;

@RunWith(RobolectricTestRunner.class)
public class EqualizerApplicationTest {

    @Test
    public void startUpRecordsInstallTagTracksScreensAndStartsAttribution() {
        EqualizerApplication app = (EqualizerApplication) RuntimeEnvironment.getApplication();

        String tag = app.getSharedPreferences("ServerConfig", 0).getString("core_event_tag", "");
        // The tag is eight digits, an underscore and at least one more digit, for example
        // "12345678_9"; the tag itself is the failure message.
        assertTrue(tag, tag.matches("\\d{8}_\\d+"));
        assertSame(app, AppUtils.application);
        assertNotNull(EqualizerApplication.pingfang_medium);
        // The helper returns the caller's fallback here, so no remote value for guide_flag is
        // present at start-up.
        assertEquals("fallback", RemoteConfigHelper.getInstance().getString("guide_flag", "fallback"));

        TermsOfUseActivity screen = Robolectric.buildActivity(TermsOfUseActivity.class).setup().get();
        assertTrue(ForegroundState.locator.getSettingsHolder().activities.contains(screen));
        assertEquals(TermsOfUseActivity.class.getName(), SettingsStore.DEFAULT_BOUNDS.getSettings(app).pendingTag);

        AdjustAttribution[] read = new AdjustAttribution[1];
        // The attribution callback is delivered through the main looper, so read[0] is only filled
        // after the idle call below.
        Adjust.getAttribution(attribution -> read[0] = attribution);
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(read[0]);
    }
}
