package app.rating;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;

import app.config.PlayerPreferences;
import app.config.RemoteConfig;
import app.navigation.DialogManager;
import app.permission.PreferenceStore;
import app.settings.sidebar.DialogDismissHandler;
import app.ui.support.AppServiceLocator;
import equalizer.bassbooster.volumebooster.soundeffect.R;
import equalizer.bassbooster.volumebooster.soundeffect.main.MainActivity;
import equalizer.bassbooster.volumebooster.soundeffect.setting.SettingsFragment;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class RateDialogTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void freshProcess() {
        PlayerPreferences.instance = null;
        if (PreferenceStore.cache != null) PreferenceStore.cache.clear();
        DialogManager.isShowing = false;
        // The remote rate switch, whose key is hidden, as a fetch that turned it on would set it.
        RemoteConfig.limitPolicy.getInstance().rateUsFlag = "1";
    }

    @After
    public void switchOff() {
        RemoteConfig.limitPolicy.getInstance().rateUsFlag = "0";
    }

    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private int storedStars() {
        return AppServiceLocator.getPrefsStore(app).getInt(0, PlayerPreferences.lastRatingKey);
    }

    @Test
    public void fiveStarsFromSidebarOpenStorePageAndThank() {
        // The sidebar (in a plain host: MainActivity's check ends the process here) opens only with the microphone
        // granted on this host, see SettingsFragmentTest.
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        SettingsFragment sidebar = new SettingsFragment();
        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class);
        controller.get().setTheme(R.style.AppTheme_DefaultTheme);
        AppCompatActivity activity = controller.setup().get();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, sidebar).commitNow();
        sidebar.getView().findViewById(R.id.view_rate_us).performClick();
        idle(0);
        Dialog rate = ShadowDialog.getLatestDialog();
        assertTrue(rate instanceof RateDialog && rate.isShowing());
        assertFalse(rate.findViewById(R.id.rate_tv_rate).isEnabled());

        rate.findViewById(R.id.rate_iv_star_5).performClick();
        rate.findViewById(R.id.rate_tv_rate).performClick();
        assertFalse(rate.isShowing());
        assertEquals(5, storedStars());
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("com.android.vending", store.getPackage());
        assertEquals("https://play.google.com/store/apps/details?id=" + app.getPackageName(), store.getDataString());

        idle(300);
        Dialog thanks = ShadowDialog.getLatestDialog();
        assertTrue(thanks instanceof ThanksDialog && thanks.isShowing());
        thanks.findViewById(R.id.rate_tv_positive).performClick();
        idle(200);
        assertFalse(thanks.isShowing());
    }

    @Test
    public void askRateStarsAndSwitch() {
        // The ask-rate dialog belongs to MainActivity, whose creation ends the process here: it is built, not created.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).get();
        // It shows, then its show counter reads an int where the time stamp just went (the shared blank key).
        assertThrows(ClassCastException.class, () -> RateDialogHelper.INSTANCE.showIfEligible(main, null));
        Dialog ask = ShadowDialog.getLatestDialog();
        assertTrue(ask instanceof AskRateDialog && ask.isShowing());
        // "Yes" shows the rate dialog; its event label then reads the same key as an int again.
        assertThrows(ClassCastException.class, () -> ask.findViewById(R.id.rate_tv_positive).performClick());
        RateDialog rate = (RateDialog) ShadowDialog.getLatestDialog();
        assertTrue(rate.isShowing());

        // A star toggles down to the one below it; the group under the fifth star gives five.
        rate.findViewById(R.id.rate_iv_star_1).performClick();
        assertEquals(1, rate.rating);
        rate.findViewById(R.id.rate_iv_star_1).performClick();
        assertEquals(0, rate.rating);
        assertFalse(rate.findViewById(R.id.rate_tv_rate).isEnabled());
        rate.findViewById(R.id.rate_group_star_5).performClick();
        assertEquals(5, rate.rating);
        rate.findViewById(R.id.rate_iv_star_3).performClick();
        assertEquals(3, rate.rating);
        // Fewer than five stars lead to feedback, but the language check reads a string where the stars just went
        // (the shared blank key), so on this host the feedback screen does not open.
        assertThrows(ClassCastException.class, () -> rate.findViewById(R.id.rate_tv_rate).performClick());
        assertEquals(3, storedStars());
        assertNull(shadowOf(main).getNextStartedActivity());

        // With the remote switch off nothing shows and the caller is told at once.
        RemoteConfig.limitPolicy.getInstance().rateUsFlag = "0";
        ShadowDialog.reset();
        DialogManager.isShowing = true;
        RateDialogHelper.INSTANCE.showDialog(main, false, new DialogDismissHandler(4));
        assertFalse(DialogManager.isShowing);
        assertNull(ShadowDialog.getLatestDialog());
    }
}
