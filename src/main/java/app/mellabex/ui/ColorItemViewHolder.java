/*
 * Holds one colour row of the colour list. The constructor resolves the swatch image (iv_color)
 * and the delete image (iv_del) once, so ColorListAdapter can tint and wire them on each bind
 * without looking them up again.
 */
package app.mellabex.ui;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import app.collections.Checks;

import equalizer.bassbooster.volumebooster.soundeffect.R;

import org.jetbrains.annotations.NotNull;

public final class ColorItemViewHolder extends RecyclerView.ViewHolder {
    public final AppCompatImageView colorIcon;
    public final AppCompatImageView deleteIcon;
    public ColorItemViewHolder(@NotNull View view) {
        super(view);
        View findViewById = itemView.findViewById(R.id.iv_color);
        Checks.checkExpressionValue(findViewById, "itemView.findViewById(R.id.iv_color)");
        this.colorIcon = (AppCompatImageView) findViewById;
        // The cast expects iv_del to be an AppCompatImageView in item_color_array; any other view
        // type there fails with a ClassCastException during construction.
        View findViewById2 = itemView.findViewById(R.id.iv_del);
        Checks.checkExpressionValue(findViewById2, "itemView.findViewById(R.id.iv_del)");
        this.deleteIcon = (AppCompatImageView) findViewById2;
    }
}
