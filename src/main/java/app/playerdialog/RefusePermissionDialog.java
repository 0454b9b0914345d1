/*
 * Bottom sheet with allow and deny buttons, themed the same way as the allow-permission dialog.
 * Each setupViews run increments a counter in the player preferences, updating both the cached
 * field and the store. It then logs an access-failed event and makes the sheet cancelable.
 * setupListeners themes the window, background, illustration and both buttons, and binds allow and
 * deny to the same click class with codes 0 and 1.
 */
package app.playerdialog;

import android.app.Activity;
import android.app.Application;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;

import androidx.appcompat.widget.AppCompatImageView;

import equalizer.bassbooster.volumebooster.soundeffect.R;

import app.config.PlayerPreferences;
import app.dialog2.BaseBottomSheetDialog;
import app.dialog2.DismissListener;
import app.navigation.DialogDismissListener;
import app.permission.PreferenceStore;
import app.settings.sidebar.DialogDismissHandler;
import app.support.AppUtils;
import app.theme.ThemeUtils;
import app.ui.support.AppServiceLocator;

import tracking.EventTracker;

import v4.ViewClickBinder;

public final class RefusePermissionDialog extends BaseBottomSheetDialog {
    public static final int DEFAULT_CODE = 0;

    public boolean shown;
    public final Activity activity;
    public final RefuseListener refuseListener;
    public final DialogDismissListener dismissListener;

    public RefusePermissionDialog(Activity act,
                                  RefuseListener callback,
                                  DialogDismissHandler dismissListener) {
        super(act);
        this.activity = act;
        this.refuseListener = callback;
        this.dismissListener = dismissListener;
    }

    @Override
    public final int getLayoutResId() {
        return R.layout.dialog_bottom_music_permission_refuse;
    }

    @Override
    public final void setupViews() {
        AppServiceLocator companion = PlayerPreferences.preferenceManager;
        Activity activity = this.activity;
        // The value read through getSampleRate is incremented by one on each run; for example, a
        // stored 2 becomes 3.
        int sampleRate = companion.getAdsPrefs(activity).getSampleRate();
        PlayerPreferences preferences = companion.getAdsPrefs(activity);
        int newSampleRate = sampleRate + 1;
        // The cached field is updated before the store write, so reads through the preferences
        // object see the new count immediately, and both hold the same value afterwards.
        preferences.sampleRate = newSampleRate;
        AppServiceLocator locator = PreferenceStore.defaultStore;
        AppServiceLocator.getPrefsStore(preferences.context).putInt2(newSampleRate, PlayerPreferences.sampleRateKey);
        Application application = AppUtils.application;
        if (application != null) {
            if (TextUtils.isEmpty("action")) {
                AppUtils.logAnalyticsEvent(application, "Permission_Player", null, true);
            } else {
                EventTracker.logEvent("action", "AccessFailed_PV", application, "Permission_Player", true);
            }
        }
        applyCancelable(true);
        applyCanceledOnTouchOutside(true);
    }

    @Override
    public final void setupListeners() {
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
            // Unlike the allow dialog, the illustration is loaded through a helper that also takes
            // the current theme name and two dimension resources.
            String themeName = ThemeUtils.getThemeName(activity);
            app.util2.AppUtils.loadTransformedPreview(iv_illustration, activity, themeName,
                    "img_illustration_play_fail",
                    R.drawable.default_theme_illustration_play_fail,
                    com.bumptech.glide.d_2.m(activity, R.dimen.dp_166),
                    com.bumptech.glide.d_2.m(activity, R.dimen.dp_112));
        }
        View bt_allow = findViewById(R.id.bt_allow);
        if (bt_allow != null) {
            ThemeUtils.applyButtonBackground(bt_allow, activity, "img_bt_allow", true);
        }

        if (bt_allow != null) {
            // Allow and deny share PermissionDialogClickAction and differ only in the integer, 0
            // for allow and 1 for deny; swapping the codes swaps the two buttons' actions.
            ViewClickBinder.bind(bt_allow,
                    new PermissionDialogClickAction(this, 0));
        }
        View bt_deny = findViewById(R.id.bt_deny);
        if (bt_deny != null) {
            // The deny button uses the main-background theming instead of the button theming
            // applied to allow.
            ThemeUtils.applyMainBackground(bt_deny, activity,"img_bt_not_allow", true);
        }
        if (bt_deny != null) {
            ViewClickBinder.bind(bt_deny,
                    new PermissionDialogClickAction(this, 1));
        }

        // Dismissal goes through DismissListener with code 8, where the allow dialog uses the same
        // class with code 7.
        setOnDismissListener(new DismissListener(this, 8));
    }

}
