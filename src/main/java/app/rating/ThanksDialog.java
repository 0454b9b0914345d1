/*
 * Serves two thank-you bottom sheets from one class, chosen by mode: the Activity constructor sets
 * mode 0 and the feedback-activity constructor sets mode 1. getLayoutResId, setupViews and
 * setupListeners each branch on mode, and payload changes meaning with it, holding the theme name
 * in mode 0 and a DismissListener in mode 1. Mode 0 styles its window, background, icon and button
 * through ThemeUtils. Mode 1 reads its own theme attributes, falls back to the "default" theme
 * name when that fails, and picks the button background from the theme name.
 */
package app.rating;

import android.app.Activity;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;

import androidx.annotation.ColorInt;
import androidx.appcompat.widget.AppCompatImageView;

import app.anim.AnimClickListener;
import app.collections.Checks;
import colors.ColorResolver;
import app.dialog2.BaseBottomSheetDialog;
import app.dialog2.DismissListener;
import app.theme.ThemeUtils;
import app.util2.AppUtils;

import equalizer.bassbooster.volumebooster.soundeffect.R;

import ltd.zank.feedback.FeedbackActivity;

public final class ThanksDialog extends BaseBottomSheetDialog {
    public static final int DEFAULT_MODE = 0;
    public final Activity activity;
    public View positiveView;
    /**
     * Its runtime type depends on mode; the String cast in setupListeners holds only because that
     * branch runs for mode 0.
     */
    public final Object payload;
    // 0 = rate thanks dialog, 1 = feedback thanks dialog
    public final int mode;

    public ThanksDialog(Activity activity) {
        super(activity);
        // Set before initSheet() so the mode-dependent overrides see it if sheet setup reaches
        // them.
        this.mode = 0;
        this.activity = activity;
        this.payload = ThemeUtils.getThemeName(activity);
        initSheet();
    }

    public ThanksDialog(FeedbackActivity context, DismissListener dismissListener) {
        super(context);
        this.mode = 1;
        AppUtils.decodeString("", "");
        this.activity = context;
        this.payload = dismissListener;
        initSheet();
    }

    @Override
    public final int getLayoutResId() {
        // Any mode other than 0 selects the feedback layout.
        return switch (mode) {
            case 0 -> R.layout.lib_rate_dialog_thank;
            default -> R.layout.fbl_dialog_thanks;
        };
    }

    @Override
    public final void setupViews() {
        switch (mode) {
            case 0 -> {
                applyCanceledOnTouchOutside(true);
            }
            default -> {
                applyCanceledOnTouchOutside(true);
            }
        }
    }

    @Override
    public final void setupListeners() {
        switch (mode) {
            case 0 -> {
                Window window = getWindow();
                if (window != null) {
                    ThemeUtils.applyWindowTheme(activity, window);
                }
                View vBg = findViewById(R.id.v_bg);
                if (vBg != null) {
                    AppUtils.loadScaledPreview(vBg, activity, (String) this.payload, "rate_bg_dialog",
                            2131166041, 375f, 667f);
                }
                AppCompatImageView ivIcon = findViewById(R.id.rate_iv_icon);
                if (ivIcon != null) {
                    // The theme name is fetched again here rather than read from payload; both
                    // come from ThemeUtils.getThemeName(activity).
                    AppUtils.loadTransformedPreview(ivIcon, activity, ThemeUtils.getThemeName(activity),
                            "lib_rate_ic_rate_not_rate",
                            2131165955,
                            com.bumptech.glide.d_2.m(activity, R.dimen.dp_192),
                            com.bumptech.glide.d_2.m(activity, R.dimen.dp_142)
                    );
                }
                positiveView = findViewById(R.id.rate_tv_positive);
                if (positiveView != null) {
                    ThemeUtils.applyButtonBackground(positiveView, activity, "img_bt_allow", true);
                }
                if (positiveView != null) {
                    // Mode 0 binds AnimClickListener with code 8 and mode 1 with code 9; only the
                    // code tells them apart.
                    positiveView.setOnClickListener(new AnimClickListener(this, 8));
                }
            }
            default -> {
                Window window = getWindow();
                if (window != null) {
                    Activity ctx = activity;
                    // Navigation bar style comes from the fbl_theme_light boolean and the
                    // navigationBarColor attribute, with colorPrimary passed as the default.
                    boolean lightTheme = app.util3.AppUtils.resolveBooleanAttr(ctx, R.attr.fbl_theme_light);
                    @ColorInt int navigationBarColor = ColorResolver.getColor(ctx,
                            app.util3.AppUtils.resolveResourceIdAttr(ctx, android.R.attr.navigationBarColor, R.color.colorPrimary));
                    Checks.setNavigationBarStyle(window, lightTheme, navigationBarColor);
                }
                Checks.checkNotNull(activity, "context");
                String theme2;
                // If the attribute is missing or not a string, typedValue.string is null and
                // toString() throws, so the catch sets "default"; that name then gives the
                // positive button the 00ffff_00c2ff drawable below.
                try {
                    TypedValue typedValue = new TypedValue();
                    activity.getTheme().resolveAttribute(R.attr.fbl_theme_name, typedValue, true);
                    theme2 = typedValue.string.toString();
                } catch (Exception e) {
                    com.bumptech.glide.e_2.t("resolveError", e);
                    theme2 = "default";
                }
                View vBg = findViewById(R.id.v_bg);
                if (vBg != null) {
                    AppUtils.loadScaledPreview(vBg, activity, theme2, AppUtils.decodeString("", ""), 2131166041, 375f, 667f);
                }
                AppCompatImageView ivIcon = findViewById(R.id.fbl_iv_rate_image);
                if (ivIcon != null) {
                    AppUtils.loadTransformedPreview(ivIcon, activity, theme2,
                            AppUtils.decodeString("", ""),
                            2131165960,
                            com.bumptech.glide.d_2.m(activity, R.dimen.dp_192),
                            com.bumptech.glide.d_2.m(activity, R.dimen.dp_138)
                    );
                }
                positiveView = findViewById(R.id.fbl_tv_positive);
                // The two named themes get fixed drawables; any other name loads a themed preview,
                // passing the "default" drawable as its last argument.
                if (Checks.areEqual(theme2, "default")) {
                    if (positiveView != null) {
                        positiveView.setBackgroundResource(R.drawable.shape_bg_00ffff_00c2ff_r10);
                    }
                } else if (Checks.areEqual(theme2, "free1")) {
                    if (positiveView != null) {
                        positiveView.setBackgroundResource(R.drawable.shape_bg_00fff2_2aff9f_r10);
                    }
                } else {
                    Activity ctx = activity;
                    if (positiveView != null) {
                        AppUtils.loadPreviewInto(positiveView, ctx, theme2, AppUtils.decodeString("", ""), R.drawable.shape_bg_00ffff_00c2ff_r10);
                    }
                }
                if (positiveView != null) {
                    positiveView.setOnClickListener(new AnimClickListener(this, 9));
                }
                // Only mode 1 sets a dismiss listener, with code 13.
                setOnDismissListener(new DismissListener(this, 13));
            }
        }
    }
}
