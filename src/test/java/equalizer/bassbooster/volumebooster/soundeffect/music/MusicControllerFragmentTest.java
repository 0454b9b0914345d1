/*
 * Drives the music player panel in a plain themed activity and checks how it finds the chosen
 * player, binds the notification listener service and forwards the player's state and key presses.
 * The helper methods set up the shared pieces: a fake installed player, the stored choice and the
 * listener access, with the bind answered by a service instance the test holds. A test then hosts
 * the panel, waits for the bind from the panel's own thread, and drives media sessions through
 * Robolectric shadows. Static singletons are reset before each test, because Robolectric keeps
 * class state between tests in one run.
 */
package equalizer.bassbooster.volumebooster.soundeffect.music;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.media.MediaMetadata;
import android.media.session.MediaController;
import android.media.session.MediaSession;
import android.media.session.MediaSessionManager;
import android.media.session.PlaybackState;
import android.os.Environment;
import android.os.Looper;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.config.PlayerPreferences;
import app.handler.EventReceiver;
import app.ui.support.ForegroundState;
import app.navigation.DialogManager;
import app.permission.PreferenceStore;
import app.ui.support.AppServiceLocator;
import equalizer.bassbooster.volumebooster.soundeffect.R;
import equalizer.bassbooster.volumebooster.soundeffect.main.MainActivity;
import equalizer.bassbooster.volumebooster.soundeffect.main.MainScreen;
import equalizer.bassbooster.volumebooster.soundeffect.music.service.MusicControllerService;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;

/**
 * The player panel, hosted as MainActivity hosts it but in a plain activity with the app theme (MainActivity's
 * signature check ends the process on this host).
 */
@RunWith(RobolectricTestRunner.class)
public class MusicControllerFragmentTest {
    /**
     * Package of the fake player; sessions and the stored choice must use this same name for the
     * panel to match them.
     */
    static final String PLAYER = "com.example.player";
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void freshProcess() {
        // Null singletons make the next access build fresh objects, so nothing stored by an
        // earlier test leaks in; the cache is checked for null because it may not exist yet.
        PlayerPreferences.instance = null;
        ForegroundState.instance = null;
        if (PreferenceStore.cache != null) PreferenceStore.cache.clear();
        // A dialog flag left set by an earlier test could stop the panel from showing its own
        // dialog.
        DialogManager.isShowing = false;
        // No notification access yet (an empty list, so that the compat library's cached list is read again).
        Settings.Secure.putString(app.getContentResolver(), "enabled_notification_listeners", "");
    }

    static void installPlayer(Application app, String pkg) {
        // The shadow package manager reports this package as able to receive ACTION_MEDIA_BUTTON,
        // so it is treated as an installed player; a package without it is seen as gone.
        ComponentName receiver = new ComponentName(pkg, pkg + ".MediaButtonReceiver");
        shadowOf(app.getPackageManager()).addReceiverIfNotPresent(receiver);
        shadowOf(app.getPackageManager()).addIntentFilterForReceiver(receiver, new IntentFilter(Intent.ACTION_MEDIA_BUTTON));
    }

    static AppCompatActivity host(Fragment fragment) {
        return hostController(fragment).get();
    }

    static ActivityController<AppCompatActivity> hostController(Fragment fragment) {
        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class);
        // The theme must be set before setup, because setup runs onCreate and the AppCompat views
        // inflate against it.
        controller.get().setTheme(R.style.AppTheme_DefaultTheme);
        AppCompatActivity activity = controller.setup().get();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        // Idling runs the work the fragment posts to the main thread while it starts.
        shadowOf(Looper.getMainLooper()).idle();
        return controller;
    }

    /** A player is chosen and the user has given notification access; the system binds the listener service. */
    private MusicControllerService playerChosenWithAccess() {
        installPlayer(app, PLAYER);
        // Stores PLAYER as the chosen player through the same preference the panel reads.
        PlayerPreferences.preferenceManager.getAdsPrefs(app).setUserId(PLAYER);
        ComponentName listener = new ComponentName(app, MusicControllerService.class);
        Settings.Secure.putString(app.getContentResolver(), "enabled_notification_listeners", listener.flattenToString());
        MusicControllerService service = Robolectric.buildService(MusicControllerService.class).create().get();
        // Routes any bindService for the listener component to this service's binder, so the panel
        // talks to the instance the test returns.
        shadowOf(app).setComponentNameAndServiceForBindService(listener, service.onBind(new Intent()));
        return service;
    }

    /** The panel binds the service from a thread of its own. */
    private static void awaitBound(MusicControllerFragment fragment) throws InterruptedException {
        // Polls up to 100 times with 10 ms sleeps, about one second in all. Each round idles the
        // main looper so that bind callbacks posted there are delivered; without the idle the loop
        // would never see the service.
        for (int i = 0; i < 100 && fragment.getMusicService() == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNotNull(fragment.getMusicService());
    }

    @Test
    public void controlsGoToChosenPlayerAndItsTrackIsShown() throws Exception {
        MusicControllerService service = playerChosenWithAccess();
        // The chosen player and another app have active media sessions.
        MediaController other = new MediaSession(app, "other").getController();
        shadowOf(other).setPackageName("com.example.other");
        MediaController player = new MediaSession(app, "player").getController();
        shadowOf(player).setPackageName(PLAYER);
        MediaSessionManager sessions = (MediaSessionManager) app.getSystemService(Context.MEDIA_SESSION_SERVICE);
        shadowOf(sessions).addController(other);
        shadowOf(sessions).addController(player);

        MusicControllerFragment fragment = new MusicControllerFragment();
        host(fragment);
        awaitBound(fragment);
        // Only the chosen package's session is taken; "other" is also active but must get no
        // callback.
        assertEquals(player, service.mediaController);
        assertEquals(1, shadowOf(player).getCallbacks().size());
        assertTrue(shadowOf(other).getCallbacks().isEmpty());

        shadowOf(player).executeOnPlaybackStateChanged(new PlaybackState.Builder().setState(PlaybackState.STATE_PLAYING, 0, 1f).build());
        shadowOf(player).executeOnMetadataChanged(new MediaMetadata.Builder()
                .putString(MediaMetadata.METADATA_KEY_TITLE, "Song").putString(MediaMetadata.METADATA_KEY_ARTIST, "Singer").build());
        shadowOf(Looper.getMainLooper()).idle();
        View root = fragment.getView();
        // While playing, the play button is not selected; the selected state marks paused.
        assertFalse(root.findViewById(R.id.iv_play).isSelected());
        // Title and artist travel under the same hidden (blank) bundle key, so the artist, put last, shows in both.
        assertEquals("Singer", ((TextView) root.findViewById(R.id.tv_song_name)).getText().toString());
        assertEquals("Singer", ((TextView) root.findViewById(R.id.tv_song_artist)).getText().toString());

        // This first click happens while the state is playing, so it sends the toggle key (85);
        // after the pause below, the same button sends play (126).
        root.findViewById(R.id.iv_play).performClick();
        root.findViewById(R.id.iv_next).performClick();
        root.findViewById(R.id.iv_pre).performClick();
        shadowOf(player).executeOnPlaybackStateChanged(new PlaybackState.Builder().setState(PlaybackState.STATE_PAUSED, 0, 0f).build());
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(root.findViewById(R.id.iv_play).isSelected());
        root.findViewById(R.id.iv_play).performClick();
        List<String> keys = new ArrayList<>();
        for (KeyEvent e : shadowOf((AudioManager) app.getSystemService(Context.AUDIO_SERVICE)).getDispatchedMediaKeyEvents()) {
            // Each event is written as its key code plus "v" for down or "^" for up, so one press
            // reads "85v", "85^".
            keys.add(e.getKeyCode() + (e.getAction() == KeyEvent.ACTION_DOWN ? "v" : "^"));
        }
        // Every press sends a down then an up event: 85 is media play/pause, 87 next, 88 previous
        // and 126 play, in click order.
        assertEquals(List.of("85v", "85^", "87v", "87^", "88v", "88^", "126v", "126^"), keys);
    }

    @Test
    public void goneOrMissingPlayerIsForgottenAndReported() {
        // This package is never installed, so the panel should treat the stored choice as gone.
        PlayerPreferences.preferenceManager.getAdsPrefs(app).setUserId("com.example.uninstalled");
        MusicControllerFragment fragment = new MusicControllerFragment();
        host(fragment);
        View root = fragment.getView();
        // The default "unset" only comes back if the key is absent, so this checks that the choice
        // was overwritten, not just never written.
        assertEquals("", AppServiceLocator.getPrefsStore(app).getString(PlayerPreferences.userIdKey, "unset"));
        assertEquals(app.getString(R.string.no_music_playing), ((TextView) root.findViewById(R.id.tv_song_name)).getText().toString());
        assertEquals(View.VISIBLE, root.findViewById(R.id.tv_tap_open_player).getVisibility());
        // No access was granted, so the panel must not bind the listener service at all.
        assertTrue(shadowOf(app).getBoundServiceConnections().isEmpty());

        // With no player on the device a tap only tells so.
        root.findViewById(R.id.iv_play).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Exactly one toast and no dialog: the tap only reports the missing player.
        assertEquals(1, ShadowToast.shownToastCount());
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void resumingWithAccessButNoPlayerLeavesNoReceiverBehind() throws Exception {
        ComponentName listener = new ComponentName(app, MusicControllerService.class);
        Settings.Secure.putString(app.getContentResolver(), "enabled_notification_listeners", listener.flattenToString());
        MusicControllerFragment fragment = new MusicControllerFragment();
        ActivityController<AppCompatActivity> controller = hostController(fragment);
        AppCompatActivity activity = controller.get();
        // Two pause/resume rounds still leave one receiver, so resume must not register a second
        // copy.
        controller.pause().resume().pause().resume();
        assertEquals(1, receiversOf(fragment));

        activity.getSupportFragmentManager().beginTransaction().remove(fragment).commitNow();
        // Removing the fragment must unregister it, because the manager outlives the fragment.
        assertEquals(0, receiversOf(fragment));
    }

    @Test
    public void aSkinChangeReleasesTheReplacedPanelsReceiver() throws Exception {
        MainScreen.freshProcess();
        // Gives StatFs real block counts for the data directory, so size queries on it during the
        // main activity's start return values.
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 1_000_000, 500_000, 500_000);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class);
        MainScreen.create(controller);
        MainActivity main = MainScreen.resume(controller);
        MusicControllerFragment old = main.findMusicFragment();
        assertEquals(1, receiversOf(old));
        try {
            MainScreen.changeSkin(main, "free1");
        } finally {
            // Stopping the audio setup thread in finally keeps it from outliving the test even
            // when the skin change throws.
            main.audioInitThread.interrupt();
        }

        assertFalse(old.isAdded());
        assertEquals(0, receiversOf(old));
    }

    /** The panel's receivers among the app's local broadcast registrations (the manager lives for the whole process). */
    private long receiversOf(MusicControllerFragment fragment) throws Exception {
        // The receivers map is private, so reflection reads it; its keys are the registered
        // receivers.
        Field registrations = LocalBroadcastManager.class.getDeclaredField("mReceivers");
        registrations.setAccessible(true);
        Map<?, ?> receivers = (Map<?, ?>) registrations.get(LocalBroadcastManager.getInstance(app));
        // Counting only EventReceivers whose target is this fragment keeps other registrations in
        // the shared manager out of the count.
        return receivers.keySet().stream().filter(r -> r instanceof EventReceiver && ((EventReceiver) r).target == fragment).count();
    }

    @Test
    public void laterPlayerSessionIsFollowedAndLeavingReleasesIt() throws Exception {
        MusicControllerService service = playerChosenWithAccess();
        MusicControllerFragment fragment = new MusicControllerFragment();
        AppCompatActivity activity = host(fragment);
        awaitBound(fragment);
        // Bound with no player session yet, so there is nothing to control.
        assertNull(service.mediaController);
        MediaController player = new MediaSession(app, "player").getController();
        shadowOf(player).setPackageName(PLAYER);
        shadowOf((MediaSessionManager) app.getSystemService(Context.MEDIA_SESSION_SERVICE)).addController(player);
        // The session added after the bind is picked up once the main looper runs; no new bind is
        // needed.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(player, service.mediaController);
        assertEquals(1, shadowOf(player).getCallbacks().size());

        activity.getSupportFragmentManager().beginTransaction().remove(fragment).commitNow();
        // Leaving must drop the player callback, clear the controller and unbind exactly once.
        assertTrue(shadowOf(player).getCallbacks().isEmpty());
        assertNull(service.mediaController);
        assertEquals(1, shadowOf(app).getUnboundServiceConnections().size());
    }
}
