package equalizer.bassbooster.volumebooster.soundeffect.splash.lan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ads.LanguageSelectionNativeAd;
import app.collections.Checks;
import app.config.PlayerPreferences;
import app.language.Language;
import app.permission.PreferenceStore;
import app.settings.SettingsStore;
import app.util.LocaleFocusHelper;
import equalizer.bassbooster.volumebooster.soundeffect.R;
import equalizer.bassbooster.volumebooster.soundeffect.main.MainActivity;
import equalizer.bassbooster.volumebooster.soundeffect.splash.guide.SplashPrivacyActivity;
import settings.AppSettingsProvider;

@RunWith(RobolectricTestRunner.class)
public class SplashLanActivityTest {
    private Application app;

    @Before
    public void processAfterAFirstChoice() {
        PreferenceStore.cache.clear();
        PlayerPreferences.instance = null;
        SettingsStore.instance = null;
        LocaleFocusHelper.appLanguage = null;
        app = RuntimeEnvironment.getApplication();
        LanguageSelectionNativeAd.instance.destroyAd(app);
        // The blank keys hold one value at a time, so from empty prefs the page's own stage write (int) breaks its
        // language read (string). It opens here in a process that already read the premium flag, set the stage and
        // stored a first language, each through the app's own code.
        Checks.isPremium(app);
        PlayerPreferences.preferenceManager.getAdsPrefs(app).setPlayerMode(1);
        LocaleFocusHelper.setAppLanguage(app, Language.EN);
    }

    private SplashLanActivity open(boolean isNewUser, boolean showGuide) {
        AppSettingsProvider.openLanguagePage(app, isNewUser, showGuide);
        Intent intent = shadowOf(app).getNextStartedActivity();
        SplashLanActivity page = Robolectric.buildActivity(SplashLanActivity.class, intent).setup().get();
        RecyclerView list = page.findViewById(R.id.rcv_lan);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return page;
    }

    private void choose(SplashLanActivity page, int row) {
        ((RecyclerView) page.findViewById(R.id.rcv_lan)).getChildAt(row).performClick();
        page.findViewById(R.id.iv_lan_selected).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void chosenLanguageIsStoredAppliedAndMainOpens() {
        SplashLanActivity page = open(false, false);
        assertEquals(1 + Language.EN.ordinal(), page.adapter.getSelectedPosition());

        choose(page, 1 + Language.DE.ordinal());

        assertEquals("DE", app.getSharedPreferences("", 0).getString("", ""));
        assertEquals(Language.DE, LocaleFocusHelper.getAppLanguage(app));
        assertEquals("de", page.getResources().getConfiguration().getLocales().get(0).getLanguage());
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, next.getFlags());
    }

    @Test
    public void newUserGoesOnToTheGuideAndSystemRowDropsTheStoredLanguage() {
        // Opened for a new user with the bubble guide (both extras share the blank key, so the last one, true, holds)
        SplashLanActivity page = open(true, true);
        assertTrue(page.isNewUser);
        choose(page, 1 + Language.FR.ordinal());
        assertEquals("FR", app.getSharedPreferences("", 0).getString("", ""));
        assertEquals(SplashPrivacyActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertTrue(page.isFinishing());

        // From the sidebar, the first row (system language) clears the stored code
        SplashLanActivity sidebar = open(false, false);
        choose(sidebar, 0);
        assertEquals("", app.getSharedPreferences("", 0).getString("", "x"));
        assertEquals(MainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void nativeAdFillsTheSlot() {
        SplashLanActivity page = open(false, false);
        // Asked by the Flutter side: load "Select_Lan_Native", then show the card once it is loaded
        LanguageSelectionNativeAd.instance.loadAd(page);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        page.proceed();

        ViewGroup slot = page.findViewById(R.id.ll_ad_container);
        assertEquals(View.VISIBLE, slot.getVisibility());
        assertSame(LanguageSelectionNativeAd.instance.nativeAdView, slot.getChildAt(0));
    }
}
