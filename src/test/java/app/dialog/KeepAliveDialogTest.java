/*
 * Checks the battery-optimisation sheets of the main screen. setUp creates MainActivity and opens
 * the keep-alive sheet through MainDialogCallback, which leaves it in pendingDialog. allow() taps
 * the allow button and returns the settings request that the tap starts for a result. A cancelled
 * result opens the refuse sheet, whose button starts the same request again. A later OK result,
 * once the app is exempt, opens no further sheet.
 */
package app.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.PowerManager;
import android.provider.Settings;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import app.action.MainDialogCallback;
import equalizer.bassbooster.volumebooster.soundeffect.R;
import equalizer.bassbooster.volumebooster.soundeffect.main.MainActivity;
import equalizer.bassbooster.volumebooster.soundeffect.main.MainScreen;

@RunWith(RobolectricTestRunner.class)
public class KeepAliveDialogTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private MainActivity main;

    @Before
    public void setUp() {
        MainScreen.freshProcess();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class);
        MainScreen.create(controller);
        main = controller.get();
        // false gives the keep-alive sheet; the protect test passes true for the other one.
        new MainDialogCallback(main, false).invoke(true);
    }

    private ShadowActivity.IntentForResult allow(Dialog dialog) {
        dialog.findViewById(R.id.bt_allow).performClick();
        // 300 ms of idling lets the work the click posted run before the started activity is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        return shadowOf(main).getNextStartedActivityForResult();
    }

    @Test
    public void keepAliveSheetAsksToLeaveTheBatteryOptimisation() {
        KeepAliveDialog sheet = main.pendingDialog;
        assertTrue(sheet.isShowing());
        assertEquals(main.getString(R.string.keep_alive_des, main.getString(R.string.app_name)),
                ((TextView) sheet.findViewById(R.id.tv_des)).getText().toString());

        ShadowActivity.IntentForResult request = allow(sheet);
        assertFalse(sheet.isShowing());
        assertEquals(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS, request.intent.getAction());
        // The request names this app through a package: URI.
        assertEquals("package:" + app.getPackageName(), request.intent.getDataString());
        // Started for a result with the screen's dialog request code, so the outcome comes back to
        // the activity.
        assertEquals(main.requestCodeDialog, request.requestCode);
    }

    @Test
    public void protectSheetKeepsItsLayoutHeadline() {
        new MainDialogCallback(main, true).invoke(true);
        assertEquals(main.getString(R.string.keep_alive_protect_tip),
                ((TextView) main.pendingDialog.findViewById(R.id.tv_tip)).getText().toString());
    }

    @Test
    public void refusedRequestOffersTheRefuseSheetOnceAndAGrantEndsIt() {
        ShadowActivity.IntentForResult request = allow(main.pendingDialog);
        // The user backing out of the settings screen comes back as RESULT_CANCELED.
        shadowOf(main).receiveResult(request.intent, Activity.RESULT_CANCELED, null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        Dialog refuse = ShadowDialog.getLatestDialog();
        assertTrue(refuse instanceof KeepAliveRefuseDialog && refuse.isShowing());

        refuse.findViewById(R.id.bt_allow).performClick();
        assertFalse(refuse.isShowing());
        // The refuse sheet's request is read from the application's queue of started activities.
        Intent again = shadowOf(app).getNextStartedActivity();
        assertEquals(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS, again.getAction());

        PowerManager power = (PowerManager) app.getSystemService(Context.POWER_SERVICE);
        // Marking the app exempt and returning OK must open no second refuse sheet, so the latest
        // dialog stays the first one.
        shadowOf(power).setIgnoringBatteryOptimizations(app.getPackageName(), true);
        shadowOf(main).receiveResult(request.intent, Activity.RESULT_OK, null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertTrue("no second refuse sheet once exempted", ShadowDialog.getLatestDialog() == refuse);
    }
}
