/*
 * NotificationClickActivity handles taps on the app's notification: it finishes at once, relays an
 * "install" click so the store page opens, and sets AppFlags.showAds according to whether media is
 * playing. The first test covers the install click with nothing playing. The second covers an
 * "open" click and a click with no es_ia extra while music plays.
 */
package equalizer.bassbooster.volumebooster.soundeffect.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.os.Looper;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.navigation.ContextUtil;
import flags.AppFlags;

@RunWith(RobolectricTestRunner.class)
public class NotificationClickActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    private NotificationClickActivity click(Intent intent) {
        // setup runs the full lifecycle, and idling then runs anything the click posted before the
        // checks.
        NotificationClickActivity activity = Robolectric.buildActivity(NotificationClickActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void installClickIsRelayedToTheReceiverWhichOpensTheStorePage() {
        // Starting from false lets the assertion show that the click itself turned ads on.
        AppFlags.showAds = false;
        NotificationClickActivity activity = click(new Intent(app, NotificationClickActivity.class).putExtra("es_ia", "install"));

        assertTrue(activity.isFinishing());
        assertTrue("nothing plays, so ads may show", AppFlags.showAds);
        Intent store = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        // The store page URL is ContextUtil.URL_GP followed by this app's package name.
        assertEquals(ContextUtil.URL_GP + app.getPackageName(), store.getDataString());
    }

    @Test
    public void otherClicksOpenNothingAndPlayingMusicHoldsTheAds() {
        AudioManager audio = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);
        // One active playback configuration with media usage makes the device look as if music is
        // playing.
        shadowOf(audio).setActivePlaybackConfigurationsFor(
                Collections.singletonList(new AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_MEDIA).build()));

        click(new Intent(app, NotificationClickActivity.class).putExtra("es_ia", "open"));
        // A click with no es_ia extra at all must also open nothing.
        click(new Intent(app, NotificationClickActivity.class));

        assertFalse(AppFlags.showAds);
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
