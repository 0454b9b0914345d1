/*
 * Exercises the FAQ screen's questions and their action links. A helper expands a question by
 * clicking its container and finds the link by its text; the tests then check that each link
 * starts the right settings page, permission request or subscription screen. Notification access
 * and battery exemption are set in shadows, so the checks can show links and questions changing
 * with the device state, including after a resume and with a start from the rating flow.
 */
package equalizer.bassbooster.volumebooster.soundeffect.setting.faq;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.permission.PreferenceStore;
import equalizer.bassbooster.volumebooster.soundeffect.R;
import equalizer.bassbooster.volumebooster.soundeffect.splash.iap.IapCompActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class FaqActivityTest {

    @Before
    public void freshPrefs() {
        // Clears cached preferences left by earlier tests in the same run.
        PreferenceStore.cache.clear();
        // No notification access yet (an empty list, so that the compat library's cached list is read again).
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), "enabled_notification_listeners", "");
    }

    /**
     * Searches the view tree depth first and returns the first TextView whose text equals the
     * given string, or null if none does. contentEquals compares a styled CharSequence by its
     * characters, so spans do not stop a match.
     */
    private static TextView link(ViewGroup group, String text) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof TextView && text.contentEquals(((TextView) child).getText())) return (TextView) child;
            if (child instanceof ViewGroup) {
                TextView found = link((ViewGroup) child, text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Opens question n (1-based) and clicks its fix-it link. */
    private static TextView clickAction(FaqActivity activity, int n, int containerId, int linkText) {
        activity.findViewById(containerId).performClick();
        // Question numbers are 1-based while the binder list is 0-based, hence n - 1; the links
        // must be visible once the container is clicked.
        ViewGroup links = activity.getQuestionBinders().get(n - 1).links;
        assertEquals(View.VISIBLE, links.getVisibility());
        TextView link = link(links, activity.getString(linkText));
        assertNotNull(link);
        link.performClick();
        // Idles so the start or request posted by the click is recorded before the caller checks
        // it.
        shadowOf(Looper.getMainLooper()).idle();
        return link;
    }

    @Test
    public void answerActionOpensItsSettingsPageAndTurnsDoneOnReturn() {
        ActivityController<FaqActivity> controller = Robolectric.buildActivity(FaqActivity.class).setup();
        FaqActivity activity = controller.get();

        TextView link = clickAction(activity, 4, R.id.cl_faq_q4, R.string.faq_enable_notif_access);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS, started.getAction());
        // The link stays enabled while access is still missing.
        assertTrue(link.isEnabled());

        // The user allows the access in the settings page and comes back.
        Settings.Secure.putString(activity.getContentResolver(), "enabled_notification_listeners",
                activity.getPackageName() + "/x.Listener");
        // The pause/resume round makes the screen check access again, and the granted state
        // disables the link.
        controller.pause().resume();
        assertFalse(link.isEnabled());
    }

    @Test
    public void eachActionOpensItsOwnPageAndQuestionsFollowTheDeviceState() {
        FaqActivity activity = Robolectric.buildActivity(FaqActivity.class).setup().get();
        // The battery question shows while the app is not exempt from battery optimisation, and
        // there is no banner without the rating flag.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.cl_faq_q6).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.layout_rate_banner).getVisibility());

        clickAction(activity, 6, R.id.cl_faq_q6, R.string.faq_disable_battery_opt);
        assertEquals(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS,
                shadowOf(activity).getNextStartedActivity().getAction());

        clickAction(activity, 5, R.id.cl_faq_q5, R.string.faq_turn_on_micro);
        // The microphone link asks for RECORD_AUDIO as the first permission of the request.
        assertEquals("android.permission.RECORD_AUDIO",
                shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);

        clickAction(activity, 2, R.id.cl_faq_q2, R.string.faq_subscribe_now);
        Intent paywall = shadowOf(activity).getNextStartedActivity();
        assertEquals(IapCompActivity.class.getName(), paywall.getComponent().getClassName());
        // The paywall intent carries "faq" as the source of the purchase.
        assertEquals("faq", paywall.getStringExtra(""));

        // Once the app is exempt from battery optimisation, the battery question is gone; a start
        // from the rating flow shows its banner.
        shadowOf(activity.getSystemService(android.os.PowerManager.class))
                .setIgnoringBatteryOptimizations(activity.getPackageName(), true);
        // A new screen is built so that its start reads the exemption and the rating flag from the
        // intent.
        FaqActivity fromRate = Robolectric.buildActivity(FaqActivity.class,
                new Intent().putExtra("", true)).setup().get();
        assertEquals(View.GONE, fromRate.findViewById(R.id.cl_faq_q6).getVisibility());
        assertEquals(View.VISIBLE, fromRate.findViewById(R.id.cl_faq_q7).getVisibility());
        assertEquals(View.VISIBLE, fromRate.findViewById(R.id.layout_rate_banner).getVisibility());
        assertEquals("Before you rate, see whether the answers below solve your problem.",
                ((TextView) fromRate.findViewById(R.id.tv_rate_desc)).getText().toString());
    }
}
