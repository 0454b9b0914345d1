/*
 * Places and shows a seek bar's bubble once layout has given the bubble view a size. On a layout
 * pass with a bubble view present it reads the seek bar progress and the bubble's width and
 * height, moves the bubble through updatePosition, sets its text from the stored position, makes
 * it visible and unregisters itself.
 */
package app.view.target;

import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.SeekBar;

import app.collections.Checks;

public final class SeekBarLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    public final SeekBarBubble owner;

    public final int position;

    public final SeekBar seekBar;

    public SeekBarLayoutListener(SeekBarBubble bubble, SeekBar seekBar, int position) {
        this.owner = bubble;
        this.seekBar = seekBar;
        this.position = position;
    }

    @Override
    public final void onGlobalLayout() {
        SeekBarBubble bubble = this.owner;
        // While bubbleView is null the listener stays registered and tries again on the next
        // layout pass.
        if (bubble.bubbleView == null) {
            return;
        }
        SeekBar seekBar = this.seekBar;
        int progress = seekBar.getProgress();
        View view = bubble.bubbleView;
        Checks.checkNotNull(view);
        // Width and height are read here because a view has no measured size until layout has run;
        // before that both are zero.
        int width = view.getWidth();
        View view2 = bubble.bubbleView;
        Checks.checkNotNull(view2);
        int height = view2.getHeight();
        bubble.updatePosition(seekBar, progress, width, height);
        bubble.updateText(this.position);
        View view3 = bubble.bubbleView;
        Checks.checkNotNull(view3);
        // 0 is View.VISIBLE; the bubble is shown only after it has been positioned and its text
        // set.
        view3.setVisibility(0);
        View view4 = bubble.bubbleView;
        Checks.checkNotNull(view4);
        // Only needed once, after the first layout pass
        view4.getViewTreeObserver().removeOnGlobalLayoutListener(this);
    }
}
