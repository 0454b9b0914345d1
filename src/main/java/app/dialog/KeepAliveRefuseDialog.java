/*
 * Bottom sheet logged as PermissionDenied_PV under Permission_KeepLive, with allow and deny
 * buttons. setupViews logs the view and makes the sheet cancellable by back press and by outside
 * touch. setupListeners themes the window, the trumpet illustration and both buttons, binds allow
 * and deny to KeepLivePermissionListener with codes 0 and 1, fills the tip text, and sets
 * DismissListener with code 5. The PermissionCallback, the dismiss handler and the checked flag
 * are public for the handlers that receive this dialog.
 */
package app.dialog;

import android.app.Activity;
import android.app.Application;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import equalizer.bassbooster.volumebooster.soundeffect.R;

import app.collections.Checks;
import app.dialog2.BaseBottomSheetDialog;
import app.dialog2.DismissListener;
import app.navigation.DialogDismissListener;
import app.settings.sidebar.DialogDismissHandler;
import app.support.AppUtils;
import app.theme.ThemeUtils;
import tracking.EventTracker;
import v4.ViewClickBinder;

public final class KeepAliveRefuseDialog extends BaseBottomSheetDialog {
    public static final int DEFAULT_CODE = 0;

    public final Activity activity;
    public final DialogDismissListener dismissListener;
    public final PermissionCallback listener;

    public boolean checked;

    /**
     * act and dismissHandler are null-checked; permissionListener is stored unchecked and may be
     * null.
     */
    public KeepAliveRefuseDialog(Activity act, PermissionCallback permissionListener, DialogDismissHandler dismissHandler) {
        super(act);

        Checks.checkNotNull(act, "act");
        Checks.checkNotNull(dismissHandler, "dismissListener");
        activity = act;
        listener = permissionListener;
        dismissListener = dismissHandler;
    }

    @Override
    public final int getLayoutResId() {
        return R.layout.dialog_bottom_keep_alive_refuse;
    }

    @Override
    public final void setupViews() {
        Application app = AppUtils.application;
        if (app != null) {
            // The literal "action" is never empty, so PermissionDenied_PV is logged whenever an
            // application is set.
            if (TextUtils.isEmpty("action")) {
                AppUtils.logAnalyticsEvent(app, "Permission_KeepLive", null, true);
            } else {
                EventTracker.logActionEvent("action", "PermissionDenied_PV", app, "Permission_KeepLive", true);
            }
        }
        // Both calls get true, the opposite of EqDeleteDialog, which passes false to the same
        // pair.
        applyCancelable(true);
        applyCanceledOnTouchOutside(true);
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

        AppCompatImageView iv = findViewById(R.id.iv_illustration);
        if (iv != null) {
            ThemeUtils.loadThemeImage(iv, act, "img_illustration_trumpet", 2131165734);
        }

        View v2 = findViewById(R.id.bt_allow);
        if (v2 != null) {
            ThemeUtils.applyButtonBackground(v2, act, "img_bt_allow", true);
        }
        if (v2 != null) {
            ViewClickBinder.bind(v2, new KeepLivePermissionListener(this, 0));
        }

        View v3 = findViewById(R.id.bt_deny);
        if (v3 != null) {
            // The deny button uses applyMainBackground with img_bt_not_allow. The other sheets use
            // that same helper for their negative button.
            ThemeUtils.applyMainBackground(v3, act, "img_bt_not_allow", true);
        }
        if (v3 != null) {
            ViewClickBinder.bind(v3, new KeepLivePermissionListener(this, 1));
        }

        TextView tv = findViewById(R.id.tv_tip);
        if (tv != null) {
            // The format string is resolved through the dialog's getContext(), while its argument
            // comes from the activity.
            tv.setText(getContext().getString(2131820885, activity.getString(2131820606)));
        }

        setOnDismissListener(new DismissListener(this, 5));
    }
}
