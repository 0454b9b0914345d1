/*
 * Checks RemoteConfigHelper's fetch against RemoteConfigClient's published map. It covers the
 * defaults before anything is published, published values reaching their consumers, and
 * common_config switching analytics events off. Every test starts from cleared singletons.
 * unpublish runs both before and after each test: it empties the map, fetches it into the client,
 * and resets the helper's instance and last fetch time. fetch() resets those same two fields so
 * getInstance starts a new fetch, then idles the main looper.
 */
package config.remote;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Bundle;
import android.os.Looper;

import com.google.android.gms.internal.measurement.zzef;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ads.LanguageSelectionNativeAd;
import app.config.PlayerPreferences;
import app.config.RemoteConfig;
import app.permission.PreferenceStore;
import app.settings.SettingsStore;
import app.support.AppUtils;
import remoteconfig.RemoteConfigClient;
import tracking.EventTracker;

@RunWith(RobolectricTestRunner.class)
public class RemoteConfigHelperTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void freshProcessState() {
        // What a new process starts with: the app's singletons outlive a test in this JVM.
        PreferenceStore.cache.clear();
        PlayerPreferences.instance = null;
        SettingsStore.instance = null;
        RemoteConfig.instance = null;
        // Setting -1 makes the analytics flag be read again on the next event.
        AppUtils.analyticsEnabled = -1;
        unpublish();
    }

    @After
    public void unpublish() {
        RemoteConfigClient.published.clear();
        // Fetching the empty map leaves the client with no published values for the next test.
        RemoteConfigClient.getInstance().fetch();
        RemoteConfigHelper.instance = null;
        RemoteConfigHelper.lastFetchTimeMillis = -1L;
    }

    private static void fetch() {
        RemoteConfigHelper.instance = null;
        RemoteConfigHelper.lastFetchTimeMillis = -1L;
        RemoteConfigHelper.getInstance();
        // The idle runs the fetch's completion, which is posted to the main looper.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void defaultsServedThenFetchedValuesApplied() {
        fetch();
        RemoteConfig config = RemoteConfig.limitPolicy.getInstance();
        config.loadConfig(app);
        // These are the default values, since nothing has been published yet.
        assertEquals("1", config.interstitialFlag);
        assertEquals(120000L, config.adInterval);
        assertEquals(50L, config.getMemoryRequired());
        assertEquals(15000L, config.getGuideFullLoadingTimeMs());
        String fallback = LanguageSelectionNativeAd.instance.getConfigKey(app);
        assertTrue(fallback.startsWith("ca-app-pub-0000000000000000/"));

        for (String key : new String[]{"R_N_jYlv02", "R_N_jYlv02_mg", "R_N_jYlv02_ydyn"}) {
            // The same JSON goes under all three keys, and the ad's config key is taken from its
            // "a" entry.
            RemoteConfigClient.published.put(key, "{\"a\":\"ca-app-pub-1/lan\",\"b\":\"\"}");
        }
        fetch();
        // A completed fetch sets the last fetch time above zero.
        assertTrue(RemoteConfigHelper.lastFetchTimeMillis > 0);
        assertEquals("ca-app-pub-1/lan", LanguageSelectionNativeAd.instance.getConfigKey(app));
    }

    @Test
    public void eventsLoggedUnlessRemoteConfigTurnsThemOff() {
        zzef analytics = FirebaseAnalytics.getInstance(app).a;
        EventTracker.track("action", "Equalizer", app, "Screen_PV", false);
        StringBuilder longText = new StringBuilder();
        while (longText.length() < 150) longText.append("0123456789");
        Bundle params = new Bundle();
        params.putString("text", longText.toString());
        params.putIntArray("dropped", new int[]{1});
        AppUtils.logAnalyticsEvent(app, "A_very_long_event_name_that_goes_past_forty_chars", params, false);
        List<zzef.Event> events = analytics.getEvents();
        // The last two events are the screen event, then the trimmed one.
        zzef.Event screen = events.get(events.size() - 2);
        assertEquals("Screen_PV", screen.name);
        assertEquals("Equalizer", screen.params.getString("action"));
        zzef.Event cut = events.get(events.size() - 1);
        // Event names are cut to 40 characters and string values to 100. The int array param is
        // dropped, which leaves one param.
        assertEquals("A_very_long_event_name_that_goes_past_fo", cut.name);
        assertEquals(100, cut.params.getString("text").length());
        assertEquals(1, cut.params.size());

        RemoteConfigClient.published.put("common_config", "{\"enable_analytics\":0}");
        fetch();
        // The reset makes the next event read the just-fetched enable_analytics of 0 instead of
        // the flag cached by the earlier events.
        AppUtils.analyticsEnabled = -1;
        int before = analytics.getEvents().size();
        EventTracker.track("action", "Volume", app, "Screen_PV", true);
        // No event is added once analytics is off.
        assertEquals(before, analytics.getEvents().size());
    }
}
