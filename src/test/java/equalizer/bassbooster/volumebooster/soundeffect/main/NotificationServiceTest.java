/*
 * Checks NotificationService, which MainActivity binds. setUp gives the host a real service binder
 * and creates the main screen up to its trapped exit. Each test then runs BindServiceAction with
 * id 0 and idles the main looper so the connection arrives. The first test checks the foreground
 * notification under id 10, its preset and effect values, the WakeActivity click, and the icon
 * after effects are disabled. The second checks that the service owns the LoudnessEnhancer:
 * created enabled with the service, given a restored boost once on bind, and released on
 * onDestroy.
 */
package equalizer.bassbooster.volumebooster.soundeffect.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.media.audiofx.LoudnessEnhancer;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import app.action.BindServiceAction;
import app.action.LoudnessController;
import app.config.PlayerPreferences;
import equalizer.bassbooster.volumebooster.soundeffect.R;
import equalizer.bassbooster.volumebooster.soundeffect.widget.WakeActivity;

@RunWith(RobolectricTestRunner.class)
public class NotificationServiceTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private MainActivity main;
    private NotificationService service;

    @Before
    public void setUp() {
        MainScreen.freshProcess();
        // The service is set up before the screen is created so that binds in these tests resolve
        // to this instance, which assertSame later checks.
        service = MainScreen.serviceFor(NotificationService.class);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class);
        MainScreen.create(controller);
        main = controller.get();
    }

    @Test
    public void bindingFromMainPostsTheEqualizerNotificationInTheForeground() {
        new BindServiceAction(main, 0).invoke();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(main.musicServiceBound);
        assertSame(service, main.notificationService);
        // Id 10 is both the id the service went foreground with and the id used to fetch the
        // notification below.
        assertEquals(10, shadowOf(service).getLastForegroundNotificationId());
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification = shadowOf(manager).getNotification(10);
        assertNotNull(notification);
        // FLAG_ONGOING_EVENT keeps the notification from being dismissed while the service is in
        // the foreground.
        assertTrue((notification.flags & Notification.FLAG_ONGOING_EVENT) != 0);

        // The RemoteViews are inflated with apply so their text and icons can be read like
        // ordinary views.
        View big = notification.bigContentView.apply(app, null);
        assertEquals(app.getString(R.string.eq_preset_bass), text(big, R.id.tv_eq_type));
        // With fresh preferences, the views show the bass preset label, 0% for bass boost and
        // virtualizer, and the open icon.
        assertEquals("0%", text(big, R.id.tv_bass_boost_value));
        assertEquals("0%", text(big, R.id.tv_virtualizer_value));
        assertEquals(R.drawable.vector_widget_eq_button_open, resId(big, R.id.iv_eq_button));
        View small = notification.contentView.apply(app, null);
        assertEquals(app.getString(R.string.eq_preset_bass), text(small, R.id.tv_eq_type));

        // Clicking the inflated view fires its pending intent, which the host records as a started
        // activity.
        big.findViewById(R.id.tv_volume_percent2).performClick();
        Intent wake = shadowOf(app).getNextStartedActivity();
        assertEquals(WakeActivity.class.getName(), wake.getComponent().getClassName());

        // After effects are disabled in the prefs, updateNotification reposts under id 10, and the
        // big view now shows the close icon.
        PlayerPreferences.preferenceManager.getAdsPrefs(app).setEnabled(false);
        main.updateNotification();
        notification = shadowOf(manager).getNotification(10);
        assertEquals(R.drawable.vector_widget_eq_button_close,
                resId(notification.bigContentView.apply(app, null), R.id.iv_eq_button));
    }

    @Test
    public void serviceOwnsTheLoudnessEffectAndARestoredBoostIsPushedOnce() {
        // The effect already exists before any bind; creating the service in setUp created it.
        LoudnessEnhancer effect = LoudnessController.lock.getBillingHelper().loudnessEnhancer;
        assertNotNull("created with the service", effect);
        assertTrue(effect.getEnabled());

        PlayerPreferences.preferenceManager.getAdsPrefs(app).setVolume(40f);
        // A stored volume of 40 plus the restored flag makes the bind push a target gain of 2700
        // mB to the effect. The flag is then cleared, so the gain is pushed only once.
        main.restoredBoosterState = true;
        new BindServiceAction(main, 0).invoke();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2700f, effect.getTargetGain(), 0.5f);
        assertFalse(main.restoredBoosterState);

        // onDestroy releases the effect and clears the controller's reference to it.
        service.onDestroy();
        assertNull("released with the service", LoudnessController.lock.getBillingHelper().loudnessEnhancer);
    }

    private static String text(View root, int id) {
        return String.valueOf(((TextView) root.findViewById(id)).getText());
    }

    private static int resId(View root, int id) {
        // getCreatedFromResId returns the resource the drawable was inflated from, so icons can be
        // compared with R.drawable ids.
        return shadowOf(((ImageView) root.findViewById(id)).getDrawable()).getCreatedFromResId();
    }
}
