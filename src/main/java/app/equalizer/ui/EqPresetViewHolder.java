/*
 * View holder for one preset tile. It looks up the background image, foreground view, title text,
 * rename icon and delete icon once, so EqPresetAdapter's bind can reach them without searching the
 * view again.
 */
package app.equalizer.ui;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import app.collections.Checks;

import equalizer.bassbooster.volumebooster.soundeffect.R;

public final class EqPresetViewHolder extends RecyclerView.ViewHolder {
    public final AppCompatImageView bgImage;
    /**
     * The adapter sets this view's selected state to mark the highlighted tile.
     */
    public final View fgView;
    public final AppCompatTextView switchText;
    public final AppCompatImageView renameIcon;
    public final AppCompatImageView deleteIcon;

    public EqPresetViewHolder(View view) {
        super(view);
        // Each lookup is passed to Checks.checkExpression before being cast. A view of the wrong
        // type fails the cast here, when the holder is created, rather than during binding.
        View viewFindViewById = view.findViewById(R.id.item_bg);
        Checks.checkExpression(viewFindViewById, "view.findViewById(R.id.item_bg)");
        this.bgImage = (AppCompatImageView) viewFindViewById;
        View viewFindViewById2 = view.findViewById(R.id.item_fg);
        Checks.checkExpression(viewFindViewById2, "view.findViewById(R.id.item_fg)");
        this.fgView = viewFindViewById2;
        View viewFindViewById3 = view.findViewById(R.id.tv_eq_switch);
        Checks.checkExpression(viewFindViewById3, "view.findViewById(R.id.tv_eq_switch)");
        this.switchText = (AppCompatTextView) viewFindViewById3;
        View viewFindViewById4 = view.findViewById(R.id.iv_eq_rename);
        Checks.checkExpression(viewFindViewById4, "view.findViewById(R.id.iv_eq_rename)");
        this.renameIcon = (AppCompatImageView) viewFindViewById4;
        View viewFindViewById5 = view.findViewById(R.id.iv_eq_delete);
        Checks.checkExpression(viewFindViewById5, "view.findViewById(R.id.iv_eq_delete)");
        this.deleteIcon = (AppCompatImageView) viewFindViewById5;
    }
}
