/*
 * Picks backgrounds and images for views according to the current theme, whose name is read from
 * the theme_name attribute of a context's theme. Most helpers compare that name with fixed keys
 * such as default, free1, cost2 or cost3 to use a built-in drawable. For other names they pass an
 * asset name, a fallback resource and a target size to the app.util2.AppUtils loaders. themeMap
 * links each theme name to its style resource and is passed, with the default style, to
 * ThemeManager when the default theme is applied.
 */
package app.theme;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;

import androidx.appcompat.widget.AppCompatImageView;

import app.collections.Checks;
import app.collections.MapsKt;
import colors.ColorResolver;
import app.files.Pair;
import app.util2.AppUtils;
import app.theme2.DrawableTarget;
import app.theme2.ThemeManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;

import equalizer.bassbooster.volumebooster.soundeffect.R;

import java.util.Map;

public abstract class ThemeUtils {
    /**
     * Built once in the static block with eight entries: default, cost1 to cost6 and free1, each
     * mapped to its AppTheme style.
     */
    public static final Map themeMap;

    public static final String getThemeName(Context context) {
        Checks.checkNotNullParameter(context, "context");
        String name;
        try {
            TypedValue typedValue = new TypedValue();
            context.getTheme().resolveAttribute(R.attr.theme_name, typedValue, true);
            // If the attribute is missing or holds no string, typedValue.string is null and
            // toString throws. The catch below turns that, and any other failure, into default.
            name = typedValue.string.toString();
        } catch (Exception e) {
            com.bumptech.glide.e_2.t("resolveError", e);
            name = "default";
        }

        return name;
    }

    public static final void setBackgroundForTheme(View view, Context context, boolean isVip, boolean showDefaultUI, String themeName, String vipImage, int vipImageRes, String freeImage, int freeImageRes, float targetWidth, float targetHeight) {
        Checks.checkNotNullParameter(context, "context");
        Checks.checkNotNullParameter(themeName, "themeName");
        // For VIP, the view's selected state picks between the vip and free images. For non-VIP,
        // only showDefaultUI draws anything, always with the vip image; otherwise the view is left
        // unchanged.
        if (isVip) {
            if (view.isSelected()) {
                AppUtils.loadScaledPreview(view, context, themeName, vipImage, vipImageRes, targetWidth, targetHeight);
            } else {
                AppUtils.loadScaledPreview(view, context, themeName, freeImage, freeImageRes, targetWidth, targetHeight);
            }
        } else if (showDefaultUI) {
            AppUtils.loadScaledPreview(view, context, themeName, vipImage, vipImageRes, targetWidth, targetHeight);
        }

    }

    public static void applyDialogBackground(Activity context, View target) {
        Checks.checkNotNullParameter(context, "context");
        String themeName = getThemeName(context);
        // The dialog background is scaled toward a 375 by 667 target.
        AppUtils.loadScaledPreview(target, context, themeName, "bg_dialog", 2131165337, 375.0F, 667.0F);
    }

    public static void applyMainBackground(View view, Activity context, String assetName, boolean hasOperaVersion) {
        Checks.checkNotNullParameter(context, "context");
        String themeName = getThemeName(context);
        // free1 always uses a fixed rounded shape and never loads an asset.
        if (Checks.areEqual(themeName, "free1")) {
            view.setBackgroundResource(R.drawable.shape_bg_7d7f88_r10);
        } else {
            // When hasOperaVersion is set and isShortScreen is true, the _wide asset is requested
            // instead; for example, bg_main becomes bg_main_wide.
            if (hasOperaVersion && app.util3.AppUtils.isShortScreen(context)) {
                assetName = assetName.concat("_wide");
            }

            AppUtils.loadPreviewInto(view, context, themeName, assetName, R.drawable.shape_bg_646d8b_r10);
        }

    }

    public static void applyButtonBackground(View view, Activity context, String assetName, boolean hasOperaVersion) {
        Checks.checkNotNullParameter(context, "context");
        String themeName = getThemeName(context);
        // default and free1 each get a fixed gradient shape. Other themes load the asset, with the
        // default theme's shape passed as the fallback.
        if (Checks.areEqual(themeName, "default")) {
            view.setBackgroundResource(R.drawable.shape_bg_00ffff_00c2ff_r10);
        } else if (Checks.areEqual(themeName, "free1")) {
            view.setBackgroundResource(R.drawable.shape_bg_00fff2_2aff9f_r10);
        } else {
            if (hasOperaVersion && app.util3.AppUtils.isShortScreen(context)) {
                assetName = assetName.concat("_wide");
            }

            AppUtils.loadPreviewInto(view, context, getThemeName(context), assetName, R.drawable.shape_bg_00ffff_00c2ff_r10);
        }

    }

    /**
     * Uses the context's current theme name with the given asset and placeholder.
     */
    public static void loadThemeImage(AppCompatImageView view, Activity context, String assetName, int placeholderResId) {
        Checks.checkNotNullParameter(context, "context");
        AppUtils.loadTransformedPreview(view, context, getThemeName(context), assetName, placeholderResId, com.bumptech.glide.d_2.m(context, R.dimen.dp_160), com.bumptech.glide.d_2.m(context, R.dimen.dp_112));
    }

    public static final void loadThemeImageWithSelection(AppCompatImageView view, Context context, boolean hasOperaVersion, boolean showDefaultUI, String themeName, int sizePx, String vipImage, int vipImageRes, String freeImage, int freeImageRes) {
        Checks.checkNotNullParameter(view, "<this>");
        Checks.checkNotNullParameter(context, "context");
        Checks.checkNotNullParameter(themeName, "themeName");
        // Makes the same choice as setBackgroundForTheme, but loads into an image view at a square
        // sizePx by sizePx target.
        if (hasOperaVersion) {
            if (view.isSelected()) {
                AppUtils.loadTransformedPreview(view, context, themeName, vipImage, vipImageRes, sizePx, sizePx);
            } else {
                AppUtils.loadTransformedPreview(view, context, themeName, freeImage, freeImageRes, sizePx, sizePx);
            }
        } else if (showDefaultUI) {
            AppUtils.loadTransformedPreview(view, context, themeName, vipImage, vipImageRes, sizePx, sizePx);
        }

    }

    public static void applyPageBackground(Context context, View target) {
        Checks.checkNotNullParameter(context, "context");
        String themeName = getThemeName(context);
        // cost2 uses a built-in drawable; every other theme loads bg_main scaled toward 375 by
        // 667.
        if (Checks.areEqual(themeName, "cost2")) {
            target.setBackgroundResource(R.drawable.bg_main_cost2);
        } else {
            AppUtils.loadScaledPreview(target, context, themeName, "bg_main", 2131165356, 375.0F, 667.0F);
        }

    }

    public static void applyWindowTheme(Context context, Window window) {
        Checks.checkNotNullParameter(context, "context");
        // theme_light decides the navigation bar style. The bar color comes from the theme's
        // navigationBarColor attribute, with colorPrimary passed as the fallback.
        boolean lightTheme = app.util3.AppUtils.resolveBooleanAttr(context, R.attr.theme_light);
        int navigationBarColorRes = app.util3.AppUtils.resolveResourceIdAttr(context, android.R.attr.navigationBarColor, R.color.colorPrimary);
        Checks.applyNavigationBarStyle(window, lightTheme, ColorResolver.getColor(context, navigationBarColorRes));
    }

    public static void loadPageDrawable(Context context, View target) {
        Checks.checkNotNullParameter(context, "context");
        String themeName = getThemeName(context);
        if (Checks.areEqual(themeName, "cost2")) {
            // Loading through the application context ties the request to the app's lifecycle
            // rather than an activity's, so an activity stopping does not cancel it.
            RequestManager requestManager = Glide.with(context.getApplicationContext());
            Integer drawable = R.drawable.drawable_eff3fc;
            RequestBuilder requestBuilder = requestManager.load(drawable);
            // The loaded drawable ends up as the view's background
            requestBuilder.into(new DrawableTarget(target, R.drawable.drawable_eff3fc));
        } else if (Checks.areEqual(themeName, "cost3")) {
            RequestManager requestManager = Glide.with(context.getApplicationContext());
            Integer drawable = R.drawable.shape_bg_fff6f2_ffffff;
            RequestBuilder requestBuilder = requestManager.load(drawable);
            requestBuilder.into(new DrawableTarget(target, R.drawable.shape_bg_fff6f2_ffffff));
        } else {
            AppUtils.loadScaledPreview(target, context, themeName, "bg_page", 2131165358, 375.0F, 667.0F);
        }
    }

    public static void applyDefaultTheme(Context context) {
        Checks.checkNotNullParameter(context, "context");
        ThemeManager.sizeSpec.get().applyTheme(context, themeMap, R.style.AppTheme_DefaultTheme);
    }

    static {
        // These names are the same strings the helpers above compare against, such as cost2 and
        // free1.
        Pair[] pairs = new Pair[8];
        Pair pair = new Pair("default", R.style.AppTheme_DefaultTheme);
        pairs[0] = pair;
        pair = new Pair("cost1", R.style.AppTheme_Cost1Theme);
        pairs[1] = pair;
        pair = new Pair("cost2", R.style.AppTheme_Cost2Theme);
        pairs[2] = pair;
        pair = new Pair("cost3", R.style.AppTheme_Cost3Theme);
        pairs[3] = pair;
        pair = new Pair("cost4", R.style.AppTheme_Cost4Theme);
        pairs[4] = pair;
        pair = new Pair("cost5", R.style.AppTheme_Cost5Theme);
        pairs[5] = pair;
        pair = new Pair("cost6", R.style.AppTheme_Cost6Theme);
        pairs[6] = pair;
        pair = new Pair("free1", R.style.AppTheme_Free1Theme);
        pairs[7] = pair;
        themeMap = MapsKt.mapOf(pairs);
    }
}
