package equalizer.bassbooster.volumebooster.soundeffect.borderlighting.view.colorpickerview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.FrameLayout;
import android.widget.ImageView;

import app.borderlight.click.UiActionTask;
import app.colorpicker.BrightnessSlideBarHost;
import app.colorpicker.ColorSelectionListener;
import drawing.RainbowRingDrawable;
import equalizer.bassbooster.volumebooster.soundeffect.borderlighting.view.colorpickerview.sliders.BrightnessSlideBar;
import preferences.ColorPickerPrefs;
import ui.layout.GlobalLayoutDispatcher;

/**
 * Colour wheel: the hue runs round the ring as {@link RainbowRingDrawable} draws it and the
 * saturation grows from the white centre to the edge. A touch moves the cursor and picks the wheel
 * colour there ({@link #currentColor}); the linked brightness slider then sets how bright the
 * shown colour ({@link #selectedColor}) is, and the listener is told every shown colour.
 */
public class ColorPickerView extends FrameLayout {
    public static final int DEFAULT_VALUE = 0;
    /** Cursor size in dp. */
    public static final int defaultSize = 20;

    public final ImageView previewImage;
    public final ImageView selector;
    public BrightnessSlideBar brightnessSlideBar;
    public BrightnessSlideBarHost alphaSlideBar;
    public ColorSelectionListener listener;
    public String preferenceName;
    public ColorPickerPrefs prefs;
    public int currentColor = Color.WHITE;
    public int selectedColor = Color.WHITE;
    public Point selectedPoint;

    public ColorPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        previewImage = new ImageView(context);
        previewImage.setScaleType(ImageView.ScaleType.FIT_XY);
        previewImage.setImageDrawable(new RainbowRingDrawable(getResources(), null));
        addView(previewImage, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
        int cursorSize = (int) (defaultSize * getResources().getDisplayMetrics().density + 0.5f);
        GradientDrawable cursor = new GradientDrawable();
        cursor.setShape(GradientDrawable.OVAL);
        cursor.setStroke(Math.max(1, cursorSize / 8), Color.WHITE);
        cursor.setColor(Color.TRANSPARENT);
        selector = new ImageView(context);
        selector.setImageDrawable(cursor);
        addView(selector, new LayoutParams(cursorSize, cursorSize));
        prefs = ColorPickerPrefs.getInstance(context);
        getViewTreeObserver().addOnGlobalLayoutListener(new GlobalLayoutDispatcher(this, 4));
    }

    public final String getPreferenceName() {
        return preferenceName;
    }

    public final BrightnessSlideBarHost getAlphaSlideBar() {
        return alphaSlideBar;
    }

    public final void setColorListener(ColorSelectionListener listener) {
        this.listener = listener;
    }

    public final Point getCursorPoint() {
        return selectedPoint;
    }

    public final void setCursorPoint(Point point) {
        this.selectedPoint = point;
    }

    public final float getWheelRadius() {
        return Math.min(getWidth(), getHeight()) * 0.5f;
    }

    /** Wheel colour at (x, y), full brightness; points outside the ring take its edge colour. */
    public final int colorAt(float x, float y) {
        float dx = x - getWidth() * 0.5f;
        float dy = y - getHeight() * 0.5f;
        float radius = getWheelRadius();
        double angle = Math.toDegrees(Math.atan2(dy, dx));
        if (angle < 0) {
            angle += 360;
        }
        // The sweep runs red, magenta, blue, cyan, green, yellow clockwise, so the hue falls as
        // the angle grows.
        float hue = (float) ((360 - angle) % 360);
        float saturation = radius > 0f ? Math.min(1f, (float) Math.hypot(dx, dy) / radius) : 0f;
        return Color.HSVToColor(new float[]{hue, saturation, 1f});
    }

    /** Sets the wheel colour and hands it to the brightness slider. */
    public final void setPureColor(int color) {
        this.currentColor = color;
        BrightnessSlideBar slideBar = brightnessSlideBar;
        if (slideBar != null) {
            slideBar.currentColor = color;
            slideBar.invalidate();
        }
    }

    /** Shows color and tells the listener. */
    public final void applyColor(int color) {
        this.selectedColor = color;
        ColorSelectionListener colorListener = listener;
        if (colorListener != null) {
            colorListener.onColorSelected(color, true);
        }
    }

    /** The wheel colour with the brightness the slider is set to. */
    public final int withBrightness(int color) {
        BrightnessSlideBar slideBar = brightnessSlideBar;
        if (slideBar == null) {
            return color;
        }
        float[] hsv = new float[3];
        Color.colorToHSV(color, hsv);
        hsv[2] = slideBar.selectorPosition;
        return Color.HSVToColor(hsv);
    }

    public final void setCursorPosition(int x, int y) {
        selectedPoint = new Point(x, y);
        selector.setX(x - selector.getWidth() * 0.5f);
        selector.setY(y - selector.getHeight() * 0.5f);
    }

    public final void moveCursor(Point point) {
        setCursorPosition(point.x, point.y);
    }

    public final void moveSelectorPoint(Point point) {
        moveCursor(point);
    }

    /** Moves the cursor to where the wheel shows color's hue and saturation, and shows color. */
    public final void selectColor(int color) {
        float[] hsv = new float[3];
        Color.colorToHSV(color, hsv);
        double angle = Math.toRadians((360 - hsv[0]) % 360);
        float distance = hsv[1] * getWheelRadius();
        int x = (int) (getWidth() * 0.5f + distance * Math.cos(angle));
        int y = (int) (getHeight() * 0.5f + distance * Math.sin(angle));
        setPureColor(Color.HSVToColor(new float[]{hsv[0], hsv[1], 1f}));
        setCursorPosition(x, y);
        applyColor(color);
    }

    /** Selects color once the wheel has its size. */
    public final void setInitialColor(int color) {
        post(new UiActionTask(17, color, this));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP: {
                getParent().requestDisallowInterceptTouchEvent(true);
                float cx = getWidth() * 0.5f;
                float cy = getHeight() * 0.5f;
                float dx = event.getX() - cx;
                float dy = event.getY() - cy;
                float distance = (float) Math.hypot(dx, dy);
                float radius = getWheelRadius();
                // The cursor stays on the wheel; a touch outside it lands on the edge.
                if (distance > radius && distance > 0f) {
                    dx = dx * radius / distance;
                    dy = dy * radius / distance;
                }
                int x = (int) (cx + dx);
                int y = (int) (cy + dy);
                setCursorPosition(x, y);
                setPureColor(colorAt(x, y));
                applyColor(withBrightness(currentColor));
                return true;
            }
            default:
                return super.onTouchEvent(event);
        }
    }
}
