package equalizer.bassbooster.volumebooster.soundeffect.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import app.config.PlayerPreferences;
import app.config.RemoteConfig;
import app.navigation.DialogManager;
import app.permission.PreferenceStore;
import app.playerdialog.MusicSelectDialog;
import app.rating.RateDialog;
import app.ui.support.AppServiceLocator;
import equalizer.bassbooster.volumebooster.soundeffect.R;
import equalizer.bassbooster.volumebooster.soundeffect.border.MellaBexActivity;
import equalizer.bassbooster.volumebooster.soundeffect.producelib.TermsOfUseActivity;
import equalizer.bassbooster.volumebooster.soundeffect.skin.ThemeSettingActivity;
import equalizer.bassbooster.volumebooster.soundeffect.splash.lan.SplashLanActivity;
import equalizer.bassbooster.volumebooster.soundeffect.util.debug.DebugActivity;
import ltd.zank.common.core.activity.PolicyActivity;
import ltd.zank.feedback.FeedbackActivity;
import zenlerel.EqBandSwitchDialog;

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

/**
 * The sidebar, hosted as MainActivity's drawer hosts it but in a plain activity with the app theme (MainActivity's
 * signature check ends the process on this host). Every preference key is the hidden blank one, so the rows run in
 * an order where each read finds the type it expects, and each written flag is read back right after its row.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsFragmentTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private SettingsFragment fragment;
    private AppCompatActivity activity;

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

    private Intent click(int id) {
        fragment.getView().findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        return shadowOf(activity).getNextStartedActivity();
    }

    private static String target(Intent intent) {
        return intent.getComponent().getClassName();
    }

    private Dialog shownDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.dismiss();
        ShadowDialog.reset();
        return dialog;
    }

    private boolean storedFlag() {
        return AppServiceLocator.getPrefsStore(app).getBoolean(PlayerPreferences.normalizeKey, true);
    }

    @Test
    public void eachRowDoesItsAction() {
        // On this host the sidebar opens only with the microphone granted: without it, its resume writes a flag
        // under the shared blank key and then reads the player name from it.
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        ComponentName player = new ComponentName("com.example.player", "com.example.player.MediaButtonReceiver");
        shadowOf(app.getPackageManager()).addReceiverIfNotPresent(player);
        shadowOf(app.getPackageManager()).addIntentFilterForReceiver(player, new IntentFilter(Intent.ACTION_MEDIA_BUTTON));
        fragment = new SettingsFragment();
        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class);
        controller.get().setTheme(R.style.AppTheme_DefaultTheme);
        activity = controller.setup().get();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        assertEquals(View.VISIBLE, fragment.getView().findViewById(R.id.view_rate_us).getVisibility());

        assertEquals(FeedbackActivity.class.getName(), target(click(R.id.view_feedback)));
        assertNull(click(R.id.view_rate_us));
        assertTrue(shownDialog() instanceof RateDialog);
        Intent policy = click(R.id.view_privacy_policy);
        assertEquals(PolicyActivity.class.getName(), target(policy));
        assertEquals(app.getString(R.string.privacy_policy), policy.getStringExtra("title"));
        assertEquals(TermsOfUseActivity.class.getName(), target(click(R.id.view_terms)));
        assertEquals(DebugActivity.class.getName(), target(click(R.id.tv_version)));
        assertEquals(ThemeSettingActivity.class.getName(), target(click(R.id.view_themes)));
        assertFalse(storedFlag());
        assertEquals(MellaBexActivity.class.getName(), target(click(R.id.view_border_setting)));
        assertNull(click(R.id.view_player_setting));
        assertTrue(shownDialog() instanceof MusicSelectDialog);

        // Memory boost, vibration and spectrum each flip their switch and store it (all under the one blank key).
        View memory = fragment.getView().findViewById(R.id.rb_boost_memory);
        assertFalse(memory.isSelected());
        click(R.id.view_boost_memory_click);
        assertTrue(memory.isSelected());
        assertTrue(storedFlag());
        View vibrate = fragment.getView().findViewById(R.id.rb_vibrate_setting);
        assertTrue(vibrate.isSelected());
        click(R.id.view_vibrate_setting);
        assertFalse(vibrate.isSelected());
        assertFalse(storedFlag());
        View spectrum = fragment.getView().findViewById(R.id.rb_music_spectrum);
        assertTrue(spectrum.isSelected());
        click(R.id.view_music_spectrum);
        click(R.id.view_music_spectrum);
        assertTrue(spectrum.isSelected());
        assertTrue(storedFlag());
        assertNull(click(R.id.view_type_eq));
        assertTrue(shownDialog() instanceof EqBandSwitchDialog);

        assertEquals(SplashLanActivity.class.getName(), target(click(R.id.view_language)));
    }
}
