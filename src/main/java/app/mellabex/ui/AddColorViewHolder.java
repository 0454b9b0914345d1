/*
 * Holds the add-button row of the colour list. The constructor looks up the iv_add image once,
 * passes the result to Checks and keeps it as addIcon, which ColorListAdapter wires to its add
 * action.
 */
package app.mellabex.ui;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import app.collections.Checks;

import equalizer.bassbooster.volumebooster.soundeffect.R;

import org.jetbrains.annotations.NotNull;

public final class AddColorViewHolder extends RecyclerView.ViewHolder {
    public final AppCompatImageView addIcon;
    public AddColorViewHolder(@NotNull View view) {
        super(view);
        View findViewById = itemView.findViewById(R.id.iv_add);
        Checks.checkExpressionValue(findViewById, "itemView.findViewById(R.id.iv_add)");
        this.addIcon = (AppCompatImageView) findViewById;
    }
}
