/*
 * Holds the views of one bordered row of the settings list, looked up once by id when the holder
 * is created so binding code can reuse them. Besides the icon, title and seek bar also found in
 * SeekBarViewHolder, it carries a container layout plus a link icon and link text;
 * ProgressListener with kind 0 reads its adapter position.
 */
package app.mellabex.ui;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import equalizer.bassbooster.volumebooster.soundeffect.R;

public final class BorderViewHolder extends RecyclerView.ViewHolder {
    public final ConstraintLayout layout    ;
    public final AppCompatImageView iconView;
    public final AppCompatTextView titleView ;
    public final AppCompatImageView linkIconView ;
    public final AppCompatTextView  linkView        ;
    public final AppCompatSeekBar seekBar   ;

    public BorderViewHolder(View view) {
        super(view);
        // Each lookup is cast to a concrete widget class, so the inflated layout must use these
        // ids with matching types.
        this.layout               = (ConstraintLayout) view.findViewById(R.id.cl_layout);
        this.iconView            = (AppCompatImageView) view.findViewById(R.id.iv_icon);
        this.titleView            = (AppCompatTextView) view.findViewById(R.id.tv_title);
        this.linkIconView    = (AppCompatImageView) view.findViewById(R.id.iv_link);
        this.linkView                = (AppCompatTextView) view.findViewById(R.id.tv_link);
        this.seekBar             = (AppCompatSeekBar) view.findViewById(R.id.seekbar);
    }
}
