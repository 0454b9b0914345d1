/*
 * Feeds the notch shape grid of the border lighting screen. buildTypes fills the list with four
 * shapes, or with two punch-hole variants when holeOnly is set. findSelectedIndex maps the shape
 * name stored in the settings to a row of that same list, so the two methods must keep the same
 * order. onBindViewHolder compares each position with selectedIndex to pick the icon, tint,
 * background and mark, and limits the label's lines by app language. Clicks go to a
 * BorderLightClickListener built with code 3, the holder and this adapter.
 */
package app.mellabex.ui;

import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.borderlight.click.BorderLightClickListener;
import app.collections.Checks;
import app.language.Language;
import app.permission.PermissionSwitchMap;
import app.settings.SettingsStore;
import app.theme.ThemeUtils;
import app.util.LocaleFocusHelper;
import app.util2.AppUtils;
import app.widget.ImageTintHelper;
import text.split.Strings;

import equalizer.bassbooster.volumebooster.soundeffect.R;

import org.jetbrains.annotations.NotNull;

/**
 * Adapter for the notch shape grid. With {@code holeOnly} set, only the
 * punch-hole shapes are listed.
 */
public final class NotchTypeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final Activity activity;
    public final NotchTypeCallback args;

    /**
     * Set at construction and never changed. It decides both the list buildTypes returns and which
     * settings value findSelectedIndex reads.
     */
    public final boolean holeOnly;
    /**
     * The row of types drawn as selected, or -1 when the stored name matches none.
     * setSelectedIndex only stores the value, so the caller has to trigger the redraw.
     */
    public int selectedIndex;
    public NotchType[] types;

    /**
     * Tint lists built once and reused on every bind: normalTint for unselected icons,
     * selectedTint for the active one. Each comes from a theme attribute with a colour resource
     * fallback.
     */
    public final ColorStateList normalTint;
    public final ColorStateList selectedTint;

    public NotchTypeAdapter(@NotNull Activity activity, boolean holeOnly, @NotNull BorderStyleArgs args) {
        super();
        Checks.checkParameter(activity, "activity");
        this.activity = activity;
        this.holeOnly = holeOnly;
        this.args = args;

        // activity and holeOnly are assigned above because buildTypes and findSelectedIndex both
        // read them.
        this.types = buildTypes();
        this.selectedIndex = findSelectedIndex();

        normalTint = com.bumptech.glide.c_2.m(activity,
                app.util3.AppUtils.resolveResourceIdAttr(activity, R.attr.marquee_type_ic_color, R.color.white));

        selectedTint = com.bumptech.glide.c_2.m(activity,
                app.util3.AppUtils.resolveResourceIdAttr(activity, R.attr.marquee_type_ic_color_sel, R.color.blue_25f3f4));
    }

    public final void setTypes(NotchType[] types) {
        this.types = types;
    }

    public final void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }

    // ------------------------------------------------------------------ data

    public final NotchType[] buildTypes() {
        NotchType[] result;
        // Full list order is full, water_drop, hole_circle, notch at indices 0 to 3; hole-only
        // order is hole_circle, hole_capsule at 0 and 1. findSelectedIndex hard-codes these
        // positions.
        if (!holeOnly) {
            result = new NotchType[4];
            String string = activity.getString(R.string.none);
            Checks.checkExpressionValue(string, "activity.getString(R.string.none)");
            result[0] = new NotchType(R.drawable.vector_full, R.drawable.vector_full_sel, string, "full");
            String string1 = activity.getString(R.string.water_drop_notch_gpt);
            Checks.checkExpressionValue(string1, "activity.getString(R.string.water_drop_notch_gpt)");
            result[1] = new NotchType(R.drawable.vector_drop, R.drawable.vector_drop_sel, string1, "water_drop");
            String string2 = activity.getString(R.string.xbooster_hole_notch_gpt);
            Checks.checkExpressionValue(string2, "activity.getString(R.str\u2026.xbooster_hole_notch_gpt)");
            result[2] = new NotchType(R.drawable.vector_hole, R.drawable.vector_hole_sel, string2, "hole_circle");
            String string3 = activity.getString(R.string.xbooster_notch_gpt);
            Checks.checkExpressionValue(string3, "activity.getString(R.string.xbooster_notch_gpt)");
            result[3] = new NotchType(R.drawable.vector_notch, R.drawable.vector_notch_sel, string3, "notch");
        } else {
            result = new NotchType[2];
            String string = activity.getString(R.string.xbooster_circle_gpt);
            Checks.checkExpressionValue(string, "activity.getString(R.string.xbooster_circle_gpt)");
            // The circle entry reuses the typeName hole_circle from the full list but has its own
            // icons and label.
            result[0] = new NotchType(R.drawable.vector_hole_circle, R.drawable.vector_hole_circle_sel, string, "hole_circle");
            String string1 = activity.getString(R.string.xbooster_capsule_gpt);
            Checks.checkExpressionValue(string1, "activity.getString(R.string.xbooster_capsule_gpt)");
            result[1] = new NotchType(R.drawable.vector_hole_capsule, R.drawable.vector_hole_capsule_sel, string1,
                    "hole_capsule");
        }
        return result;
    }

    public final int findSelectedIndex() {
        String typeName;
        if (!holeOnly) {
            typeName = SettingsStore.DEFAULT_BOUNDS.getSettings(activity).getDefaultLabel();
            // Example: a stored hole_capsule returns 2, the single hole row of the full list, so
            // both hole kinds highlight that row; an unknown name returns -1 and no row is
            // selected. The stored value must not be null, because a switch on a null String
            // throws NullPointerException.
            switch (typeName) {
                case "full": return 0;
                case "water_drop": return 1;
                case "hole_circle": return 2;
                case "hole_capsule": return 2;
                case "notch": return 3;
                default: return -1;
            }
        }
        // The hole-only list reads a separate stored value and matches it against the two names in
        // buildTypes' hole-only order.
        typeName = SettingsStore.DEFAULT_BOUNDS.getSettings(activity).getLastHoleType();
        if (Checks.areEqual(typeName, "hole_circle")) return 0;
        if (Checks.areEqual(typeName, "hole_capsule")) return 1;
        return -1;
    }

    // ------------------------------------------------------------------ RecyclerView.Adapter

    @Override
    public final int getItemCount() { return types.length; }

    @Override
    public final void onBindViewHolder(@NotNull RecyclerView.ViewHolder holder, int position) {
        NotchTypeViewHolder h = (NotchTypeViewHolder) holder;
        Checks.checkParameter(h, "holder");

        boolean selected = (position == selectedIndex);
        Context context = activity;

        // Selected rows clear the background and use selIcon with selectedTint, while unselected
        // rows get the theme background, icon and normalTint. Both branches set all three, so a
        // recycled holder never keeps the previous row's look.
        if (selected) {
            h.icon.setBackgroundResource(0);
            h.icon.setImageResource(types[position].selIcon);
            ImageTintHelper.setTintList(h.icon, selectedTint);
        } else {
            Checks.checkParameter(context, "context");
            // background from the theme, with a fallback drawable if it cannot be resolved
            int resourceId;
            // If resolveAttribute finds nothing, or throws, the fallback drawable is used.
            try {
                TypedValue value = new TypedValue();
                boolean found = context.getTheme().resolveAttribute(R.attr.marquee_type_bg, value, true);
                // resolveAttribute returns false when the theme lacks marquee_type_bg, and the
                // shared fallback drawable is used instead.
                resourceId = found ? value.resourceId : R.drawable.shape_bg_a6d4ff_a10_r12;
            } catch (Exception e) {
                com.bumptech.glide.e_2.t("resolveError", e);
                resourceId = R.drawable.shape_bg_a6d4ff_a10_r12;
            }
            h.icon.setBackgroundResource(resourceId);
            h.icon.setImageResource(types[position].icon);
            ImageTintHelper.setTintList(h.icon, normalTint);
        }

        // GONE instead of INVISIBLE, so the mark takes no space on unselected rows.
        h.selectedMark.setVisibility(selected ? View.VISIBLE : View.GONE);
        AppUtils.loadScaledPreview(h.selectedMark,
                context,
                ThemeUtils.getThemeName(context),
                "ic_border_select_notch",
                2131165507,
                68.0F,
                68.0F);

        // labels without a line break may be limited to one line depending on the app language
        String str = types[position].name;
        // Labels that already contain a line break always get two lines so the break stays
        // visible; for other labels, the language mapping decides between one and two.
        if (!Strings.contains(str, "\n", false)) {
            Language language = AppUtils.toAppLanguage(LocaleFocusHelper.getAppLocale(context));
            // The app locale is turned into a Language whose ordinal is looked up in
            // PermissionSwitchMap.languageSwitchMap. Only the value 1 limits the label to one
            // line; every other value allows two.
            switch (PermissionSwitchMap.languageSwitchMap[language.ordinal()]) {
                case 1: h.label.setMaxLines(1); break;
                default: h.label.setMaxLines(2); break;
            }
        } else {
            h.label.setMaxLines(2);
        }
        h.label.setText(str);
        // Sets the label's selected state on every bind, so a recycled holder that moves off a
        // selected row loses that state.
        h.label.setSelected(selected);


        // A new listener is attached on every bind, so it always refers to the holder that now
        // shows this position.
        h.itemView.setOnClickListener(new BorderLightClickListener(3, h, this));
    }

    @NotNull
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(@NotNull ViewGroup parent, int viewType) {
        Checks.checkParameter(parent, "parent");
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.item_notch_type, parent, false);
        Checks.checkExpressionValue(view, "itemView");
        return new NotchTypeViewHolder(view);
    }
}
