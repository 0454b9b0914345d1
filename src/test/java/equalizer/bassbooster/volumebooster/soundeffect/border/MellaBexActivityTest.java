/*
 * Drives MellaBexActivity, the edge-lighting settings screen, under Robolectric and checks that
 * each control writes SettingsStore and updates the BorderLightView preview. Each test calls
 * freshSettings to reset the singletons the screen reads, then calls open to start the screen the
 * way the app starts it. The slide helper stands in for a user drag on a params row, and toastText
 * reads the custom toast. The three tests cover the on/off switch, border type, sliders, colour
 * list and reset; the hole shape moved by the rocker; and the overlay-permission switch, which
 * sets the premium flag without turning ads off.
 */
package equalizer.bassbooster.volumebooster.soundeffect.border;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import ads.MainBannerAd;
import app.floatwindow.FloatWindowManager;
import app.permission.PreferenceStore;
import app.settings.SettingsStore;
import app.theme2.ThemeManager;
import app.ui.support.ForegroundState;
import billing.BillingManager;
import com.android.billingclient.api.Purchase;

import equalizer.bassbooster.volumebooster.soundeffect.R;
import equalizer.bassbooster.volumebooster.soundeffect.mellabex.view.BorderLightView;
import equalizer.bassbooster.volumebooster.soundeffect.mellabex.view.RockerView;

import java.time.Duration;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MellaBexActivityTest {
    /**
     * Clicks and listener calls in this screen post follow-up work to the main looper; this runs
     * all of it before the next assertion.
     */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * A fresh settings store, its values read once from the empty prefs. The hidden key names are all "", so
     * after the screen's first-run Boolean writes a first read of a String or an Int would fail; a run with
     * the real keys has read them by then.
     */
    public static SettingsStore freshSettings(Context context) {
        // Nulling these singletons makes the next getSettings build them against this test's
        // application, because Robolectric keeps statics from earlier tests.
        SettingsStore.instance = null;
        PreferenceStore.cache.clear();
        FloatWindowManager.instance = null;
        ForegroundState.instance = null;
        ThemeManager.instance = null;
        SettingsStore s = SettingsStore.DEFAULT_BOUNDS.getSettings(context);
        // The return values are ignored; only the side effect of reading each value once matters.
        s.getDefaultLabel(); s.getSelectedName(); s.getLastHoleType(); s.getLabels(); s.isActive(); s.isPremium();
        s.getWidth(); s.getMinWidth(); s.getMinHeight(); s.getMaxSize(); s.getBatchSize(); s.getMaxDuration();
        s.getRetryLimit(); s.getBackoffMs(); s.getTextSize(); s.getLimit(); s.getPadding(); s.getOffset();
        s.getHeight(); s.getSpacing(); s.getOuterRadius(); s.getInnerRadius();
        s.getAlphaStart(); s.getAlphaEnd(); s.getScaleStart(); s.getScaleEnd();
        return s;
    }

    /** The screen as the sidebar row and Main's border icon open it. */
    public static ActivityController<MellaBexActivity> open(Application app) {
        // start only sends an intent. The test reads that intent back, checks its target, and
        // builds the activity from the same intent so the screen receives the extras the app would
        // send.
        MellaBexActivity.Companion.start(app);
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(MellaBexActivity.class.getName(), intent.getComponent().getClassName());
        ActivityController<MellaBexActivity> c = Robolectric.buildActivity(MellaBexActivity.class, intent).setup();
        // setup posts work, such as adding the border window, that runs only when the looper is
        // idled.
        idle();
        return c;
    }

    public static String toastText() {
        // The toast uses its own layout, so its text is read from the tv_tip view rather than from
        // the toast message.
        TextView tip = ShadowToast.getLatestToast().getView().findViewById(R.id.tv_tip);
        return tip.getText().toString();
    }

    static void slide(RecyclerView list, int row, int progress) {
        SeekBar bar = list.getChildAt(row).findViewById(R.id.seekbar);
        bar.setProgress(progress);
        // setProgress moves the bar. The listener is then called directly with fromUser true, as a
        // real drag would call it.
        shadowOf(bar).getOnSeekBarChangeListener().onProgressChanged(bar, progress, true);
        idle();
    }

    @Test
    public void settingsAreStoredPreviewedAndReset() {
        Application app = RuntimeEnvironment.getApplication();
        SettingsStore s = freshSettings(app);
        MellaBexActivity a = open(app).get();
        // first visit turns edge lighting on; the preview is the border window the lifecycle dispatcher added
        assertTrue(a.fullScreen);
        assertTrue(s.isDebugMode());
        BorderLightView view = a.getBorderLightView();
        assertNotNull(view);
        // The first click turns lighting off, both in the store and on the preview. The second
        // click below turns it back on.
        a.openSwitchView.performClick();
        idle();
        assertFalse(s.isDebugMode());
        assertFalse(view.visible);
        a.openSwitchView.performClick();
        idle();
        assertTrue(view.visible);

        // Row 3 of the type list selects the notch, which also inflates one params view into
        // notchParamsLayout.
        a.notchTypeRecycler.getChildAt(3).performClick();
        idle();
        assertEquals("notch", s.getDefaultLabel());
        assertEquals("notch", view.borderType);
        assertEquals(1, a.notchParamsLayout.getChildCount());

        // Row 0 drives the border width. Progress 70 gives a borderWidth of 0.7 times
        // maxBorderWidth, as the third check shows.
        slide(a.paramsRecycler, 0, 70);
        assertEquals(70, s.getWidth());
        // Checks that the value reached the stored preferences themselves, read through the store
        // kept in PreferenceStore.cache, and not only the settings object.
        assertEquals(70, ((PreferenceStore) PreferenceStore.cache.get("")).getPrefs().getInt("", 0));
        assertEquals(0.7f * view.maxBorderWidth, view.borderWidth, 0.001f);
        slide(a.paramsRecycler, 1, 90);
        assertEquals(90, s.getMinWidth());
        // the bottom radius follows the top one while linked
        slide(a.paramsRecycler, 2, 80);
        assertEquals(80, s.getMinHeight());
        assertEquals(80, s.getMaxSize());
        // Progress 80 on the linked top radius sets the bottom radius to 0.8 times
        // maxCornerRadius.
        assertEquals(0.8f * view.maxCornerRadius, view.cornerRadiusBottom, 0.001f);

        // The add button of colour row 0 opens the picker. Confirming with bt_select puts the
        // picked colour first, so the list grows from three colours to four.
        a.colorArrayRecycler.getChildAt(0).findViewById(R.id.iv_add).performClick();
        idle();
        Dialog picker = ShadowDialog.getLatestDialog();
        picker.findViewById(R.id.bt_select).performClick();
        idle();
        assertEquals(Arrays.asList("#FF00FF55", "#00E0FF", "#544FFF", "#FF2E79"), s.getLabels());
        assertEquals(Color.parseColor("#FF00FF55"), view.colors[0]);
        assertEquals(4, view.colors.length);

        // Reset asks for confirmation first; only bt_ok restores the defaults. The defaults are
        // widths of 40, a max size of 60, a cleared type label, three colours and no notch params
        // view.
        a.resetView.performClick();
        idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.bt_ok).performClick();
        idle();
        assertEquals(40, s.getWidth());
        assertEquals(40, s.getMinWidth());
        assertEquals(60, s.getMaxSize());
        assertEquals("", s.getDefaultLabel());
        assertEquals(3, s.getLabels().size());
        assertEquals(0.4f * view.maxBorderWidth, view.borderWidth, 0.001f);
        assertEquals(3, view.colors.length);
        assertEquals(0, a.notchParamsLayout.getChildCount());
        assertEquals(a.getString(R.string.touch_reset_successfully), toastText());
    }

    @Test
    public void holeShapeFollowsTheRockerAndResetAtDefaultsOnlyTells() {
        Application app = RuntimeEnvironment.getApplication();
        SettingsStore s = freshSettings(app);
        MellaBexActivity a = open(app).get();
        // With every value already at its default, reset only shows a toast and opens no
        // confirmation dialog.
        a.resetView.performClick();
        idle();
        assertEquals(a.getString(R.string.already_at_default_gpt), toastText());
        assertFalse(ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());

        BorderLightView view = a.getBorderLightView();
        // Two clicks leave lighting on, as it was, before the border type changes.
        a.openSwitchView.performClick();
        a.openSwitchView.performClick();
        idle();
        // Row 2 picks the hole type; row 1 of its hole-type list then picks the capsule. The
        // capsule is stored as both the current label and the last hole type and brings two params
        // rows.
        a.notchTypeRecycler.getChildAt(2).performClick();
        idle();
        RecyclerView holeTypes = a.notchParamsLayout.findViewById(R.id.rv_hole_type);
        holeTypes.getChildAt(1).performClick();
        idle();
        assertEquals("hole_capsule", s.getDefaultLabel());
        assertEquals("hole_capsule", s.getLastHoleType());
        assertEquals("hole_capsule", view.borderType);
        assertEquals(2, a.holeParamsAdapter.getItemCount());

        RockerView rocker = a.notchParamsLayout.findViewById(R.id.rocker_view);
        // x equals the width, putting the knob at the far right edge, and y is half the height,
        // putting it on the centre line, so only the X value should change. The Y check below
        // stays at 0.1.
        long t = SystemClock.uptimeMillis();
        // knob pushed fully to the right: the hole moves right while it is held
        rocker.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, rocker.getWidth(), rocker.getHeight() / 2f, 0));
        // Advancing the clock 100 ms runs the rocker's timed moves while the knob is held. The up
        // event below uses the same 100 ms offset.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        rocker.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, rocker.getWidth(), rocker.getHeight() / 2f, 0));
        idle();
        assertTrue(s.getHoleCapsuleX() > 0.55f);
        assertEquals(0.1f, s.getHoleCapsuleY(), 0.001f);
        assertTrue(view.holeX > 0.55f);
        // After ACTION_UP the preview leaves its dragging state.
        assertFalse(view.dragging);
    }

    @Test
    public void overlaySwitchAsksPermissionKeepsItsFlagAndIsNoPurchase() {
        Application app = RuntimeEnvironment.getApplication();
        SettingsStore s = freshSettings(app);
        ActivityController<MellaBexActivity> c = open(app);
        MellaBexActivity a = c.get();
        // With no overlay permission, the switch opens the system overlay settings for a result,
        // and premium stays false until that result arrives.
        a.overlayView.performClick();
        Intent asked = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals("android.settings.action.MANAGE_OVERLAY_PERMISSION", asked.getAction());
        assertFalse(s.isPremium());

        ShadowSettings.setCanDrawOverlays(true);
        // The result is delivered by hand with canDrawOverlays now true, which sets the flag and
        // selects the switch.
        a.onActivityResult(1001, Activity.RESULT_OK, null);
        assertTrue(s.isPremium());
        assertTrue(a.overlayView.isSelected());
        // the overlay switch turns no ads off; a paid subscription does
        MainBannerAd banner = MainBannerAd.adSpec.getMainBanner();
        assertTrue(banner.isAvailable(a));
        BillingManager billing = BillingManager.shared.get(a);
        // A purchase whose JSON purchaseState is 0 (purchased) hides the banner. It is removed in
        // finally because BillingManager.shared keeps its state for later tests.
        billing.purchases.add(new Purchase("{\"purchaseState\":0}", ""));
        try {
            assertFalse(banner.isAvailable(a));
        } finally {
            billing.purchases.clear();
        }

        ShadowSettings.setCanDrawOverlays(false);
        // On resume the screen reads the permission again; with the permission revoked, both the
        // flag and the switch go back off.
        c.pause().resume();
        assertFalse(s.isPremium());
        assertFalse(a.overlayView.isSelected());
    }
}
