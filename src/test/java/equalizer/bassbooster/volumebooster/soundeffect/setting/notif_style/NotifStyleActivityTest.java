package equalizer.bassbooster.volumebooster.soundeffect.setting.notif_style;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Notification;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import app.config.PlayerPreferences;
import app.permission.PreferenceStore;
import app.ui.support.AppServiceLocator;
import billing.BillingManager;
import com.android.billingclient.api.Purchase;
import equalizer.bassbooster.volumebooster.soundeffect.R;
import equalizer.bassbooster.volumebooster.soundeffect.main.NotificationService;
import equalizer.bassbooster.volumebooster.soundeffect.splash.iap.IapCompActivity;
import notification.NotifStyle;
import settings.AppSettings;

import java.lang.reflect.Field;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Checks the notification style screen: which style rows are shown, where a choice is stored, and
 * when it needs a subscription or notification permission. Before each test the process-wide
 * settings and preferences are rebuilt; after it the fake purchases are cleared, so payment state
 * never leaks between tests. A running notification service, bound through the shadow, lets a test
 * see that a new choice redraws the foreground notification.
 */
@RunWith(RobolectricTestRunner.class)
public class NotifStyleActivityTest {
    private final Application application = RuntimeEnvironment.getApplication();
    private AppSettings settings;

    @Before
    public void freshSettings() throws Exception {
        // The app-wide settings objects live on from earlier tests; each test starts on its own.
        Field held = AppSettings.Instance.class.getDeclaredField("settings");
        held.setAccessible(true);
        // This must come before getInstance, or getInstance would return the object kept from an
        // earlier test.
        held.set(AppSettings.instance, null);
        PlayerPreferences.instance = null;
        PreferenceStore.cache.clear();
        // Built after the clears, so it reads empty preferences.
        settings = AppSettings.getInstance(application);
    }

    @After
    public void unpaid() {
        // The billing manager keeps purchases for the whole process; an entry left here would make
        // the next test look paid.
        BillingManager.shared.get(application).purchases.clear();
    }

    private int storedStyle() {
        // Reads the stored style id, with 0 when none is stored.
        return AppServiceLocator.getPrefsStore(settings.context).getInt(0, AppSettings.notifStyleKey);
    }

    /** The equalizer notification's service, running with its notification shown, as Main leaves it. */
    private NotificationService runningService() {
        NotificationService service = Robolectric.buildService(NotificationService.class).create().get();
        // Showing the notification first gives a foreground notification to compare against after
        // the style changes.
        service.showNotification();
        shadowOf(application).setComponentNameAndServiceForBindService(
                new ComponentName(application, NotificationService.class), service.onBind(new Intent()));
        return service;
    }

    private static View row(NotifStyleActivity activity, int id) {
        return activity.findViewById(id);
    }

    @Test
    public void chosenStyleIsStoredAndNotificationRedrawn() {
        shadowOf(application).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        NotificationService service = runningService();
        // Kept so a later check can show the notification was replaced, not kept.
        Notification before = shadowOf(service).getLastForegroundNotification();
        // A Pro style chosen while subscribed; the subscription has ended since.
        AppServiceLocator.getPrefsStore(settings.context).putInt2(NotifStyle.Pro3.getId(), AppSettings.notifStyleKey);
        NotifStyleActivity activity = Robolectric.buildActivity(NotifStyleActivity.class).setup().get();
        // Unpaid, the Pro3 row is hidden even though it is the stored style, and free1 shows no
        // check because it is not the stored one.
        assertEquals(View.GONE, row(activity, R.id.layout_style_pro3).getVisibility());
        assertEquals(View.GONE, row(activity, R.id.layout_style_free1).findViewById(R.id.iv_style_check).getVisibility());

        row(activity, R.id.layout_style_free1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The click stores Free1's id in place of Pro3's.
        assertEquals(NotifStyle.Free1.getId(), storedStyle());
        assertEquals(View.VISIBLE, row(activity, R.id.layout_style_free1).findViewById(R.id.iv_style_check).getVisibility());
        // A different notification object shows the service redrew it with the new style.
        assertNotSame(before, shadowOf(service).getLastForegroundNotification());
    }

    @Test
    public void proStylesNeedTheSubscriptionAndStylesNeedNotifications() {
        // Unpaid: the Pro rows are hidden, and a Pro style leads to the subscription screen.
        NotifStyleActivity activity = Robolectric.buildActivity(NotifStyleActivity.class).setup().get();
        assertEquals(View.GONE, row(activity, R.id.layout_style_pro1).getVisibility());
        // performClick runs the listener even on a hidden row, so the Pro path can be driven while
        // unpaid.
        row(activity, R.id.layout_style_pro1).performClick();
        Intent paywall = shadowOf(activity).getNextStartedActivity();
        assertEquals(IapCompActivity.class.getName(), paywall.getComponent().getClassName());
        // The Pro choice is kept as pending while the subscription screen is open, and nothing is
        // applied yet.
        assertEquals(NotifStyle.Pro1, activity.getPendingIapStyle());
        assertNull(settings.selectedStyle);

        // Notifications off: they are asked for first; refused, the style is not applied.
        row(activity, R.id.layout_style_free1).performClick();
        assertEquals(Manifest.permission.POST_NOTIFICATIONS,
                shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
        // Code 103 is the request code this screen's permission request answers; -1 is
        // PERMISSION_DENIED.
        activity.onRequestPermissionsResult(103, new String[]{Manifest.permission.POST_NOTIFICATIONS}, new int[]{-1});
        TextView tip = activity.findViewById(R.id.tv_tip);
        assertEquals(activity.getString(R.string.notif_style_permission_denied), tip.getText().toString());
        // A refusal shows the tip and drops the pending style, so it is not applied later.
        assertNull(activity.getPendingPermissionStyle());

        // Paid (set by the test): the Pro rows show and a Pro style is applied once allowed.
        BillingManager.shared.get(application).purchases.add(new Purchase("{\"purchaseState\":0}", ""));
        // A new screen reads the purchase on create; the old one would still hide the Pro rows.
        activity = Robolectric.buildActivity(NotifStyleActivity.class).setup().get();
        assertEquals(View.VISIBLE, row(activity, R.id.layout_style_pro2).getVisibility());
        row(activity, R.id.layout_style_pro2).performClick();
        shadowOf(application).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        // 0 is PERMISSION_GRANTED, which applies the pending Pro2 choice.
        activity.onRequestPermissionsResult(103, new String[]{Manifest.permission.POST_NOTIFICATIONS}, new int[]{0});
        assertEquals(NotifStyle.Pro2.getId(), storedStyle());
        assertEquals(View.VISIBLE, row(activity, R.id.layout_style_pro2).findViewById(R.id.iv_style_check).getVisibility());
    }
}
