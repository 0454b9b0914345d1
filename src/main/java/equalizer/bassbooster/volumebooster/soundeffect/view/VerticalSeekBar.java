/*
 * Gives the horizontal seek bar swapped sizes: measuring and size changes pass width and height
 * the other way round, and drawing rotates the canvas. Touch is handled here in full rather than
 * by the superclass, and trackTouch turns a y position into progress and calls the kept listener
 * itself.
 */
package equalizer.bassbooster.volumebooster.soundeffect.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.SeekBar;

import androidx.appcompat.widget.AppCompatSeekBar;

/**
 * Seek bar turned upright: the bottom is 0 and the top is max. It is drawn rotated by -90 degrees,
 * and a drag maps its height onto the progress range and reports it as a user change.
 */
public class VerticalSeekBar extends AppCompatSeekBar {
    /**
     * Kept because the superclass's touch handling is bypassed, so trackTouch must call the
     * listener.
     */
    public SeekBar.OnSeekBarChangeListener changeListener;

    public VerticalSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setOnSeekBarChangeListener(SeekBar.OnSeekBarChangeListener listener) {
        this.changeListener = listener;
        super.setOnSeekBarChangeListener(listener);
    }

    @Override
    protected void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
        super.onSizeChanged(height, width, oldHeight, oldWidth);
    }

    @Override
    protected synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(heightMeasureSpec, widthMeasureSpec);
        // A slot 40 wide and 300 tall is measured as a 300 by 40 bar, then reported back as 40 by
        // 300.
        setMeasuredDimension(getMeasuredHeight(), getMeasuredWidth());
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        canvas.rotate(-90.0f);
        // With both steps, a point (x, y) of the horizontal bar lands at (y, height - x). Progress
        // 0 ends up at the bottom edge and the bar's end at the top.
        canvas.translate(-getHeight(), 0.0f);
        super.onDraw(canvas);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            // A disabled bar takes no touches. Every other event is consumed.
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                getParent().requestDisallowInterceptTouchEvent(true);
                setPressed(true);
                if (changeListener != null) {
                    changeListener.onStartTrackingTouch(this);
                }
                trackTouch(event);
                break;
            case MotionEvent.ACTION_MOVE:
                trackTouch(event);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                trackTouch(event);
                setPressed(false);
                if (changeListener != null) {
                    changeListener.onStopTrackingTouch(this);
                }
                break;
            default:
                break;
        }
        return true;
    }

    // The top of the bar is max, the bottom 0; the new value goes to the listener as a user change.
    public final void trackTouch(MotionEvent event) {
        int height = getHeight() - getPaddingLeft() - getPaddingRight();
        if (height <= 0) {
            return;
        }
        // With padding 10 and a usable height of 200, a touch at y 60 gives 1 - 50 / 200 = 0.75,
        // which is 75 of a max of 100. Positions past either end clamp to 0 or max.
        float fraction = 1.0f - (event.getY() - getPaddingLeft()) / height;
        int progress = Math.round(Math.max(0.0f, Math.min(1.0f, fraction)) * getMax());
        if (progress != getProgress()) {
            setProgress(progress);
            if (changeListener != null) {
                changeListener.onProgressChanged(this, getProgress(), true);
            }
        }
        // Re-runs the swapped size pass so the superclass places the thumb again for the new
        // progress.
        onSizeChanged(getWidth(), getHeight(), 0, 0);
    }
}
