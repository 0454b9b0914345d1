/*
 * Bottom-sheet dialog with an allow button for the player permission. setupViews records a
 * page-view analytics event under "Permission_Player". setupListeners applies the current theme to
 * the window, background, illustration and allow button, then binds the allow click and the
 * dismiss callback to handler objects that receive this dialog. The callbacks passed to the
 * constructor are kept in public final fields, where those handler objects can reach them.
 */
package app.playerdialog;

import android.app.Activity;
import android.app.Application;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;

import androidx.appcompat.widget.AppCompatImageView;

import equalizer.bassbooster.volumebooster.soundeffect.R;

import app.dialog.ActionClickHandler;
import app.dialog2.BaseBottomSheetDialog;
import app.dialog2.DismissListener;
import app.navigation.DialogDismissListener;
import app.settings.sidebar.DialogDismissHandler;
import app.support.AppUtils;
import app.theme.ThemeUtils;

import tracking.EventTracker;

import v4.ViewClickBinder;

public final class AllowPermissionDialog extends BaseBottomSheetDialog {

    public static final int DEFAULT_CODE = 0;

    public boolean shown;
    public final Activity activity;
    public final AllowListener allowListener;
    public final DialogDismissListener dismissListener;

    /**
     * The dismiss listener must be a DialogDismissHandler, although it is stored under the broader
     * DialogDismissListener type.
     */
    public AllowPermissionDialog(Activity act,
                                 AllowListener callback, DialogDismissHandler dismissListener) {
        super(act);
        this.activity = act;
        this.allowListener = callback;
        this.dismissListener = dismissListener;
    }

    @Override
    public final int getLayoutResId() {
        return R.layout.dialog_bottom_allow_music_permission;
    }

    @Override
    public final void setupViews() {
        Application application = AppUtils.application;
        if (application != null) {
            if (TextUtils.isEmpty("action")) {
                AppUtils.logAnalyticsEvent(application, "Permission_Player", null, true);
            } else {
                EventTracker.logEvent("action", "Allow_PV", application, "Permission_Player", true);
            }
        }
    }

    @Override
    public final void setupListeners() {
        // The window and each view are null-checked, so a layout missing one of these ids skips
        // only that theming step.
        Window window = getWindow();
        Activity activity = this.activity;
        if (window != null) {
            ThemeUtils.applyWindowTheme(activity, window);
        }
        View v_bg = findViewById(R.id.v_bg);
        if (v_bg != null) {
            ThemeUtils.applyDialogBackground(activity, v_bg);
        }
        AppCompatImageView iv_illustration = findViewById(R.id.iv_illustration);
        if (iv_illustration != null) {
            ThemeUtils.loadThemeImage(iv_illustration, activity, "img_illustration_play", R.drawable.default_theme_illustration_play);
        }
        View bt_allow = findViewById(R.id.bt_allow);
        if (bt_allow != null) {
            ThemeUtils.applyButtonBackground(bt_allow, activity, "img_bt_allow", true);
        }

        // The click is bound only after the button has been themed, and only when the layout
        // contains it.
        if (bt_allow != null) {
            ViewClickBinder.bind(bt_allow,
                    new ActionClickHandler(this, 8));
        }

        // Dismissal is routed through DismissListener with code 7; RefusePermissionDialog uses the
        // same class with code 8.
        setOnDismissListener(new DismissListener(this, 7));
    }


}
