/*
 * Checks the booster home-screen widget as drawn through Robolectric's ShadowAppWidgetManager.
 * Each case stores a boost in the ads preferences, creates a widget from layout_widget_booster and
 * reads back the percent text and icon resources. MainScreen.freshProcess resets the process state
 * before each test. A small nonzero boost such as 0.4 shows as +1% and with the open icon. The
 * decrease and increase buttons switch to their disabled icons at 0 and 100.
 */
package equalizer.bassbooster.volumebooster.soundeffect.widget;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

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
public class BoosterWidgetProviderTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * createWidget both gives out a new widget id and runs the provider's update, which is what
     * draws the view read by getViewFor.
     */
    private final ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(app));

    @Before
    public void setUp() {
        MainScreen.freshProcess();
    }

    /**
     * The boost is stored before the widget is created because the drawing happens during
     * createWidget. Each call makes a separate widget.
     */
    private View widgetAt(float boost) {
        PlayerPreferences.preferenceManager.getAdsPrefs(app).setVolume(boost);
        return widgets.getViewFor(widgets.createWidget(BoosterWidgetProvider.class, R.layout.layout_widget_booster));
    }

    /**
     * getCreatedFromResId reports which drawable resource the ImageView was set from, so icons are
     * compared by resource id.
     */
    private static int icon(View widget, int id) {
        return shadowOf(((ImageView) widget.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void widgetShowsTheBoostAndItsButtonsGoToWakeActivity() {
        View widget = widgetAt(40f);

        assertEquals("+40%", ((TextView) widget.findViewById(R.id.tv_booster_percent)).getText().toString());
        assertEquals(R.drawable.ic_widget_open, icon(widget, R.id.cb_booster));
        assertEquals(R.drawable.ic_widget_reduce, icon(widget, R.id.iv_booster_decrease));
        assertEquals(R.drawable.ic_widget_enhance, icon(widget, R.id.iv_booster_increase));

        // The click fires the button's pending intent, which starts WakeActivity instead of
        // changing the boost in place.
        widget.findViewById(R.id.iv_booster_increase).performClick();
        Intent wake = shadowOf(app).getNextStartedActivity();
        assertEquals(WakeActivity.class.getName(), wake.getComponent().getClassName());
        assertEquals("the hidden action string, blank on this host", "", wake.getAction());
    }

    @Test
    public void boostEdgesSwitchTheIconsAndATinyBoostShowsOnePercent() {
        View off = widgetAt(0f);
        assertEquals("+0%", ((TextView) off.findViewById(R.id.tv_booster_percent)).getText().toString());
        assertEquals(R.drawable.ic_widget_close, icon(off, R.id.cb_booster));
        assertEquals(R.drawable.ic_widget_reduce_disable, icon(off, R.id.iv_booster_decrease));

        // A boost of 0.4 is above zero, so the widget shows +1% and the open icon rather than +0%
        // and the close icon.
        View tiny = widgetAt(0.4f);
        assertEquals("+1%", ((TextView) tiny.findViewById(R.id.tv_booster_percent)).getText().toString());
        assertEquals(R.drawable.ic_widget_open, icon(tiny, R.id.cb_booster));

        View full = widgetAt(100f);
        assertEquals(R.drawable.ic_widget_enhance_disable, icon(full, R.id.iv_booster_increase));
    }
}
