/*
 * Robolectric tests of the player chooser, opened from the sidebar and from the player panel, and
 * of the notification-access request and its guide screen. freshProcess clears shared state,
 * clears notification access and registers one fake media-button receiver, so the chooser lists
 * one row. host puts each fragment into a themed AppCompatActivity. pickFirstRow lays out the
 * chooser's list and clicks that row. The tests then check the stored player package, the dialogs
 * shown and the activities started.
 */
package app.playerdialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.provider.Settings;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.config.PlayerPreferences;
import app.navigation.ContextUtil;
import app.navigation.DialogManager;
import app.permission.PreferenceStore;
import app.ui.support.AppServiceLocator;
import equalizer.bassbooster.volumebooster.soundeffect.ExitTrap;
import equalizer.bassbooster.volumebooster.soundeffect.R;
import equalizer.bassbooster.volumebooster.soundeffect.main.MainActivity;
import equalizer.bassbooster.volumebooster.soundeffect.music.MusicControllerFragment;
import equalizer.bassbooster.volumebooster.soundeffect.music.PermissionGuideActivity;
import equalizer.bassbooster.volumebooster.soundeffect.music.service.MusicControllerService;
import equalizer.bassbooster.volumebooster.soundeffect.setting.SettingsFragment;

import java.io.File;
import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/**
 * Player choice from the sidebar and from the player panel, and the notification-access request with its guide.
 * The fragments sit in a plain activity with the app theme: MainActivity's signature check ends the process here.
 */
@RunWith(RobolectricTestRunner.class)
public class MusicSelectDialogTest {
    /**
     * The fake player's package, used to build the media-button receiver and compared with the
     * stored choice.
     */
    static final String PLAYER = "com.example.player";
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void freshProcess() {
        // Clearing the preferences singleton, the prefs cache and DialogManager's showing flag
        // keeps one test's dialogs and flags out of the next.
        PlayerPreferences.instance = null;
        if (PreferenceStore.cache != null) PreferenceStore.cache.clear();
        DialogManager.isShowing = false;
        // No notification access yet (an empty list, so that the compat library's cached list is read again).
        Settings.Secure.putString(app.getContentResolver(), "enabled_notification_listeners", "");
        ComponentName receiver = new ComponentName(PLAYER, PLAYER + ".MediaButtonReceiver");
        shadowOf(app.getPackageManager()).addReceiverIfNotPresent(receiver);
        // A receiver that handles ACTION_MEDIA_BUTTON is what the chooser lists; pickFirstRow
        // expects exactly this one row.
        shadowOf(app.getPackageManager()).addIntentFilterForReceiver(receiver, new IntentFilter(Intent.ACTION_MEDIA_BUTTON));
    }

    private static AppCompatActivity host(Fragment fragment) {
        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class);
        // The theme is set before setup, so the fragments inflate their views with the app theme.
        controller.get().setTheme(R.style.AppTheme_DefaultTheme);
        AppCompatActivity activity = controller.setup().get();
        // commitNow adds the fragment at once, so its view exists when the method returns.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        idle(0);
        return activity;
    }

    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private static void pickFirstRow(Dialog dialog) {
        RecyclerView list = dialog.findViewById(R.id.rv_music_list);
        list.measure(1080, 1920);
        // Without a measure and layout the RecyclerView creates no child rows. The plain 1080 and
        // 1920 carry no mode bits, so they are UNSPECIFIED measure specs.
        list.layout(0, 0, 1080, 1920);
        assertEquals(1, list.getChildCount());
        list.getChildAt(0).performClick();
        idle(0);
    }

    @Test
    public void sidebarChoiceIsStoredThenAccessSettingsOpenWithGuide() {
        // The sidebar opens on this host only with the microphone granted (its resume writes a flag under the shared blank key).
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        SettingsFragment fragment = new SettingsFragment();
        AppCompatActivity activity = host(fragment);
        fragment.getView().findViewById(R.id.view_player_setting).performClick();
        idle(0);
        // The chooser is the most recent dialog created.
        Dialog chooser = ShadowDialog.getLatestDialog();
        assertTrue(chooser instanceof MusicSelectDialog);
        pickFirstRow(chooser);
        assertFalse(chooser.isShowing());
        assertEquals(PLAYER, AppServiceLocator.getPrefsStore(app).getString(PlayerPreferences.userIdKey, ""));
        // Picking a player also writes an icon file to the path ContextUtil gives.
        assertTrue(new File(ContextUtil.getIconFilePath(app)).exists());

        // Without notification access, a permission dialog follows the choice.
        Dialog allow = ShadowDialog.getLatestDialog();
        assertTrue(allow instanceof AllowPermissionDialog && allow.isShowing());
        allow.findViewById(R.id.bt_allow).performClick();
        idle(0);
        Intent guide = shadowOf(activity).getNextStartedActivity();
        Intent settings = shadowOf(activity).getNextStartedActivity();
        // The two starts can come in either order. The settings intent has only an action and no
        // component, so the one without a component is swapped into settings.
        if (guide.getComponent() == null) {
            Intent swap = guide;
            guide = settings;
            settings = swap;
        }
        assertEquals(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS, settings.getAction());
        assertEquals(PermissionGuideActivity.class.getName(), guide.getComponent().getClassName());
        // The sidebar marks itself for refresh so it rechecks access on its next pass.
        assertTrue(fragment.needsRefresh);

        // Once access is given, the sidebar brings the main screen back.
        Settings.Secure.putString(app.getContentResolver(), "enabled_notification_listeners",
                new ComponentName(app, MusicControllerService.class).flattenToString());
        // 250 ms of idling lets the sidebar see that access is granted and start MainActivity.
        idle(250);
        Intent back = shadowOf(activity).getNextStartedActivity();
        assertNotNull(back);
        assertEquals(MainActivity.class.getName(), back.getComponent().getClassName());

        // The guide's signature check stays in force: on this host it ends the process.
        ExitTrap.ExitCalled exit = null;
        // ExitTrap turns the process exit into something thrown, and find takes the exit record
        // out of what was caught.
        try (ExitTrap trap = new ExitTrap()) {
            Robolectric.buildActivity(PermissionGuideActivity.class, guide).setup();
        } catch (Throwable t) {
            // If nothing is thrown, exit stays null and the check below fails.
            exit = ExitTrap.find(t);
        }
        assertNotNull(exit);
    }

    @Test
    public void panelChooserStoresThePickedPlayer() {
        MusicControllerFragment fragment = new MusicControllerFragment();
        host(fragment);
        fragment.getView().findViewById(R.id.iv_play).performClick();
        // The panel's play button opens the chooser after a delay, so 250 ms is idled first.
        idle(250);
        Dialog chooser = ShadowDialog.getLatestDialog();
        assertTrue(chooser instanceof MusicSelectDialog && chooser.isShowing());
        pickFirstRow(chooser);
        assertEquals(PLAYER, AppServiceLocator.getPrefsStore(app).getString(PlayerPreferences.userIdKey, ""));
        assertEquals(PLAYER, fragment.getCurrentPackage());
        // After a pick, the panel reports the chosen package and DialogManager's showing flag is
        // cleared.
        assertFalse(DialogManager.isShowing);
    }
}
