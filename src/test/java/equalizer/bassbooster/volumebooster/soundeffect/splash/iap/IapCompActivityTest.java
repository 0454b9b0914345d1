/*
 * Exercises the compact subscription screen, opened through the app's subscribe intent with the
 * FAQ source. With nothing bought, pressing continue ends in a failure toast and the screen stays
 * open. A purchase reported through the shared BillingManager records the source and closes the
 * screen with RESULT_OK. The owned subscription then lets continue close with OK directly, while
 * skip closes with RESULT_CANCELED. Preferences are cleared before each test and purchases after
 * it, because both live in shared static state.
 */
package equalizer.bassbooster.volumebooster.soundeffect.splash.iap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import analytics.LanguageManager;
import app.permission.PreferenceStore;
import billing.BillingManager;
import billing.SubscribeSource;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.bumptech.glide.d_2;
import equalizer.bassbooster.volumebooster.soundeffect.R;

import java.util.Collections;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class IapCompActivityTest {
    /**
     * JUnit creates a new test instance for each test, so this field is set again for every test.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void freshPrefs() {
        PreferenceStore.cache.clear();
    }

    @After
    public void unpaid() {
        // Purchases held by the shared BillingManager outlive the test, so they are cleared to
        // keep later tests unpaid.
        BillingManager.shared.get(app).purchases.clear();
    }

    private IapCompActivity open() {
        // The intent comes from the app's own factory, so the screen receives the source extra in
        // the form it reads, here SubscribeSource.FAQ.
        return Robolectric.buildActivity(IapCompActivity.class,
                LanguageManager.createSubscribeIntent(app, SubscribeSource.FAQ)).setup().get();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void offersShownAndUnpaidPurchaseHandled() {
        IapCompActivity activity = open();
        assertEquals("$11.99", text(activity, R.id.tv_yearly_price));
        assertEquals("$2.99", text(activity, R.id.tv_monthly_price));

        activity.findViewById(R.id.tv_continue).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The failure toast uses a custom view, so its text is read from tv_tip and not from a
        // plain toast message.
        TextView tip = ShadowToast.getLatestToast().getView().findViewById(R.id.tv_tip);
        assertEquals(activity.getString(R.string.iap_load_failed), tip.getText().toString());
        assertTrue(activity.findViewById(R.id.tv_continue).isClickable());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void purchaseOrOwnedSubscriptionClosesWithResultAndSkipCancels() throws Exception {
        // The store reports the purchase: it is recorded with the screen's source and the screen
        // closes with OK.
        IapCompActivity activity = open();
        activity.findViewById(R.id.view_plan_monthly).performClick();
        assertTrue(activity.findViewById(R.id.iv_monthly).isSelected());
        // A minimal purchase built from JSON is passed to the same update callback that the
        // billing client would call.
        Purchase purchase = new Purchase("{\"purchaseState\":0}", "");
        BillingManager.shared.get(app).onPurchasesUpdated(
                new BillingResult(BillingClient.BillingResponseCode.OK, ""), Collections.singletonList(purchase));
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // The stored record is JSON, and its source field holds the lowercase name of the source
        // the screen was opened with: FAQ is stored as faq.
        JSONObject record = new JSONObject(d_2.v(app).getString("last_purchase", ""));
        assertEquals("faq", record.getString("source"));

        // Already subscribed (set by the test above): continue closes with OK without a purchase.
        activity = open();
        activity.findViewById(R.id.tv_continue).performClick();
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());

        // Skip closes with RESULT_CANCELED even while a subscription is owned.
        activity = open();
        activity.findViewById(R.id.tv_skip).performClick();
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
    }
}
