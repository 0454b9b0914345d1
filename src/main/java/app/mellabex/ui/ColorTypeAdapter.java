/*
 * Lists the preset colour styles held in the settings and marks the entry the settings name as
 * selected. selectedIndex comes from an equality lookup of the settings' selected entry in the
 * item list, both at construction and in refreshSelection, which can also clear it to -1. Every
 * bind compares its position with that index. Each row shows the preset drawable at the same
 * position, a theme-resolved background when unselected and a select mark when selected. Clicks go
 * to a BorderLightClickListener built with code 2, the holder and this adapter.
 */
package app.mellabex.ui;

import android.app.Activity;
import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.borderlight.click.BorderLightClickListener;
import app.colortype.ColorType;
import app.collections.Checks;
import settings.AppSettingsProvider;
import app.settings.SettingsStore;
import app.theme.ThemeUtils;
import app.util2.AppUtils;

import equalizer.bassbooster.volumebooster.soundeffect.R;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Adapter for the preset colour styles; the entry stored in the settings is shown as selected.
 */
public final class ColorTypeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final Activity activity;
    public final RockerAngleListener listener;

    /**
     * Drawable ids for the three preset swatches, each read from a theme attribute with a built-in
     * vector as fallback. onBindViewHolder indexes this array by position, so it must cover every
     * position in types.
     */
    public final Integer[] presetColors;

    public final List types;

    /**
     * Holds -1 when nothing is selected, either because the settings entry is not found in types
     * or because refreshSelection(true) cleared it. No position equals -1, so in that case no row
     * shows as selected.
     */
    public int selectedIndex;


    public ColorTypeAdapter(@NotNull Activity activity, @Nullable RockerAngleListener listener) {
        super();
        Checks.checkParameter(activity, "activity");
        this.activity = activity;
        this.listener = listener;

        presetColors = new Integer[]{
                app.util3.AppUtils.resolveResourceIdAttr(activity, R.attr.marquee_color_preset1, R.drawable.vector_color_preset1),
                app.util3.AppUtils.resolveResourceIdAttr(activity, R.attr.marquee_color_preset2, R.drawable.vector_color_preset2),
                app.util3.AppUtils.resolveResourceIdAttr(activity, R.attr.marquee_color_preset3, R.drawable.vector_color_preset3),
        };

        AppSettingsProvider appSettingsProvider = SettingsStore.DEFAULT_BOUNDS;
        this.types = appSettingsProvider.getSettings(activity).getItems();
        // List.indexOf compares with equals, so the settings entry must equal an item of types
        // rather than be the same instance; an entry that is not found yields -1.
        this.selectedIndex = this.types.indexOf(
                appSettingsProvider.getSettings(activity).getSelectedEntry());
    }

    // ------------------------------------------------------------------ selection

    /**
     * Recomputes {@link #selectedIndex} from the settings, or clears it, and redraws the list.
     *
     * @param clear {@code true} = deselect all
     */
    public final void refreshSelection(boolean clear) {
        if (clear) {
            selectedIndex = -1;
        } else {
            ColorType t = SettingsStore.DEFAULT_BOUNDS
                    .getSettings(activity).getSelectedEntry();
            List list = types;
            Checks.checkParameter(list, "<this>");
            selectedIndex = list.indexOf(t);
        }
        // notifyDataSetChanged rebinds every row, which is needed because both the previously
        // selected row and the newly selected row change their look.
        notifyDataSetChanged();
    }

    // ------------------------------------------------------------------ RecyclerView.Adapter

    @Override
    public final int getItemCount() {
        return types.size();
    }

    @Override
    public final void onBindViewHolder(@NotNull RecyclerView.ViewHolder holder, int position) {
        ColorTypeViewHolder h = (ColorTypeViewHolder) holder;
        Checks.checkParameter(h, "holder");

        boolean selected = (position == selectedIndex);
        Context context = activity;

        // Resource id 0 removes the background, so the selected row shows only its icon and mark.
        if (selected) {
            h.icon.setBackgroundResource(0);
        } else {
            Checks.checkParameter(context, "context");
            // background from the theme, with a fallback drawable if it cannot be resolved
            int resourceId;
            // If resolveAttribute finds nothing, or throws, the fallback drawable is used.
            try {
                TypedValue value = new TypedValue();
                boolean found = context.getTheme().resolveAttribute(R.attr.marquee_color_preset_bg, value, true);
                // resolveAttribute returns false when the theme lacks marquee_color_preset_bg; the
                // drawable fallback keeps unselected rows styled under such a theme.
                resourceId = found ? value.resourceId : R.drawable.shape_bg_a6d4ff_a10_r12;
            } catch (Exception e) {
                com.bumptech.glide.e_2.t("resolveError", e);
                resourceId = R.drawable.shape_bg_a6d4ff_a10_r12;
            }
            h.icon.setBackgroundResource(resourceId);
        }

        h.icon.setImageResource(presetColors[position]);

        // GONE rather than INVISIBLE, so the mark takes no layout space on unselected rows.
        h.selectedMark.setVisibility(selected ? View.VISIBLE : View.GONE);

        // The select mark image is loaded for the current theme name on every bind, whether or not
        // the mark is visible.
        AppUtils.loadScaledPreview(h.selectedMark,
                context,
                ThemeUtils.getThemeName(context),
                "ic_border_select_color",
                2131165506,
                88.0F,
                100.0F);

        // ── Click ──────────────────────────────────────────────────────────
        h.itemView.setOnClickListener(new BorderLightClickListener(2, h, this));
    }

    @NotNull
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(@NotNull ViewGroup parent, int viewType) {
        Checks.checkParameter(parent, "parent");
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.item_color_type, parent, false);
        Checks.checkExpressionValue(view, "itemView");
        return new ColorTypeViewHolder(view);
    }
}
