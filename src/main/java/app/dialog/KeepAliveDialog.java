/*
 * Bottom sheet asking for keep-alive permission in one of two modes. setupViews adds one to a
 * counter stored under KEY_BITRATE, then logs Permission1_PV in protect mode or Permission2_PV
 * otherwise. setupListeners picks the illustration and tip by mode, fills the description, themes
 * the single allow button and binds it to ActionClickHandler with code 2, and sets DismissListener
 * with code 4. The activity, the mode, the KeepAliveTarget, the dismiss handler and the checked
 * flag are public fields for the handlers that receive this dialog.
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

public final class KeepAliveDialog extends BaseBottomSheetDialog  {
    public static final int DEFAULT_CODE = 0;

    public final Activity activity;
    /**
     * When true, the protect illustration is shown and tv_tip is left as laid out. When false,
     * tv_tip is rewritten and the trumpet illustration is used.
     */
    public final boolean isProtectMode;
    public final KeepAliveTarget fragmentManager;
    public final DialogDismissListener dismissListener;

    public boolean checked;

    /**
     * act and dismissHandler are null-checked; the KeepAliveTarget is stored unchecked and may be
     * null.
     */
    public KeepAliveDialog(
            Activity act,
            boolean isProtectMode,
            KeepAliveTarget fragmentManager,
            DialogDismissHandler dismissHandler) {
        super(act);

        Checks.checkNotNull(act, "act");
        Checks.checkNotNull(dismissHandler, "dismissListener");
        Activity activity2 = act;
        this.activity = activity2;
        this.isProtectMode = isProtectMode;
        this.fragmentManager = fragmentManager;
        this.dismissListener = dismissHandler;
    }

    @Override
    public final int getLayoutResId() {
        return R.layout.dialog_bottom_keep_alive;
    }

    @Override
    public final void setupViews() {
        AppServiceLocator store = PlayerPreferences.preferenceManager;
        Activity act = activity;
        // The counter is read, and rate + 1 is written both to the prefs object's bitrate field
        // and to the backing store, so each run adds one: a stored 3 becomes 4.
        int rate = store.getAdsPrefs(act).getBitrate();
        PlayerPreferences prefs = store.getAdsPrefs(act);
        int next = rate + 1;
        prefs.bitrate = next;
        AppServiceLocator defaultStore = PreferenceStore.defaultStore;
        AppServiceLocator.getPrefsStore(prefs.context).putInt2(next, PlayerPreferences.KEY_BITRATE);

        // A protect-mode sheet builds "Permission1_PV"; any other builds "Permission2_PV". Both
        // are logged under Permission_KeepLive.
        String event = "Permission" + (isProtectMode ? "1" : "2") + "_PV";
        Checks.checkNotNull(event, "eventValue");
        Application app = AppUtils.application;
        if (app != null) {
            // The literal "action" is never empty, so logActionEvent runs whenever
            // AppUtils.application is non-null.
            if (TextUtils.isEmpty("action")) {
                AppUtils.logAnalyticsEvent(app, "Permission_KeepLive", null, true);
            } else {
                EventTracker.logActionEvent("action", event, app, "Permission_KeepLive", true);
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

        if (!isProtectMode) {
            TextView tv = findViewById(R.id.tv_tip);
            if (tv != null) {
                tv.setText(activity.getString(2131820919, activity.getString(2131820606)));
            }
            AppCompatImageView iv = findViewById(R.id.iv_illustration);
            if (iv != null) {
                ThemeUtils.loadThemeImage(iv, act, "img_illustration_trumpet", 2131165734);
            }
        } else {
            AppCompatImageView iv2 = findViewById(R.id.iv_illustration);
            if (iv2 != null) {
                ThemeUtils.loadThemeImage(iv2, act, "img_illustration_protect", 2131165733);
            }
        }
        // The description is set in both modes, using the same inner string argument as the
        // non-protect tip.
        TextView tv2 = findViewById(R.id.tv_des);
        if (tv2 != null) {
            tv2.setText(activity.getString(2131820871, activity.getString(2131820606)));
        }

        View v2 = findViewById(R.id.bt_allow);
        if (v2 != null) {
            ThemeUtils.applyButtonBackground(v2, act, "img_bt_allow", true);
        }
        if (v2 != null) {
            ViewClickBinder.bind(v2, new ActionClickHandler(this, 2));
        }

        // DismissListener receives this dialog with code 4.
        setOnDismissListener(new DismissListener(this, 4));
    }
}
