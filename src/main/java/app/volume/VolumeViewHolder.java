/*
 * Holds the three child views of one volume button item, looked up once when the holder is created
 * so that binding does not search the view tree again.
 */
package app.volume;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import app.collections.Checks;
import equalizer.bassbooster.volumebooster.soundeffect.R;

public final class VolumeViewHolder extends RecyclerView.ViewHolder {

    public final View container;
    public final AppCompatTextView scaleText;
    public final AppCompatImageView scaleIcon;

    public VolumeViewHolder(View view) {
        super(view);
        View containerView = view.findViewById(R.id.cl_volume_adjust);
        // The item layout must contain all three ids, since each lookup result is checked for
        // null.
        Checks.checkNotNullExpressionValue(containerView, "view.findViewById(R.id.cl_volume_adjust)");
        container = containerView;
        View textView = view.findViewById(R.id.tv_volume_scale);
        Checks.checkNotNullExpressionValue(textView, "view.findViewById(R.id.tv_volume_scale)");
        // The cast throws ClassCastException if the layout uses a view that is not an
        // AppCompatTextView, and the same holds for the icon below.
        scaleText = (AppCompatTextView) textView;
        View iconView = view.findViewById(R.id.iv_volume_scale);
        Checks.checkNotNullExpressionValue(iconView, "view.findViewById(R.id.iv_volume_scale)");
        scaleIcon = (AppCompatImageView) iconView;
    }
}
