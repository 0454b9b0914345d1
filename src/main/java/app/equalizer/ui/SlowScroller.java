/*
 * Smooth scroller for a horizontal RecyclerView whose per-pixel speed is derived from the list's
 * total scroll range.
 */
package app.equalizer.ui;

import android.content.Context;
import android.util.DisplayMetrics;

import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

import app.collections.Checks;

public final class SlowScroller extends LinearSmoothScroller {

    public final float speedFactor;
    public final RecyclerView recyclerView;

    public SlowScroller(RecyclerView rv, Context context) {
        super(context);
        this.speedFactor = 1500.0f;
        this.recyclerView = rv;
    }

    // Speed scales with the total horizontal scroll range of the list
    @Override
    public final float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
        Checks.checkNotNullParameter(displayMetrics, "displayMetrics");
        float widthPx = this.recyclerView.computeHorizontalScrollRange();
        // The result in milliseconds per pixel is 1500 divided by the range. A 3000-pixel range
        // gives 0.5, so scrolling the whole range takes about 1500 ms whatever its width. A zero
        // range yields positive infinity.
        return speedFactor / widthPx;
    }
}
