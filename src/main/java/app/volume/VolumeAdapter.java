/*
 * RecyclerView adapter for a fixed row of eight volume-level buttons, one for each entry of
 * EnumValues.values(8), in order. Sizes and padding are read from theme attributes once, in the
 * constructor. Binding labels each button, marks as selected the one whose percent equals the
 * boosted volume, and attaches a VolumeButtonClick that receives both the holder and this adapter.
 * volume and offset are mutable, so items must be rebound after they change for the selection to
 * move.
 */
package app.volume;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.collections.Checks;
import app.enums.EnumValues;
import app.theme.ThemeUtils;
import app.util3.AppUtils;
import equalizer.bassbooster.volumebooster.soundeffect.R;
import v4.ViewClickBinder;

public final class VolumeAdapter extends RecyclerView.Adapter {
    public final LayoutInflater inflater;
    public final Context context;
    public final VolumeControllerRef controllerRef;
    /**
     * Base volume level; onBindViewHolder combines it with offset to pick the selected button.
     */
    public float volume;
    /**
     * Extra percent applied on top of volume; it starts at 0, meaning no boost.
     */
    public float offset;
    public final int smallPadding;
    public final int largePadding;
    public final boolean isPortrait;
    public final int buttonWidth;
    public final int buttonHeight;
    public final String themeSuffix;

    @Override
    public final int getItemCount() {
        return 8;
    }

    public VolumeAdapter(FragmentActivity activity, float initLevel, VolumeControllerRef controllerRef) {
        context = activity;
        volume = initLevel;
        offset = 0.0F;
        this.controllerRef = controllerRef;

        LayoutInflater layoutInflater = LayoutInflater.from(activity);
        inflater = layoutInflater;

        // Tall screens use largePadding under each button; other screens use smallPadding.
        isPortrait = AppUtils.isTallScreen(activity);

        Context ctx = activity;
        // Each dimension comes from a theme attribute and falls back to the named dp resource when
        // the theme does not set it.
        smallPadding = com.bumptech.glide.d_2.m(ctx, AppUtils.resolveResourceIdAttr(ctx, R.attr.main_ic_volume_button_pb, R.dimen.dp_0_5));

        ctx = activity;
        largePadding = com.bumptech.glide.d_2.m(ctx, AppUtils.resolveResourceIdAttr(ctx, R.attr.main_ic_volume_button_pb_l, R.dimen.dp_6));

        themeSuffix = ThemeUtils.getThemeName(activity);

        ctx = activity;
        this.buttonWidth = com.bumptech.glide.d_2.m(ctx, AppUtils.resolveResourceIdAttr(ctx, R.attr.main_ic_volume_button_w, R.dimen.dp_86));

        ctx = activity;
        this.buttonHeight = com.bumptech.glide.d_2.m(ctx, AppUtils.resolveResourceIdAttr(ctx, R.attr.main_ic_volume_button_h, R.dimen.dp_48));
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder rawHolder, int position) {
        VolumeViewHolder holder = (VolumeViewHolder) rawHolder;
        Checks.checkNotNullParameter(holder, "holder");
        // Bound holders are kept out of the recycled pool, so their views are not reused for other
        // positions.
        holder.setIsRecyclable(false);

        int padding = isPortrait ? largePadding : smallPadding;
        holder.container.setPadding(0, 0, 0, padding);

        int volumeAdjust = EnumValues.values(8)[position];
        int ordinal = EnumValues.ordinal(volumeAdjust);
        // The first and last entries use fixed string resources; the six in between use the
        // entry's own label.
        final String labelText = ordinal == 0 ? context.getString(2131820924) :
                ordinal == 7 ? context.getString(2131820771) : EnumValues.getLabel(volumeAdjust);

        Checks.checkNotNullExpressionValue(labelText, "when (volumeAdjust) {\n  \u2026djust.itemLabel\n        }");
        holder.scaleText.setText(labelText);

        // The button whose level matches the current boosted volume is shown as selected
        int scaledVolume = (int) (volume * (100.0F + offset) / 100.0F);
        // Worked example: volume 60 with offset 50 gives 60 * 150 / 100 = 90, so only the entry
        // whose percent is exactly 90 is selected, and no entry is selected when none matches
        // exactly.
        int thresholdPercent = EnumValues.getPercent(volumeAdjust);
        boolean isAtThreshold = scaledVolume == thresholdPercent;
        Context context = this.context;
        // Selection switches the icon name, fallback drawable, text style and text colour
        // together, so all four follow isAtThreshold.
        app.util2.AppUtils.loadTransformedPreview(holder.scaleIcon, context, themeSuffix, isAtThreshold ? "ic_button_volume_selected" : "ic_button_volume_unselected", isAtThreshold ? 2131165508 : 2131165509, buttonWidth, buttonHeight);

        int textAppearance = isAtThreshold ? R.style.font_bold : R.style.font_medium;
        TextView scaleText = holder.scaleText;
        scaleText.setTextAppearance(textAppearance);

        Checks.checkNotNullParameter(context, "context");
        // If the attribute is undefined or resolving throws, the text falls back to black when selected and
        // white otherwise.
        int textColor = AppUtils.resolveResourceIdAttr(context, isAtThreshold ? R.attr.main_tv_volume_button_sel : R.attr.main_tv_volume_button_unsel, isAtThreshold ? R.color.black : R.color.white);
        scaleText.setTextColor(androidx.core.content.ContextCompat.getColor(context, textColor));

        View itemView = holder.itemView;
        // The click handler gets this adapter, so it can reach volume, offset and controllerRef.
        ViewClickBinder.bind(itemView, new VolumeButtonClick(holder, this));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Checks.checkNotNullParameter(parent, "parent");
        // viewType is ignored, so all eight items share one layout.
        View item = inflater.inflate(R.layout.item_volume_adjust, null);

        Checks.checkNotNullExpressionValue(item, "layoutInflater.inflate(R\u2026item_volume_adjust, null)");
        return new VolumeViewHolder(item);
    }
}
