/*
 * Presents a bottom sheet where the user picks a score of one to five stars before submitting.
 * setupListeners looks up every view once into fields, then calls setRating(0) to draw the unrated
 * state. Each star's StarClickListener later calls setRating with a new score, which redraws all
 * five stars, the picture, both texts and the rate button. The rating field is the shared state:
 * setRating writes it, and StarClickListener reads it to decide whether a tap raises or lowers the
 * score. The rate button stays disabled while the score is 0.
 */
package app.rating;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.Window;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import app.collections.Checks;
import app.dialog2.BaseBottomSheetDialog;
import app.dialog2.DialogKeyListener;
import app.theme.ThemeUtils;
import app.util2.AppUtils;
import app.widget.ImageTintHelper;

import equalizer.bassbooster.volumebooster.soundeffect.R;

import v4.ViewClickBinder;

public final class RateDialog extends BaseBottomSheetDialog {
    public AppCompatImageView rateImage;
    public AppCompatTextView titleView;
    public AppCompatTextView descriptionView;
    public AppCompatImageView star1;
    public AppCompatImageView star2;
    public AppCompatImageView star3;
    public AppCompatImageView star4;
    public AppCompatImageView star5;
    public AppCompatTextView rateButton;
    /**
     * Shown only in the unrated state; a click on it is handled like a tap on the fifth star.
     */
    public View starGroup;

    public final RateRequest2 callback;
    /**
     * Resolved once in the constructor and reused for every image load in setRating.
     */
    public final String themeName;
    public final Activity activity;

    /**
     * themeName is set before initSheet(), and setRating, first called from setupListeners, reads
     * it for each image load.
     */
    public RateDialog(Activity activity, RateRequest2 callback) {
        super(activity);
        Checks.checkNotNull(activity, "activity");
        this.activity = activity;
        this.callback = callback;
        this.themeName = ThemeUtils.getThemeName(activity);
        initSheet();
    }

    @Override
    public final int getLayoutResId() {
        return R.layout.lib_rate_dialog_rate;
    }

    @Override
    public final void setupViews() {
        // Allows cancelling, including by a touch outside the sheet.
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
        View vBg = findViewById(R.id.v_bg);
        if (vBg != null) {
            AppUtils.loadScaledPreview(vBg, this.activity, themeName, "rate_bg_dialog",
                    2131166041, 375f, 667f);
        }
        // References are kept in fields because setRating updates them on every score change; any
        // lookup may yield null, so every later use is null-guarded.
        rateImage = findViewById(R.id.rate_iv_rate_image);
        titleView = findViewById(R.id.rate_tv_title);
        descriptionView = findViewById(R.id.rate_tv_des);
        star1 = findViewById(R.id.rate_iv_star_1);
        star2 = findViewById(R.id.rate_iv_star_2);
        star3 = findViewById(R.id.rate_iv_star_3);
        star4 = findViewById(R.id.rate_iv_star_4);
        star5 = findViewById(R.id.rate_iv_star_5);
        rateButton = findViewById(R.id.rate_tv_rate);
        if (rateButton != null) {
            ThemeUtils.applyButtonBackground(rateButton, activity, "img_bt_allow", true);
        }
        starGroup = findViewById(R.id.rate_group_star_5);
        // Must come after the lookups above; called earlier, every null-guarded update would be
        // skipped and the sheet would show no initial state.
        setRating(0);
        // Star n gets index n-1, so star3 gets index 2, which sets the rating to 3, or back to 2
        // if it already is 3.
        if (star1 != null) {
            star1.setOnClickListener(new StarClickListener(this, 0));
        }
        if (star2 != null) {
            star2.setOnClickListener(new StarClickListener(this, 1));
        }
        if (star3 != null) {
            star3.setOnClickListener(new StarClickListener(this, 2));
        }
        if (star4 != null) {
            star4.setOnClickListener(new StarClickListener(this, 3));
        }
        if (star5 != null) {
            star5.setOnClickListener(new StarClickListener(this, 4));
        }
        if (starGroup != null) {
            // Index 5 is not a star position; StarClickListener sends it to its default branch,
            // which toggles between 5 and 4 like the fifth star.
            starGroup.setOnClickListener(new StarClickListener(this, 5));
        }
        if (rateButton != null) {
            // The rate button handler and the key listener below both receive this dialog with
            // code 2.
            ViewClickBinder.bind(rateButton, new RateClickHandler(this, 2));
        }
        setOnKeyListener(new DialogKeyListener(this, 2));
    }

    /**
     * Stores the score first, then redraws. Every case sets all five stars, so no drawable or tint
     * from the previous score survives, which matters because case 0 gives the fifth star a
     * different drawable. A value outside 0 to 5 matches no case, so only the field changes and
     * the views keep their old state. Example: setRating(3) fills stars 1 to 3, empties 4 and 5,
     * hides starGroup, loads the score-3 picture and enables the rate button at full opacity.
     */
    public final void setRating(int i) {
        rating = i;
        Context context = activity;
        switch (i) {
            case 5 -> {
                fillStar(star1);
                fillStar(star2);
                fillStar(star3);
                fillStar(star4);
                fillStar(star5);
                if (starGroup != null) {
                    // 8 is View.GONE; the extra tap target is hidden once any score is chosen.
                    starGroup.setVisibility(8);
                }
                if (rateImage != null) {
                    // Every case passes dp_192 as the first size, while the second size resource
                    // differs by score: dp_138 here, dp_140 for 4 and 3, dp_138 for 2, dp_132 for
                    // 1 and dp_142 for 0.
                    AppUtils.loadTransformedPreview(rateImage, context, themeName,
                            "lib_rate_ic_rate_score_5",
                            2131165960,
                            com.bumptech.glide.d_2.m(context, R.dimen.dp_192),
                            com.bumptech.glide.d_2.m(context, R.dimen.dp_138)
                    );
                }
                if (titleView != null) {
                    // Scores 5 and 4 each use their own title and description strings, while 3, 2
                    // and 1 share one pair.
                    titleView.setText(2131820725);
                }
                if (descriptionView != null) {
                    descriptionView.setText(2131820729);
                }
                if (rateButton != null) {
                    // Re-enabled and restored to full opacity, undoing the dimmed state set in
                    // case 0; the same two steps repeat for scores 4 to 1.
                    rateButton.setEnabled(true);
                }
                if (rateButton != null) {
                    rateButton.setAlpha(1.0f);
                }
            }

            case 4 -> {
                fillStar(star1);
                fillStar(star2);
                fillStar(star3);
                fillStar(star4);
                emptyStar(star5);
                if (starGroup != null) {
                    starGroup.setVisibility(8);
                }
                if (rateImage != null) {
                    AppUtils.loadTransformedPreview(rateImage, context, themeName,
                            "lib_rate_ic_rate_score_4",
                            2131165959,
                            com.bumptech.glide.d_2.m(context, R.dimen.dp_192),
                            com.bumptech.glide.d_2.m(context, R.dimen.dp_140)
                    );
                }
                if (titleView != null) {
                    titleView.setText(2131820726);
                }
                if (descriptionView != null) {
                    descriptionView.setText(2131820724);
                }
                if (rateButton != null) {
                    rateButton.setEnabled(true);
                }
                if (rateButton != null) {
                    rateButton.setAlpha(1.0f);
                }
            }

            case 3 -> {
                fillStar(star1);
                fillStar(star2);
                fillStar(star3);
                emptyStar(star4);
                emptyStar(star5);
                if (starGroup != null) {
                    starGroup.setVisibility(8);
                }
                if (rateImage != null) {
                    AppUtils.loadTransformedPreview(rateImage, context, themeName,
                            "lib_rate_ic_rate_score_3",
                            2131165958,
                            com.bumptech.glide.d_2.m(context, R.dimen.dp_192),
                            com.bumptech.glide.d_2.m(context, R.dimen.dp_140)
                    );
                }
                if (titleView != null) {
                    titleView.setText(2131820732);
                }
                if (descriptionView != null) {
                    descriptionView.setText(2131820722);
                }
                if (rateButton != null) {
                    rateButton.setEnabled(true);
                }
                if (rateButton != null) {
                    rateButton.setAlpha(1.0f);
                }
            }

            case 2 -> {
                fillStar(star1);
                fillStar(star2);
                emptyStar(star3);
                emptyStar(star4);
                emptyStar(star5);
                if (starGroup != null) {
                    starGroup.setVisibility(8);
                }
                if (rateImage != null) {
                    AppUtils.loadTransformedPreview(rateImage, context, themeName,
                            "lib_rate_ic_rate_score_2",
                            2131165957,
                            com.bumptech.glide.d_2.m(context, R.dimen.dp_192),
                            com.bumptech.glide.d_2.m(context, R.dimen.dp_138)
                    );
                }
                if (titleView != null) {
                    titleView.setText(2131820732);
                }
                if (descriptionView != null) {
                    descriptionView.setText(2131820722);
                }
                if (rateButton != null) {
                    rateButton.setEnabled(true);
                }
                if (rateButton != null) {
                    rateButton.setAlpha(1.0f);
                }
            }

            case 1 -> {
                fillStar(star1);
                emptyStar(star2);
                emptyStar(star3);
                emptyStar(star4);
                emptyStar(star5);
                if (starGroup != null) {
                    starGroup.setVisibility(8);
                }
                if (rateImage != null) {
                    AppUtils.loadTransformedPreview(rateImage, context, themeName,
                            "lib_rate_ic_rate_score_1",
                            2131165956,
                            com.bumptech.glide.d_2.m(context, R.dimen.dp_192),
                            com.bumptech.glide.d_2.m(context, R.dimen.dp_132)
                    );
                }
                if (titleView != null) {
                    titleView.setText(2131820732);
                }
                if (descriptionView != null) {
                    descriptionView.setText(2131820722);
                }
                if (rateButton != null) {
                    rateButton.setEnabled(true);
                }
                if (rateButton != null) {
                    rateButton.setAlpha(1.0f);
                }
            }

            case 0 -> {
                // Nothing rated yet: highlight the fifth star and disable the rate button
                emptyStar(star1);
                emptyStar(star2);
                emptyStar(star3);
                emptyStar(star4);
                // The fifth star alone uses the max-score drawable and its own colour attribute,
                // passing the same blue resource as filled stars as the default.
                if (star5 != null) {
                    star5.setImageResource(R.drawable.lib_rate_ic_rate_score_max);
                    Checks.checkNotNull(context, "context");
                    int colorRes = app.util3.AppUtils.resolveResourceIdAttr(context, R.attr.rate_dialog_max_star_color, R.color.blue_00efff);
                    ImageTintHelper.setTint(star5, com.bumptech.glide.c_2.m(context, colorRes));
                }
                if (starGroup != null) {
                    // 0 is View.VISIBLE, so the extra tap target returns whenever the score drops
                    // back to 0, for example after tapping the first star while it is the only
                    // filled one.
                    starGroup.setVisibility(0);
                }
                if (rateImage != null) {
                    AppUtils.loadTransformedPreview(rateImage, context, themeName,
                            "lib_rate_ic_rate_not_rate",
                            2131165955,
                            com.bumptech.glide.d_2.m(context, R.dimen.dp_192),
                            com.bumptech.glide.d_2.m(context, R.dimen.dp_142)
                    );
                }
                if (titleView != null) {
                    // Unlike the other cases, the texts here are set as strings fetched through
                    // getContext() rather than by resource id.
                    titleView.setText(getContext().getString(2131820728));
                }
                if (descriptionView != null) {
                    descriptionView.setText(getContext().getString(2131820734));
                }
                if (rateButton != null) {
                    // Disabled and dimmed to 0.3 opacity so the rate button cannot be used until a
                    // star is chosen.
                    rateButton.setEnabled(false);
                }
                if (rateButton != null) {
                    rateButton.setAlpha(0.3f);
                }
            }
        }
    }

    /**
     * Shows the filled drawable and tints it from the rate_dialog_star_color theme attribute,
     * passing the blue colour resource as the default; null stars are skipped, and the tint is
     * recomputed on every call.
     */
    public final void fillStar(AppCompatImageView appCompatImageView) {
        if (appCompatImageView != null) {
            appCompatImageView.setImageResource(R.drawable.lib_rate_ic_score_on);
            Context context = activity;
            Checks.checkNotNull(context, "context");
            int colorRes = app.util3.AppUtils.resolveResourceIdAttr(context, R.attr.rate_dialog_star_color, R.color.blue_00efff);
            ImageTintHelper.setTint(appCompatImageView, com.bumptech.glide.c_2.m(context, colorRes));
        }
    }

    /**
     * Counterpart of fillStar with the empty drawable, the rate_dialog_unstar_color attribute and
     * a gray default colour.
     */
    public final void emptyStar(AppCompatImageView ratingStar) {
        if (ratingStar != null) {
            ratingStar.setImageResource(R.drawable.lib_rate_ic_score_off);
            Context context = activity;
            Checks.checkNotNull(context, "context");
            int colorRes = app.util3.AppUtils.resolveResourceIdAttr(context, R.attr.rate_dialog_unstar_color, R.color.gray_97a4cd);
            ImageTintHelper.setTint(ratingStar, com.bumptech.glide.c_2.m(context, colorRes));
        }
    }


    /**
     * Current score, 0 until a star is chosen; StarClickListener compares it with the tapped star
     * to decide between raising and stepping down.
     */
    public int rating;
}
