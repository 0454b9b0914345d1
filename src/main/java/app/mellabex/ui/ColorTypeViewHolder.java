/*
 * Holds one preset colour row. It resolves the swatch image (iv_type_color) and the select mark
 * (iv_type_sel) once, so ColorTypeAdapter can swap background, image and mark visibility on each
 * bind.
 */
package app.mellabex.ui;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import app.collections.Checks;

import equalizer.bassbooster.volumebooster.soundeffect.R;

import org.jetbrains.annotations.NotNull;

public final class ColorTypeViewHolder extends RecyclerView.ViewHolder {
    public final AppCompatImageView icon;
    public final View selectedMark;
    public ColorTypeViewHolder(@NotNull View view) {
        super(view);
        View findViewById = itemView.findViewById(R.id.iv_type_color);
        Checks.checkExpressionValue(findViewById, "itemView.findViewById(R.id.iv_type_color)");
        this.icon = (AppCompatImageView) findViewById;
        View findViewById2 = itemView.findViewById(R.id.iv_type_sel);
        Checks.checkExpressionValue(findViewById2, "itemView.findViewById(R.id.iv_type_sel)");
        // Kept as a plain View, because the adapter only changes its visibility and passes it to
        // the preview loader.
        this.selectedMark = findViewById2;
    }
}
