/*
 * Holds the icon, title and seek bar of a plain row in the settings list, found by id once at
 * creation. It lacks the container and link views of BorderViewHolder, and ProgressListener uses
 * it for any kind other than 0.
 */
package app.mellabex.ui;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import equalizer.bassbooster.volumebooster.soundeffect.R;

public final class SeekBarViewHolder extends RecyclerView.ViewHolder {
    public final AppCompatImageView iconView  ;
    public final AppCompatTextView titleView ;
    public final AppCompatSeekBar seekBar     ;

    public SeekBarViewHolder(View view) {
        super(view);
        this.iconView   = (AppCompatImageView) view.findViewById(R.id.iv_icon);
        this.titleView  = (AppCompatTextView) view.findViewById(R.id.tv_title);
        this.seekBar    = (AppCompatSeekBar) view.findViewById(R.id.seekbar);
    }
}
