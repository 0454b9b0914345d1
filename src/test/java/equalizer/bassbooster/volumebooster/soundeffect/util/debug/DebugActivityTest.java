/*
 * Drives the debug screens under Robolectric: the sidebar's version row opens the debug menu,
 * whose rows open JSON editors for the remote and app configs that save through DebugConfigStore
 * and are read back. The @Before step nulls the DebugConfigStore and PlayerPreferences singletons
 * and clears PreferenceStore's cache, so each test rebuilds them from preferences. The first test
 * also nulls the store partway through, so that a saved edit is checked as it is read back fresh.
 * follow and edit are the shared steps: follow checks which screen the last click started and
 * builds it from that intent, and edit types JSON into et_json, presses save and drains the main
 * looper.
 */
package equalizer.bassbooster.volumebooster.soundeffect.util.debug;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import app.callbacks.DebugConfigStore;
import app.config.PlayerPreferences;
import app.permission.PreferenceStore;
import equalizer.bassbooster.volumebooster.soundeffect.R;
import equalizer.bassbooster.volumebooster.soundeffect.setting.SettingsFragment;
import referrer.ReferrerStore;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DebugActivityTest {

    /**
     * Runs before each test so that a singleton built by an earlier test does not carry its state
     * into the next one.
     */
    @Before
    public void freshStore() {
        DebugConfigStore.instance = null;
        PlayerPreferences.instance = null;
        PreferenceStore.cache.clear();
    }

    /**
     * getNextStartedActivity removes the intent from the shadow's queue. A click that started
     * nothing yields null, and the test then fails with a NullPointerException at getComponent.
     * setup() runs create, start and resume, so the returned screen has its views.
     */
    private static <T extends Activity> T follow(Activity from, Class<T> screen) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(screen, next).setup().get();
    }

    /**
     * The looper is drained after save so that any work the click posts to the main thread has run
     * before the caller reads the store.
     */
    private static void edit(Activity editor, String json) {
        ((EditText) editor.findViewById(R.id.et_json)).setText(json);
        editor.findViewById(R.id.btn_save).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void sidebarDebugRowEditsAppAndRemoteConfig() throws Exception {
        // The sidebar on a started screen (its onResume reads prefs under the shared blank key).
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).create().start().get();
        SettingsFragment sidebar = new SettingsFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, sidebar).commitNow();
        // The fragment was committed with commitNow above, so its views, including tvVersion,
        // exist when this click runs.
        sidebar.tvVersion.performClick();
        DebugActivity debug = follow(host, DebugActivity.class);

        // Remote config: the defaults are shown, an edit is saved and shown again on the next open.
        debug.findViewById(R.id.tv_remote_config).performClick();
        DebugRemoteConfigActivity remote = follow(debug, DebugRemoteConfigActivity.class);
        String shown = ((EditText) remote.findViewById(R.id.et_json)).getText().toString();
        // The shown text is passed as the message, so a failure prints the whole JSON the editor
        // displayed.
        assertTrue(shown, shown.contains("\"show_rate\":\"1\""));
        edit(remote, "{\"show_rate\":\"0\"}");
        // Dropping the singleton makes the next open build a new store, so the assertion below
        // sees what was saved and not an object kept from before.
        DebugConfigStore.instance = null;
        debug.findViewById(R.id.tv_remote_config).performClick();
        remote = follow(debug, DebugRemoteConfigActivity.class);
        assertEquals("{\"show_rate\":\"0\"}", ((EditText) remote.findViewById(R.id.et_json)).getText().toString());

        // App config: the pre-install switch edited here is what the install type is read from.
        debug.findViewById(R.id.tv_app_config).performClick();
        DebugAppConfigActivity app = follow(debug, DebugAppConfigActivity.class);
        // With the default app config the install type reads as 2; after is_preinstall is saved as
        // 0 it reads as 1. This ties ReferrerStore's result to the config edited here.
        assertEquals(2, ReferrerStore.readInstallType());
        edit(app, "{\"is_preinstall\":\"0\"}");
        assertEquals("0", new JSONObject(DebugConfigStore.instance.getAppConfigJson()).getString("is_preinstall"));
        assertEquals(1, ReferrerStore.readInstallType());
    }

    @Test
    public void resetKeepsOwnKeysAndBrokenJsonFallsBackToDefaults() throws Exception {
        DebugAppConfigActivity app = Robolectric.buildActivity(DebugAppConfigActivity.class).setup().get();
        edit(app, "{\"main_banner\":\"0\",\"own_key\":\"x\"}");
        // A second editor is built so that reset runs on the JSON as reloaded when the editor
        // opens, not on the first editor's text.
        app = Robolectric.buildActivity(DebugAppConfigActivity.class).setup().get();
        app.findViewById(R.id.btn_reset).performClick();
        // Reset puts default keys back (main_banner returns to 1 after being saved as 0) but keeps
        // keys that are not among the defaults, such as own_key.
        JSONObject reset = new JSONObject(DebugConfigStore.instance.getAppConfigJson());
        assertEquals("1", reset.getString("main_banner"));
        assertEquals("x", reset.getString("own_key"));

        // A stored text that is no JSON is replaced by the defaults when the editor opens.
        DebugConfigStore.instance.setRemoteConfigJson("not json");
        // Opening the editor is the only step needed here. The default value read below shows the
        // unparsable text was replaced.
        Robolectric.buildActivity(DebugRemoteConfigActivity.class).setup();
        JSONObject remote = new JSONObject(DebugConfigStore.instance.getRemoteConfigJson());
        assertEquals(120000L, remote.getLong("v6_open_ad_load_time_interval"));

        // The debug screen's dialog entry shows the screen ratio.
        DebugActivity debug = Robolectric.buildActivity(DebugActivity.class).setup().get();
        debug.findViewById(R.id.tv_debug_dialog).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The dialog goes through the fragment manager, so after idling it is the first fragment
        // listed.
        assertTrue(debug.getSupportFragmentManager().getFragments().get(0) instanceof app.callbacks.DebugInfoDialog);
    }
}
