/*
 * Single-button bottom sheet for a Warn_Limit warning, logged as SystemMax_PV and built from
 * dialog_bottom_booster_volume_max. It themes the window and the background, styles bt_ok with the
 * allow image and binds it to ActionClickHandler with code 1. It holds only the activity and sets
 * no dismiss listener.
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
import tracking.EventTracker;
import v4.ViewClickBinder;

public final class VolumeMaxDialog extends BaseBottomSheetDialog {
    public static final int DEFAULT_CODE = 0;

    public final Activity activity;

    /**
     * The activity is null-checked and kept for theming.
     */
    public VolumeMaxDialog(Activity act) {
        super(act);

        Checks.checkNotNull(act, "act");

        activity = act;
    }

    @Override
    public final int getLayoutResId() {
        return R.layout.dialog_bottom_booster_volume_max;
    }

    @Override
    public final void setupViews() {
        Application app = AppUtils.application;
        if (app != null) {
            // The literal "action" is never empty, so SystemMax_PV is logged whenever
            // AppUtils.application is non-null.
            if (TextUtils.isEmpty("action")) {
                AppUtils.logAnalyticsEvent(app, "Warn_Limit", null, true);
            } else {
                EventTracker.logActionEvent("action", "SystemMax_PV", app, "Warn_Limit", true);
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

        View v2 = findViewById(R.id.bt_ok);
        if (v2 != null) {
            ThemeUtils.applyButtonBackground(v2, act, "img_bt_allow", true);
        }
        if (v2 != null) {
            // ActionClickHandler also receives code 2 from KeepAliveDialog, code 3 from
            // MemoryLackDialog, and code 0 with the checkbox from MicPermissionDialog.
            ViewClickBinder.bind(v2, new ActionClickHandler(this, 1));
        }
    }
}
