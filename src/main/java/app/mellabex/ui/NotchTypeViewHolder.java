/*
 * Holds one cell of the notch shape grid. It resolves the shape icon (iv_type), the select mark
 * (iv_type_sel) and the name label (tv_type) once at construction, so NotchTypeAdapter can restyle
 * them on every bind without looking them up again.
 */
package app.mellabex.ui;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import app.collections.Checks;

import equalizer.bassbooster.volumebooster.soundeffect.R;

import org.jetbrains.annotations.NotNull;

public final class NotchTypeViewHolder extends RecyclerView.ViewHolder {
    public final AppCompatImageView icon;
    public final View selectedMark;
    public final AppCompatTextView label;
    public NotchTypeViewHolder(@NotNull View view) {
        super(view);
        View findViewById = itemView.findViewById(R.id.iv_type);
        Checks.checkExpressionValue(findViewById, "itemView.findViewById(R.id.iv_type)");
        this.icon = (AppCompatImageView) findViewById;
        View findViewById2 = itemView.findViewById(R.id.iv_type_sel);
        Checks.checkExpressionValue(findViewById2, "itemView.findViewById(R.id.iv_type_sel)");
        this.selectedMark = findViewById2;
        View findViewById3 = itemView.findViewById(R.id.tv_type);
        Checks.checkExpressionValue(findViewById3, "itemView.findViewById(R.id.tv_type)");
        // tv_type must be an AppCompatTextView in item_notch_type, since the adapter sets its
        // text, line limit and selected state.
        this.label = (AppCompatTextView) findViewById3;
    }
}
