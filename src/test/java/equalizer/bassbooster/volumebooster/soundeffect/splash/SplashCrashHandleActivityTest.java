/*
 * Checks the notice screen shown when the app finds itself damaged: an alert dialog with an
 * install button and a feedback button. The install button opens this app's page in the store app,
 * and the feedback button sends a mail intent carrying a device report; each of them finishes the
 * activity. The dialog's texts follow the device locale, so the last test switches the default
 * locale and restores it in a finally block. Setup clears cached preferences and any app language
 * chosen in an earlier test.
 */
package equalizer.bassbooster.volumebooster.soundeffect.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import java.util.Locale;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.permission.PreferenceStore;
import app.util.LocaleFocusHelper;

@RunWith(RobolectricTestRunner.class)
public class SplashCrashHandleActivityTest {

    @Before
    public void freshProcess() {
        // Both are cleared so that a cached preference or a language picked by an earlier test
        // cannot override the locale the notice uses.
        PreferenceStore.cache.clear();
        LocaleFocusHelper.appLanguage = null;
    }

    private AlertDialog notice() {
        // The newest dialog shown during the test is taken to be the notice, and it must already
        // be showing once setup() returns.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return dialog;
    }

    @Test
    public void installOpensTheStorePage() {
        SplashCrashHandleActivity activity = Robolectric.buildActivity(SplashCrashHandleActivity.class).setup().get();
        AlertDialog dialog = notice();
        assertEquals("Tip", shadowOf(dialog).getTitle().toString());
        assertEquals("Program corrupted, please reinstall the app from Google Play.", shadowOf(dialog).getMessage().toString());

        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        // The view intent names the store app by its package and carries the details page for this
        // app's own package id.
        assertEquals("https://play.google.com/store/apps/details?id=" + activity.getPackageName(), store.getDataString());
        assertEquals("com.android.vending", store.getPackage());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void feedbackMailsTheDeviceReport() {
        SplashCrashHandleActivity activity = Robolectric.buildActivity(SplashCrashHandleActivity.class).setup().get();
        notice().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        Intent mail = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND_MULTIPLE, mail.getAction());
        String body = mail.getStringExtra(Intent.EXTRA_TEXT);
        // The body must begin with the fixed tag line and system-info header and must include the
        // OS part; if the check fails, the body itself is printed as the message.
        assertTrue(body, body.startsWith("Tag:apk\n\n\nSystem info(App ") && body.contains(", OS "));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void noticeSpeaksTheDeviceLanguage() {
        Locale previous = Locale.getDefault();
        // Locale.setDefault changes state for the whole JVM, so the old default is put back in
        // finally even when an assertion fails.
        Locale.setDefault(Locale.GERMANY);
        try {
            SplashCrashHandleActivity activity = Robolectric.buildActivity(SplashCrashHandleActivity.class).setup().get();
            AlertDialog dialog = notice();
            assertEquals("Tipp", shadowOf(dialog).getTitle().toString());
            assertEquals("Installieren", dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        } finally {
            Locale.setDefault(previous);
        }
    }
}
