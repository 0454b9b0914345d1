/*
 * Checks the two update-prompt button listeners through the preferences that d_2.v returns and
 * through the activity the store button starts. The first test presses later and then store on a
 * bare dialog. The second test turns on strict activity resolution and lets only a browser open
 * the URL, so the store button must start an intent with no package.
 */
package app.update;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;

import org.robolectric.RuntimeEnvironment;

import com.bumptech.glide.d_2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Nothing in the program shows the update prompt, so its two buttons are driven on a dialog here.
 */
@RunWith(RobolectricTestRunner.class)
public class UpdateClickListenerTest {
    private static final String URL = "https://play.google.com/store/apps/details?id=x";

    @Test
    public void storeButtonRecordsVersionAndOpensStorePage() {
        Application app = RuntimeEnvironment.getApplication();
        AlertDialog dialog = new AlertDialog.Builder(app).create();
        // Pressing later first raises the count from 0 to 1, so the store press's reset to 0 can
        // be seen.
        new UpdateLaterClickListener(app).onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
        SharedPreferences prefs = d_2.v(app);
        assertEquals(1, prefs.getInt("update_later_count", 0));

        new UpdateStoreClickListener(app, 42, URL).onClick(dialog, DialogInterface.BUTTON_POSITIVE);
        assertEquals(42, prefs.getInt("update_version", 0));
        // The -1 default tells a stored 0 apart from a missing key.
        assertEquals(0, prefs.getInt("update_later_count", -1));
        Intent store = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals(URL, store.getDataString());
        assertEquals("com.android.vending", store.getPackage());
    }

    @Test
    public void storeAppMissingFallsBackToAnyBrowser() {
        Application app = RuntimeEnvironment.getApplication();
        // With checks on, starting an intent that no registered activity resolves fails, as it
        // would when the store app is absent.
        shadowOf(app).checkActivities(true);
        android.content.pm.ResolveInfo browser = new android.content.pm.ResolveInfo();
        browser.activityInfo = new android.content.pm.ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "browser.Main";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_VIEW, android.net.Uri.parse(URL)), browser);
        // Button code 0 is not BUTTON_POSITIVE, so the listener is expected to act whatever button
        // code it receives.
        new UpdateStoreClickListener(app, 7, URL).onClick(new AlertDialog.Builder(app).create(), 0);
        Intent opened = shadowOf(app).getNextStartedActivity();
        // With no package set, any matching activity can open the page, and here that is the
        // browser.
        assertNull(opened.getPackage());
        assertEquals(URL, opened.getDataString());
        assertEquals(7, d_2.v(app).getInt("update_version", 0));
    }
}
