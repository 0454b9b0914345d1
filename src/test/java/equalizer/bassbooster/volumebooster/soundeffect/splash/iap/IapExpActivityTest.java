/*
 * Tests the expanded subscription screen, which learns its entry point from one intent extra:
 * either a string source such as sidebar, or true for a free launch. The screen shows yearly,
 * monthly and yearly-per-month prices, and a subscribe click with nothing bought leaves it open
 * and clickable. A purchase reported through the shared BillingManager while the purchase sheet is
 * pending closes the screen with RESULT_OK and records the purchase state. At a free launch, back
 * is ignored and skip starts MainActivity. Setup clears the app-wide settings through reflection
 * and empties the preference cache, and teardown clears purchases.
 */
package equalizer.bassbooster.volumebooster.soundeffect.splash.iap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import app.permission.PreferenceStore;
import billing.BillingManager;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.bumptech.glide.d_2;
import equalizer.bassbooster.volumebooster.soundeffect.R;
import equalizer.bassbooster.volumebooster.soundeffect.main.MainActivity;
import settings.AppSettings;

import java.lang.reflect.Field;
import java.util.Collections;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class IapExpActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void freshPrefs() throws Exception {
        // The app-wide settings live on from earlier tests; this test starts on its own.
        Field held = AppSettings.Instance.class.getDeclaredField("settings");
        held.setAccessible(true);
        held.set(AppSettings.instance, null);
        PreferenceStore.cache.clear();
    }

    @After
    public void unpaid() {
        BillingManager.shared.get(app).purchases.clear();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void offersShownAndUnpaidPurchaseHandled() {
        IapExpActivity activity = Robolectric.buildActivity(IapExpActivity.class,
                new Intent().putExtra("", "sidebar")).setup().get();
        // Each expected price is built from the same format string the screen uses, so the
        // assertions hold whatever the string's wording is.
        assertEquals(activity.getString(R.string.eqsoapp_per_year, "11.99"), text(activity, R.id.yearly_price));
        assertEquals(activity.getString(R.string.eqsoapp_per_month, "2.99"), text(activity, R.id.monthly_price));
        assertEquals(activity.getString(R.string.eqsoapp_per_month, "0.99"), text(activity, R.id.yearly_monthly_price));

        View subscribe = activity.findViewById(R.id.cl_action);
        subscribe.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // After the failed subscribe, the button is clickable again and the guide overlay stays
        // hidden.
        assertTrue(subscribe.isClickable());
        assertEquals(View.GONE, activity.findViewById(R.id.guide_layout).getVisibility());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void purchaseRecordedAndFreeLaunchLeadsToMain() throws Exception {
        IapExpActivity activity = Robolectric.buildActivity(IapExpActivity.class,
                new Intent().putExtra("", "sidebar")).setup().get();
        activity.findViewById(R.id.monthly_option_bg).performClick();
        assertTrue(activity.findViewById(R.id.monthly_option).isSelected());
        // Selecting the monthly option changes the action label to the free-trial text.
        assertEquals(activity.getString(R.string.eqsoapp_free_trial), text(activity, R.id.tv_action));
        // The store's purchase sheet is open (the subscribe button waits) when it reports the purchase.
        activity.findViewById(R.id.cl_action).setClickable(false);
        BillingManager.shared.get(app).onPurchasesUpdated(new BillingResult(BillingClient.BillingResponseCode.OK, ""),
                Collections.singletonList(new Purchase("{\"purchaseState\":0}", "")));
        // The screen's reaction to the purchase is checked only after the looper has run the work
        // that was posted.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // The last_purchase record is stored as JSON, and here its state field is checked.
        assertEquals("regular", new JSONObject(d_2.v(app).getString("last_purchase", "")).getString("state"));

        // Opened at a free launch: back stays on the screen, skip goes on to the main screen.
        activity = Robolectric.buildActivity(IapExpActivity.class, new Intent().putExtra("", true)).setup().get();
        // The back press goes through the dispatcher, so a registered callback can consume it, and
        // the screen must stay open.
        activity.getOnBackPressedDispatcher().onBackPressed();
        assertFalse(activity.isFinishing());
        activity.findViewById(R.id.tv_skip).performClick();
        assertTrue(activity.isFinishing());
        // At a free launch, skip starts the main screen rather than only closing.
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
