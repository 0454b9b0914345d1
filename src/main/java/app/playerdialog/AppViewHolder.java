/*
 * Holds the four views of one app row, looked up once when the holder is created. onBindViewHolder
 * uses them without null checks, so the row layout must contain every one of these ids.
 */
package app.playerdialog;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import equalizer.bassbooster.volumebooster.soundeffect.R;

public final class AppViewHolder extends RecyclerView.ViewHolder {
    public final AppCompatImageView icon;
    public final AppCompatTextView title;
    public final AppCompatImageView selectedIcon;
    public final View itemLayout;

    public AppViewHolder(View itemView) {
        super(itemView);
        this.itemLayout = itemView.findViewById(R.id.ll_item);
        this.icon = itemView.findViewById(R.id.iv_icon);
        this.title = itemView.findViewById(R.id.tv_title);
        this.selectedIcon = itemView.findViewById(R.id.iv_selected);
    }
}
