/*
 * Touches on the bar set selectorPosition and selectedX, move the selector view and hand
 * computeColor to the picker. onDraw paints the gradient from currentColor, which syncWithPicker
 * refreshes. Touches are ignored until setSelectorDrawable has set selector. colorPaint and
 * borderPaint are used as given, so they must be set before the first draw.
 */
package app.colorpicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import equalizer.bassbooster.volumebooster.soundeffect.borderlighting.view.colorpickerview.ColorPickerView;

/**
 * Base of the colour picker's slide bars: a horizontal bar drawn from black to the picker's colour
 * with a selector on top. Dragging moves the selector; its place along the bar (0..1) is
 * selectorPosition, and the picker is given the colour the subclass computes from it.
 */
public abstract class BrightnessSlideBarHost extends FrameLayout {
    public ColorPickerView colorPickerView;
    public String preferenceName;
    public Paint colorPaint;
    public Paint borderPaint;
    public Drawable selectorDrawable;
    public ImageView selectorView;
    public View selector;
    /**
     * Starts at 1, the bright end of the bar.
     */
    public float selectorPosition = 1.0f;
    public int selectedX;
    public int selectorSize;
    /**
     * -1 is opaque white as an ARGB int, so until synced the bar fades from black to white.
     */
    public int selectorColor = -1;
    public int borderColor = -1;
    public int borderSize = 2;
    public int currentColor = -1;
    public int defaultPadding;
    public boolean rtl;
    public final RectF barBounds = new RectF();

    public BrightnessSlideBarHost(Context context, AttributeSet attrs) {
        super(context, attrs);
        // FrameLayout skips onDraw by default; without this the bar would never be painted.
        setWillNotDraw(false);
    }

    public abstract int computeColor();

    public int getColor() {
        return currentColor;
    }

    // The view whose post runs the selector's first placement.
    public final View getAnchorView() {
        return selector;
    }

    public final int getSelectorSize() {
        // Before layout the selector's width is still 0, so the configured size stands in.
        return selector != null && selector.getWidth() > 0 ? selector.getWidth() : selectorSize;
    }

    public final void setSelectorDrawable(Drawable drawable) {
        // Removing first keeps the view from being added while it already has a parent;
        // selectorView must already exist.
        removeView(selectorView);
        selectorDrawable = drawable;
        selectorView.setImageDrawable(drawable);
        // A size of 0 or less lets the drawable's own size decide.
        int size = selectorSize > 0 ? selectorSize : LayoutParams.WRAP_CONTENT;
        addView(selectorView, new LayoutParams(size, size, Gravity.CENTER_VERTICAL));
        selector = selectorView;
    }

    // Takes the picker's colour as the bright end of the bar.
    public final void syncWithPicker() {
        if (colorPickerView != null) {
            currentColor = colorPickerView.currentColor;
        }
        invalidate();
    }

    // Left edge of the selector for a touch at x, keeping the whole selector on the bar.
    public final float calculateSelectorX(float x) {
        float half = selector != null ? selector.getWidth() / 2.0f : 0.0f;
        float max = getWidth() - half;
        // Example with width 200 and a 40-wide selector: half 20, max 180; x 5 gives 0, x 190
        // gives 160.
        return Math.max(half, Math.min(max, x)) - half;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float inset = defaultPadding;
        barBounds.set(inset, inset, getWidth() - inset, getHeight() - inset);
        // Padding can leave no area on a small view; nothing is drawn then.
        if (barBounds.width() <= 0.0f || barBounds.height() <= 0.0f) {
            return;
        }
        // A radius of half the height gives the bar round ends.
        float radius = barBounds.height() / 2.0f;
        colorPaint.setShader(new LinearGradient(barBounds.left, 0.0f, barBounds.right, 0.0f, Color.BLACK, currentColor, Shader.TileMode.CLAMP));
        canvas.drawRoundRect(barBounds, radius, radius, colorPaint);
        if (borderSize > 0) {
            borderPaint.setColor(borderColor);
            canvas.drawRoundRect(barBounds, radius, radius, borderPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || selector == null) {
            return false;
        }
        int action = event.getActionMasked();
        // Other actions, such as cancel, are consumed but change nothing.
        if (action != MotionEvent.ACTION_DOWN && action != MotionEvent.ACTION_MOVE && action != MotionEvent.ACTION_UP) {
            return true;
        }
        float half = selector.getWidth() / 2.0f;
        float span = getWidth() - 2.0f * half;
        // The span is 0 or less when the selector is as wide as the bar; returning avoids a
        // division by zero.
        if (span <= 0.0f) {
            return true;
        }
        // Example with width 200 and a 40-wide selector: span 160, so x 100 gives (100 - 20) / 160
        // = 0.5.
        selectorPosition = Math.max(0.0f, Math.min(1.0f, (event.getX() - half) / span));
        selectedX = (int) calculateSelectorX(event.getX());
        selector.setX(selectedX);
        // The picker gets a new colour on each down, move and up.
        if (colorPickerView != null) {
            colorPickerView.applyColor(computeColor());
        }
        return true;
    }
}
