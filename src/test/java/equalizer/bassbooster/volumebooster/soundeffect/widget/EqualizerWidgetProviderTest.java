/*
 * Draws the equalizer widget through Robolectric's widget manager and checks its switch icon, its
 * four bars, and that tapping the switch starts WakeActivity. Each call to widget() creates a new
 * widget, so changing the enabled flag and creating another widget shows that the provider's
 * update reads the new state. The provider keeps a static widgetThread for the bars, and the test
 * checks that it is running once a widget exists.
 */
package equalizer.bassbooster.volumebooster.soundeffect.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAppWidgetManager;

import app.config.PlayerPreferences;
import equalizer.bassbooster.volumebooster.soundeffect.R;
import equalizer.bassbooster.volumebooster.soundeffect.main.MainScreen;

@RunWith(RobolectricTestRunner.class)
public class EqualizerWidgetProviderTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(app));

    @Before
    public void setUp() {
        MainScreen.freshProcess();
    }

    private View widget() {
        return widgets.getViewFor(widgets.createWidget(EqualizerWidgetProvider.class, R.layout.layout_widget_equalizer));
    }

    private static int icon(View widget) {
        return shadowOf(((ImageView) widget.findViewById(R.id.cb_eq)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void widgetShowsTheEqSwitchAndItsBarsAndOpensWakeActivity() {
        View widget = widget();

        assertEquals(R.drawable.ic_widget_open, icon(widget));
        // Each of the four bars has a maximum of 5.
        for (int bar : new int[]{R.id.progressbar1, R.id.progressbar2, R.id.progressbar3, R.id.progressbar4}) {
            assertEquals(5, ((ProgressBar) widget.findViewById(bar)).getMax());
        }
        // widgetThread is static, so this checks the provider class, not the widget instance.
        assertTrue("the bars' thread runs", EqualizerWidgetProvider.widgetThread.isAlive());

        widget.findViewById(R.id.cb_eq).performClick();
        Intent wake = shadowOf(app).getNextStartedActivity();
        assertEquals(WakeActivity.class.getName(), wake.getComponent().getClassName());

        // A new widget is created after the flag changes, so the update reads the disabled state
        // and draws the close icon.
        PlayerPreferences.preferenceManager.getAdsPrefs(app).setEnabled(false);
        assertEquals(R.drawable.ic_widget_close, icon(widget()));
    }
}
