/*
 * Bottom sheet for a Warn_Limit warning, built from dialog_bottom_booster_min, that logs the
 * Off_PV view event. It then themes its window and its negative and positive buttons, and sends
 * cancel and OK taps to OffDialogClick with codes 0 and 1. Unlike BoosterMaxDialog, it takes no
 * dismiss handler and sets no dismiss listener.
 */
package app.dialog;

import android.app.Activity;
import android.app.Application;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;

import equalizer.bassbooster.volumebooster.soundeffect.R;

import app.collections.Checks;
import app.dialog2.BaseBottomSheetDialog;
import app.support.AppUtils;
import app.theme.ThemeUtils;
import kotlin.jvm.functions.Function0;
import tracking.EventTracker;
import v4.ViewClickBinder;

public final class BoosterMinDialog extends BaseBottomSheetDialog {
    public static final int DEFAULT_CODE = 0;

    public final Activity activity;
    public final Function0 listener;

    /**
     * Only act is null-checked. The Function0 listener may be null and is only stored here.
     */
    public BoosterMinDialog(Activity act, Function0 listener) {
        super(act);

        Checks.checkNotNull(act, "act");
        activity = act;

        this.listener = listener;
    }

    @Override
    public final int getLayoutResId() {
        return R.layout.dialog_bottom_booster_min;
    }

    @Override
    public final void setupViews() {
        Application app = AppUtils.application;
        if (app != null) {
            // The literal "action" is never empty, so Off_PV is logged whenever
            // AppUtils.application is non-null.
            if (TextUtils.isEmpty("action")) {
                AppUtils.logAnalyticsEvent(app, "Warn_Limit", null, true);
            } else {
                EventTracker.logActionEvent("action", "Off_PV", app, "Warn_Limit", true);
            }
        }
    }

    @Override
    public final void setupListeners() {
        Activity act = activity;

        Window window = getWindow();
        if (window != null) {
            ThemeUtils.applyWindowTheme(activity, window);
        }

        View v = findViewById(R.id.v_bg);
        if (v != null) {
            ThemeUtils.applyDialogBackground(act, v);
        }

        // The cancel button gets the negative image through applyMainBackground. The OK button
        // below gets the positive image through applyButtonBackground.
        View v2 = findViewById(R.id.bt_cancel);
        if (v2 != null) {
            ThemeUtils.applyMainBackground(v2, act, "img_bt_negative", true);
        }
        if (v2 != null) {
            ViewClickBinder.bind(v2, new OffDialogClick(this, 0));
        }

        View v3 = findViewById(R.id.bt_ok);
        if (v3 != null) {
            ThemeUtils.applyButtonBackground(v3, act, "img_bt_positive", true);
        }
        if (v3 != null) {
            ViewClickBinder.bind(v3, new OffDialogClick(this, 1));
        }
    }
}
