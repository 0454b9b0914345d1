/*
 * Bottom sheet for a Warn_Limit warning, built from dialog_bottom_booster_max. setupViews logs the
 * BoosterMax_PV view event. setupListeners themes the window, the background and two buttons, then
 * sends cancel and OK taps to WarnLimitClick with codes 0 and 1. The activity, the Function0
 * listener, the dismiss handler and the checked flag are public fields that the handlers given
 * this dialog can reach.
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
import app.dialog2.DismissListener;
import app.navigation.DialogDismissListener;
import app.settings.sidebar.DialogDismissHandler;
import app.support.AppUtils;
import app.theme.ThemeUtils;
import kotlin.jvm.functions.Function0;
import tracking.EventTracker;
import v4.ViewClickBinder;

public final class BoosterMaxDialog extends BaseBottomSheetDialog {
    public static final int DEFAULT_CODE = 0;

    public final Activity activity;
    public final DialogDismissListener dismissListener;
    public final Function0 listener;

    public boolean checked;

    /**
     * Both act and dismissHandler are null-checked. The listener is stored unchecked and may be
     * null.
     */
    public BoosterMaxDialog(Activity act, Function0 listener, DialogDismissHandler dismissHandler) {
        super(act);

        Checks.checkNotNull(act, "act");
        Checks.checkNotNull(dismissHandler, "dismissListener");
        activity = act;
        this.listener = listener;
        dismissListener = dismissHandler;
    }

    @Override
    public final int getLayoutResId() {
        return R.layout.dialog_bottom_booster_max;
    }

    @Override
    public final void setupViews() {
        // Logging is skipped when AppUtils.application is null. The literal "action" is never
        // empty, so whenever an application is set, the logActionEvent branch with BoosterMax_PV
        // is the one that runs.
        Application app = AppUtils.application;
        if (app != null) {
            if (TextUtils.isEmpty("action")) {
                AppUtils.logAnalyticsEvent(app, "Warn_Limit", null, true);
            } else {
                EventTracker.logActionEvent("action", "BoosterMax_PV", app, "Warn_Limit", true);
            }
        }
    }

    @Override
    public final void setupListeners() {
        Activity act = activity;

        // Each view below is looked up by id and skipped when it is absent. A layout without
        // bt_cancel or bt_ok still opens; that button is just left unthemed and unbound.
        Window window = getWindow();
        if (window != null) {
            ThemeUtils.applyWindowTheme(activity, window);
        }

        View v = findViewById(R.id.v_bg);
        if (v != null) {
            ThemeUtils.applyDialogBackground(act, v);
        }

        View v2 = findViewById(R.id.bt_cancel);
        if (v2 != null) {
            ThemeUtils.applyMainBackground(v2, act, "img_bt_negative", true);
        }
        if (v2 != null) {
            ViewClickBinder.bind(v2, new WarnLimitClick(this, 0));
        }

        View v3 = findViewById(R.id.bt_ok);
        if (v3 != null) {
            ThemeUtils.applyButtonBackground(v3, act, "img_bt_positive", true);
        }
        if (v3 != null) {
            ViewClickBinder.bind(v3, new WarnLimitClick(this, 1));
        }

        // DismissListener receives this dialog with code 3. The other sheets here pass 2, 4 and 5
        // to it.
        setOnDismissListener(new DismissListener(this, 3));
    }
}
