/*
 * Spreads the items of a grid row across the screen width by giving each one left and right
 * offsets. The constructor works out one gap from the screen width, side padding and item width,
 * and getItemOffsets shares that gap out by column, mirrored in right-to-left layouts.
 */
package app.mellabex.ui;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.util.LocaleFocusHelper;

public final class SpacingDecoration extends RecyclerView.ItemDecoration {
    public final int span;
    public final int spacing;
    public final boolean rtl;

    public SpacingDecoration(Activity activity, int sidePadding, int itemWidth, int span) {
        this.span = span;
        this.rtl = LocaleFocusHelper.isRtl(activity);
        
        int screenWidth = activity.getResources().getDisplayMetrics().widthPixels;
        int paddingPx = com.bumptech.glide.d_2.m(activity, sidePadding);
        int itemWidthPx = com.bumptech.glide.d_2.m(activity, itemWidth);
        
        // Free horizontal space is shared out between the gaps of a row
        int totalSpacing = screenWidth - paddingPx - (itemWidthPx * span);
        // If padding and item width come out as 40 and 300 on a 1080 px screen with 3 columns,
        // free space is 1080 - 40 - 900 = 140 and each gap is 70; a single column gets no gap.
        this.spacing = (span > 1) ? totalSpacing / (span - 1) : 0;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        RecyclerView.ViewHolder holder = parent.getChildViewHolder(view);
        int position = holder != null ? holder.getAbsoluteAdapterPosition() : -1;
        
        // Neighbouring offsets add up to a full gap: with spacing 70 and span 3, column 0 gets 0
        // and 47, column 1 gets 23 and 24, column 2 gets 46 and 0. In right-to-left layouts the
        // column index is reversed first.
        int leftOffset = spacing * (rtl ? (span - 1 - position % span) : (position % span)) / span;
        int rightOffset = spacing - (spacing * ((rtl ? (span - 1 - position % span) : (position % span)) + 1) / span);
        
        outRect.left = leftOffset;
        outRect.right = rightOffset;
    }
}
