/*
 * Shows a themed bottom sheet that asks the user about rating, with one positive and one negative
 * button. The constructor null-checks and stores the activity and listener, then calls
 * initSheet(). The overrides supply the layout and let a touch outside close the sheet.
 * setupListeners then styles the window, background, icon and both buttons from the activity's
 * theme name.
 */
package app.rating;

import android.app.Activity;
import android.view.View;
import android.view.Window;

import androidx.appcompat.widget.AppCompatImageView;

import app.collections.Checks;
import app.dialog2.BaseBottomSheetDialog;
import app.dialog2.DismissListener;
import app.theme.ThemeUtils;
import app.util2.AppUtils;

import equalizer.bassbooster.volumebooster.soundeffect.R;

import v4.ViewClickBinder;

public final class AskRateDialog extends BaseBottomSheetDialog {
    public static final int DEFAULT_MODE = 0;
    public final RateRequest listener;
    public final Activity activity;

    /**
     * Both fields are assigned before initSheet(), so any override reached during sheet setup
     * already sees them.
     */
    public AskRateDialog(Activity activity, RateRequest listener) {
        super(activity);
        Checks.checkNotNull(activity, "activity");
        this.activity = activity;
        this.listener = listener;
        initSheet();
    }

    @Override
    public final int getLayoutResId() {
        return R.layout.lib_rate_dialog_ask;
    }

    @Override
    public final void setupViews() {
        applyCanceledOnTouchOutside(true);
    }

    @Override
    public final void setupListeners() {
        Window window = getWindow();
        if (window != null) {
            ThemeUtils.applyWindowTheme(activity, window);
        }
        // Resolved once and shared by the background and icon loads below.
        String theme = ThemeUtils.getThemeName(activity);
        View vBg = findViewById(R.id.v_bg);
        if (vBg != null) {
            AppUtils.loadScaledPreview(vBg, activity, theme, "rate_bg_dialog",
                    2131166041, 375f, 667f);
        }
        AppCompatImageView ivIcon = findViewById(R.id.rate_iv_icon);
        if (ivIcon != null) {
            AppUtils.loadTransformedPreview(ivIcon, activity, theme,
                    "lib_rate_ic_rate_not_rate",
                    2131165955,
                    com.bumptech.glide.d_2.m(activity, R.dimen.dp_192),
                    com.bumptech.glide.d_2.m(activity, R.dimen.dp_142)
            );
        }
        View tvPositive = findViewById(R.id.rate_tv_positive);
        if (tvPositive != null) {
            ThemeUtils.applyButtonBackground(tvPositive, activity, "img_bt_positive", true);
            // Both buttons get a RateClickHandler on this dialog; only the int code differs, 0
            // here and 1 for the negative button.
            ViewClickBinder.bind(tvPositive, new RateClickHandler(this, 0));
        }
        View tvNegative = findViewById(R.id.rate_tv_negative);
        if (tvNegative != null) {
            ThemeUtils.applyMainBackground(tvNegative, activity, "img_bt_negative", true);
            ViewClickBinder.bind(tvNegative, new RateClickHandler(this, 1));
        }
        setOnDismissListener(new DismissListener(this, 9));

    }
}
