/*
 * Holds the three child views of one feedback list row, found once when the RecyclerView creates
 * the holder so binding code can reach them through final fields.
 */
package app.lang;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import app.collections.Checks;

import equalizer.bassbooster.volumebooster.soundeffect.R;

public final class FeedbackViewHolder extends RecyclerView.ViewHolder {
    public final View itemLayout;
    public final AppCompatImageView iconView;
    public final AppCompatTextView contentView;

    public FeedbackViewHolder(View view) {
        super(view);
        // itemView is the view just passed to super, so this lookup and the two below search the
        // same view tree.
        View findViewById = this.itemView.findViewById(R.id.ll_item);
        Checks.checkExpressionNotNull(findViewById, "itemView.findViewById(R.id.ll_item)");
        this.itemLayout = findViewById;
        View findViewById2 = view.findViewById(R.id.iv_icon);
        Checks.checkExpressionNotNull(findViewById2, "view.findViewById(R.id.iv_icon)");
        // These casts throw ClassCastException if the layout declares iv_icon or tv_content as
        // some other view type.
        this.iconView = (AppCompatImageView) findViewById2;
        View findViewById3 = view.findViewById(R.id.tv_content);
        Checks.checkExpressionNotNull(findViewById3, "view.findViewById(R.id.tv_content)");
        this.contentView = (AppCompatTextView) findViewById3;
    }
}
