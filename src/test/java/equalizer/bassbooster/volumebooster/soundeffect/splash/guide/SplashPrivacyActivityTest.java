/*
 * Covers the privacy guide screen in two parts. First, the preference manager decides to show the
 * guide for a new user, and SplashPrivacyActivity is started from the intent it produced. Setup
 * runs inside an ExitTrap, and a process exit surfaces as a RuntimeException that ExitTrap.find
 * turns back into the exit record. The activity created before the exit is then used to drive the
 * start button's handler, which opens Main. The second test hosts each guide page fragment and
 * checks its text and its single highlighted span.
 */
package equalizer.bassbooster.volumebooster.soundeffect.splash.guide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import app.config.PlayerPreferences;
import app.dialog.ActionClickHandler;
import app.guide.GuidePagerAdapter;
import app.permission.PreferenceStore;
import app.settings.SettingsStore;
import equalizer.bassbooster.volumebooster.soundeffect.ExitTrap;
import equalizer.bassbooster.volumebooster.soundeffect.R;
import equalizer.bassbooster.volumebooster.soundeffect.main.MainActivity;

@RunWith(RobolectricTestRunner.class)
public class SplashPrivacyActivityTest {
    private Application app;

    @Before
    public void freshProcess() {
        PreferenceStore.cache.clear();
        PlayerPreferences.instance = null;
        SettingsStore.instance = null;
        app = RuntimeEnvironment.getApplication();
    }

    @Test
    public void signatureCheckEndsTheGuideAndStartLeadsToMain() {
        // Opened as the language page and the splash open it for a new user
        Activity opener = Robolectric.buildActivity(Activity.class).setup().get();
        // checkAndShowGuide returns true and starts the privacy screen here because the stores
        // were just cleared.
        assertTrue(PlayerPreferences.preferenceManager.checkAndShowGuide(opener));
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(SplashPrivacyActivity.class.getName(), intent.getComponent().getClassName());

        ActivityController<SplashPrivacyActivity> controller = Robolectric.buildActivity(SplashPrivacyActivity.class, intent);
        ExitTrap.ExitCalled exit = null;
        // The trap is closed on both the normal path and the throwing path.
        try (ExitTrap trap = new ExitTrap()) {
            controller.setup();
        } catch (RuntimeException e) {
            exit = ExitTrap.find(e);
        }
        assertNotNull("the inlined signature check ends the process", exit);

        // Past the check: the Start button's handler, with no interstitial ready, opens Main
        SplashPrivacyActivity guide = controller.get();
        // The start handler is invoked directly on the button, using the activity that was created
        // before setup() threw.
        new ActionClickHandler(guide, 12).invoke(guide.findViewById(R.id.bt_start));
        assertEquals(MainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertTrue(guide.isFinishing());
    }

    @Test
    public void guidePagesShowTheirTextsWithTheHighlight() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        GuidePagerAdapter pages = new GuidePagerAdapter(host, 0);
        // The two arrays are paired by index, so page i shows texts[i] in the view views[i].
        int[] views = {R.id.tv_guide1, R.id.tv_guide2, R.id.tv_guide3};
        int[] texts = {R.string.guide1_bass_eq_gpt, R.string.guide2_volume_gpt, R.string.guide3_edge_lighting_gpt};
        assertEquals(3, pages.getItemCount());
        for (int i = 0; i < 3; i++) {
            Fragment page = pages.createFragment(i);
            host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
            // The fragment has a view to search only because commitNow() added it synchronously.
            CharSequence shown = ((TextView) page.requireView().findViewById(views[i])).getText();
            String marked = host.getString(texts[i]);
            // The string resource marks the highlight with <b> tags, and the shown text has them
            // stripped; for example "a <b>b</b>" is shown as "a b".
            assertEquals(marked.replace("<b>", "").replace("</b>", ""), shown.toString());
            ForegroundColorSpan[] spans = ((Spanned) shown).getSpans(0, shown.length(), ForegroundColorSpan.class);
            assertEquals(1, spans.length);
            assertEquals(host.getColor(R.color.blue_2cffff), spans[0].getForegroundColor());
            // The one colour span starts where the opening <b> tag stood, because removing the tag
            // leaves the characters before it in place.
            assertEquals(marked.indexOf("<b>"), ((Spanned) shown).getSpanStart(spans[0]));
        }
    }
}
