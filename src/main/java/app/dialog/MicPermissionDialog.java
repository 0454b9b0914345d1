/*
 * Microphone permission bottom sheet with an allow button and a "not remind" checkbox plus label.
 * setupViews logs Mic_PV. setupListeners themes the window and the illustration, then binds allow
 * to MicPermissionClick with code 0 and the checkbox to code 1. A persisted first-show flag
 * decides the checkbox: on the first show the checkbox and label are hidden and the flag is stored
 * as false, so they are visible on later shows. buildPermissionDialog constructs the dialog and
 * calls initSheet. notRemindChecked is a public field for the handlers that receive the dialog.
 */
package app.dialog;

import android.app.Activity;
import android.app.Application;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import equalizer.bassbooster.volumebooster.soundeffect.R;

import app.collections.Checks;
import app.config.PlayerPreferences;
import app.dialog2.BaseBottomSheetDialog;
import app.dialog2.DismissListener;
import app.navigation.DialogDismissListener;
import app.permission.PreferenceStore;
import app.settings.sidebar.DialogDismissHandler;
import app.support.AppUtils;
import app.theme.ThemeUtils;
import app.ui.support.AppServiceLocator;
import kotlin.jvm.functions.Function1;
import tracking.EventTracker;
import v4.ViewClickBinder;

public final class MicPermissionDialog extends BaseBottomSheetDialog {
    public static final int DEFAULT_CODE = 0;

    public final Activity activity;
    public final DialogDismissListener dismissListener;
    public final Function1 listener;

    public boolean notRemindChecked;

    /**
     * act and dismissHandler are null-checked; the Function1 listener may be null.
     */
    public MicPermissionDialog(final Activity act, Function1 listener, DialogDismissHandler dismissHandler) {
        super(act);

        Checks.checkNotNull(act, "act");
        Checks.checkNotNull(dismissHandler, "dismissListener");

        activity = act;
        this.listener = listener;
        dismissListener = dismissHandler;
    }

    @Override
    public final int getLayoutResId() {
        return R.layout.dialog_bottom_allow_permission;
    }

    @Override
    public final void setupViews() {
        Application app = AppUtils.application;
        if (app != null) {
            if (TextUtils.isEmpty("action")) {
                AppUtils.logAnalyticsEvent(app, "Permission_Mic", null, true);
            } else {
                EventTracker.logActionEvent("action", "Mic_PV", app, "Permission_Mic", true);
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

        AppCompatImageView iv = findViewById(R.id.iv_illustration);
        if (iv != null) {
            ThemeUtils.loadThemeImage(iv, act, "img_illustration_microphone", 2131165730);
        }

        View v2 = findViewById(R.id.bt_allow);
        if (v2 != null) {
            ThemeUtils.applyButtonBackground(v2, act, "img_bt_allow", true);
        }
        if (v2 != null) {
            ViewClickBinder.bind(v2, new MicPermissionClick(this, 0));
        }

        AppCompatImageView iv2 = findViewById(R.id.cb_not_remind);
        AppCompatTextView av = findViewById(R.id.tv_not_remind);

        // The "not remind" option is hidden the first time the dialog is shown.
        AppServiceLocator store = PlayerPreferences.preferenceManager;
        PlayerPreferences prefs = store.getAdsPrefs(act);
        // micFirstShow is cached on the prefs object. When it is still null it is loaded from the
        // store with default true, so a store without the key counts as a first show.
        if (prefs.micFirstShow == null) {
            AppServiceLocator defaultStore = PreferenceStore.defaultStore;
            prefs.micFirstShow = AppServiceLocator.getPrefsStore(prefs.context).getBoolean(PlayerPreferences.KEY_MIC_FIRST_SHOW, true);
        }
        Boolean micFirstShow = prefs.micFirstShow;
        Checks.requireNonNull(micFirstShow);
        boolean firstShow = micFirstShow;
        if (iv2 != null) {
            iv2.setVisibility(firstShow ? View.GONE : View.VISIBLE);
        }
        if (av != null) {
            av.setVisibility(firstShow ? View.GONE : View.VISIBLE);
        }

        // The flag is cleared only after visibility has been decided, so this show still hides the
        // option. Both the cached field and the store are set to false, so a later read from
        // either sees false.
        if (firstShow) {
            PlayerPreferences firstShowPrefs = store.getAdsPrefs(act);
            firstShowPrefs.micFirstShow = Boolean.FALSE;
            AppServiceLocator defaultStore = PreferenceStore.defaultStore;
            AppServiceLocator.getPrefsStore(firstShowPrefs.context).putBoolean2(PlayerPreferences.KEY_MIC_FIRST_SHOW, false);
        }

        if (iv2 != null) {
            ViewClickBinder.bind(iv2, new MicPermissionClick(this, 1));
        }
        if (av != null) {
            // The label's handler receives the checkbox view iv2 rather than this dialog, and it
            // receives null when the layout has no cb_not_remind.
            ViewClickBinder.bind(av, new ActionClickHandler(iv2, 0));
        }

        // DismissListener receives this dialog with code 2.
        setOnDismissListener(new DismissListener(this, 2));
    }

    /**
     * Builds the sheet with its content; the caller shows it.
     */
    public static MicPermissionDialog buildPermissionDialog(Activity act, Function1 listener, DialogDismissHandler dismissHandler) {
        MicPermissionDialog dialog = new MicPermissionDialog(act, listener, dismissHandler);
        dialog.initSheet();
        return dialog;
    }

}
