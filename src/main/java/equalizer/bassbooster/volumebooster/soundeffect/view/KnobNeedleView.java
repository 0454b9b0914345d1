/*
 * Draws a needle bitmap rotated to a knob angle and turns touch drags into an angle clamped to
 * 0..maxDegree, reporting changes to a KnobController. The theme name sets maxDegree, which equals
 * the light bar's maxSweep for the same theme, and a small drawing offset. Needle bitmaps, and for
 * cost2 two extra images, load asynchronously through Glide targets holding this view. The degree
 * field is the raw rotation drawn; in right-to-left layouts it runs backwards, and getDegree and
 * getProgress mirror it so the listener sees logical values. Touch input needs centerX from
 * updateBitmapSize, which needs both a laid-out view and a loaded needle bitmap.
 */
package equalizer.bassbooster.volumebooster.soundeffect.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.PaintFlagsDrawFilter;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import attrs.StyleableIds;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.e_2;

import app.view.target.KnobController;
import app.view.target.KnobNeedleBitmapTarget;
import app.view.target.NeedleBitmapHandler;

import app.util.LocaleFocusHelper;

import app.theme.ThemeUtils;

import app.util2.AppUtils;

public final class KnobNeedleView extends View {
    public boolean enabled;
    public boolean reversed;
    /**
     * Raw rotation used by onDraw, kept within 0..maxDegree.
     */
    public float degree;
    public float maxDegree;
    /**
     * Used as both the x and y of the pivot in computeAngle. 0 means not yet measured, and touches
     * are refused.
     */
    public float centerX;
    /**
     * Angle of the previous touch event, the base for each move delta.
     */
    public float lastTouchAngle;
    /**
     * Degrees added only at draw time, and doubled for cost2 and cost3.
     */
    public float extraRotation;
    /**
     * Set once start() has been sent for the current gesture.
     */
    public boolean dragging;
    public boolean isCost2;
    public boolean isCost3;
    public int bitmapWidth;
    public int bitmapHeight;
    public final PaintFlagsDrawFilter drawFilter;
    public final Matrix matrix;
    public Bitmap needleBitmap;
    public Bitmap disabledNeedleBitmap;
    public Bitmap centerBitmap;
    public Bitmap disabledCenterBitmap;
    public KnobController changeListener;

    public KnobNeedleView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        this.maxDegree = 274.28F;
        this.enabled = true;
        // Flags 3 add anti-aliasing and bitmap filtering while the rotated needle is drawn.
        this.drawFilter = new PaintFlagsDrawFilter(0, 3);
        this.matrix = new Matrix();
        // A null context skips all setup, leaving the defaults and no bitmaps.
        if (context != null) {
            String themeName = ThemeUtils.getThemeName(context);
            TypedArray array = context.obtainStyledAttributes(attrs, StyleableIds.KNOB_NEEDLE_VIEW, 0, 0);
            // Index 0 is the bitmap size in pixels; index 1 allows loading the disabled needle.
            int size = array.getDimensionPixelSize(0, 0);
            boolean loadDisabled = array.getBoolean(1, false);
            array.recycle();
            // Same theme chain as the light bar: cost4 and cost5 take the final else, and unknown
            // names keep 274.28 with no offset.
            if ("cost1".equals(themeName)) {
                this.maxDegree = 270.28F;
            } else if (!"cost4".equals(themeName) && !"cost5".equals(themeName)) {
                if ("cost6".equals(themeName)) {
                    this.maxDegree = 272.28F;
                    this.extraRotation = -1.0F;
                } else if ("cost2".equals(themeName)) {
                    this.maxDegree = 263.28F;
                    this.extraRotation = 4.0F;
                    this.isCost2 = true;
                    // Two images loaded straight from resources, tagged with handler numbers 2 and
                    // 3.
                    this.loadResourceBitmap(context, 2131165548, size, new NeedleBitmapHandler(this, 2));
                    this.loadResourceBitmap(context, 2131165549, size, new NeedleBitmapHandler(this, 3));
                } else if ("cost3".equals(themeName)) {
                    this.maxDegree = 270.0F;
                    this.extraRotation = 1.5F;
                    this.isCost3 = true;
                }
            } else {
                this.maxDegree = 268.28F;
            }

            this.reversed = LocaleFocusHelper.isRtl(context);
            // The raw degree starts at the top of the range, which getDegree and getProgress
            // report as 0.
            if (this.reversed) {
                this.degree = this.maxDegree;
            }

            this.loadNeedleBitmap(context, themeName, "ic_knob_needle", size, new NeedleBitmapHandler(this, 0));
            // When this load is skipped, onDraw falls back to the normal needle while disabled.
            if (loadDisabled && !"default".equals(themeName) && !"cost2".equals(themeName)) {
                this.loadNeedleBitmap(context, themeName, "ic_knob_needle_disable", size, new NeedleBitmapHandler(this, 1));
            }

        }
    }

    public final void setOnChangeListener(KnobController listener) {
        this.changeListener = listener;
    }

    private final float getDegree() {
        // Mirrors the raw angle in right-to-left layouts: with maxDegree 274.28, a raw 74.28
        // reports 200.
        return this.reversed ? this.maxDegree - this.degree : this.degree;
    }

    /**
     * Clamps to 0..maxDegree, then posts a redraw, which is allowed from any thread.
     */
    private final void setDegree(float degree) {
        this.degree = degree;
        if (degree > this.maxDegree) {
            this.degree = this.maxDegree;
        }

        if (this.degree < 0.0F) {
            this.degree = 0.0F;
        }

        this.postInvalidate();
    }

    public final float getProgress() {
        // Percentage of maxDegree: a raw 68.57 of 274.28 gives 25, or 75 when reversed.
        return (this.reversed ? 1 - this.degree / this.maxDegree : this.degree / this.maxDegree) * 100.0F;
    }

    public final void setProgress(float progress) {
        // Maps the percentage to a raw angle, mirrored when reversed, and lets setDegree clamp it.
        // An input of 120 ends at maxDegree, so the listener then receives 100. The progress
        // parameter is reused to hold the logical degree, and both value calls pass false, unlike
        // the touch path.
        this.setDegree((this.reversed ? 100.0F - progress : progress) / 100.0F * this.maxDegree);
        if (this.changeListener != null) {
            progress = this.getDegree();
            KnobController listener = this.changeListener;
            listener.setAngle(progress);
            listener = this.changeListener;
            listener.setValueWithFlag(this.getProgress(), false);
            listener = this.changeListener;
            listener.setValueAnimated(this.getProgress(), false);
        }

    }

    public final void setEnable(boolean enabled) {
        // Only redraws. onTouchEvent reads enabled to refuse drags.
        this.enabled = enabled;
        this.invalidate();
    }

    public final void updateBitmapSize() {
        // Waits for both a nonzero width and a loaded needle. centerX becomes half the smaller of
        // view width and bitmap width.
        if (this.getWidth() != 0 && this.needleBitmap != null) {
            Bitmap needle = this.needleBitmap;
            this.bitmapWidth = needle.getWidth();
            needle = this.needleBitmap;
            this.bitmapHeight = needle.getHeight();
            this.centerX = (float) (this.getWidth() < this.bitmapWidth ? this.getWidth() : this.bitmapWidth) / 2.0F;
        }

    }

    public final void loadResourceBitmap(Context context, int resId, int size, NeedleBitmapHandler handler) {
        try {
            RequestBuilder builder = (RequestBuilder) Glide.with(context)
                    .asBitmap()
                    .load(resId)
                    .override(size, size);
            // Tag 0 marks resource loads; loadNeedleBitmap below uses tag 1 with the themed
            // request.
            builder.into(new KnobNeedleBitmapTarget(handler, this, 0));
        } catch (Exception ex) {
            e_2.t("getBitmapError", ex);
        }

    }

    public final void loadNeedleBitmap(Context context, String themeName, String name, int size, NeedleBitmapHandler handler) {
        try {
            RequestBuilder builder = (RequestBuilder) AppUtils.buildThemePreviewRequest(context, themeName, name, 2131165547).override(size, size);
            builder.into(new KnobNeedleBitmapTarget(handler, this, 1));
        } catch (Exception ex) {
            e_2.t("getBitmapError", ex);
        }

    }

    @Override
    public final void onDraw(Canvas canvas) {
        // When disabled, the disabled needle is used if loaded, otherwise the normal one.
        Bitmap needle = this.enabled ? this.needleBitmap : (this.disabledNeedleBitmap != null ? this.disabledNeedleBitmap : this.needleBitmap);
        if (needle != null) {
            canvas.save();
            canvas.setDrawFilter(this.drawFilter);
            // Centres the bitmap in the view first; the rotation is then applied about the view
            // centre.
            this.matrix.setTranslate((float) (this.getWidth() - this.bitmapWidth) / 2.0F, (float) (this.getHeight() - this.bitmapHeight) / 2.0F);
            Matrix matrix = this.matrix;
            float rotation;
            if (!this.isCost2 && !this.isCost3) {
                rotation = this.extraRotation;
            } else {
                // cost2's offset of 4 becomes 8 degrees here; cost3's 1.5 becomes 3.
                rotation = this.extraRotation * 2;
            }

            rotation += this.degree;
            matrix.postRotate(rotation, (float) this.getWidth() / 2.0F, (float) this.getHeight() / 2.0F);
            canvas.drawBitmap(needle, this.matrix, null);
            // Restoring drops the draw filter. The two fixed bitmaps below are drawn unrotated at
            // the origin, and only while a needle bitmap exists.
            canvas.restore();
            if (this.enabled) {
                if (this.centerBitmap != null) {
                    canvas.drawBitmap(this.centerBitmap, 0.0F, 0.0F, null);
                }
            } else if (this.disabledCenterBitmap != null) {
                canvas.drawBitmap(this.disabledCenterBitmap, 0.0F, 0.0F, null);
            }

        }
    }

    @Override
    public final void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
        super.onSizeChanged(width, height, oldWidth, oldHeight);
        // A new size can change centerX, so it is measured again.
        this.updateBitmapSize();
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        if (!this.enabled) {
            // Disabled knobs reset the listener and return false, leaving the gesture to other
            // views.
            KnobController listener = this.changeListener;
            if (listener != null) {
                listener.reset();
            }

            return false;
        } else {
            // Measures lazily, in case the bitmap arrived after the last size change.
            if (this.centerX == 0.0F) {
                this.updateBitmapSize();
                if (this.centerX == 0.0F) {
                    return false;
                }
            }

            // Keeps parents from taking over the drag once it starts here.
            this.getParent().requestDisallowInterceptTouchEvent(true);
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // A new gesture starts from this angle; start() waits for the first real
                    // movement.
                    this.dragging = false;
                    this.lastTouchAngle = computeAngle(this.centerX, event.getX(), event.getY());
                    break;
                case MotionEvent.ACTION_UP:
                    KnobController upListener = this.changeListener;
                    if (upListener != null) {
                        // Reports the final value with the flag true when the finger lifts.
                        upListener.setValueAnimated(this.getProgress(), true);
                    }

                    this.dragging = false;
                    break;
                case MotionEvent.ACTION_MOVE:
                    float angle = computeAngle(this.centerX, event.getX(), event.getY());
                    // The wrap threshold is maxDegree, not 180. Moving from 350 to 5 gives -345,
                    // which is below -274.28, so it becomes 15.
                    float delta = angle - this.lastTouchAngle;
                    float max = this.maxDegree;
                    // Unwrap jumps across the 0/360 boundary.
                    if (delta < -max) {
                        delta += 360.0F;
                    }

                    if (delta > max) {
                        delta -= 360.0F;
                    }

                    // Applied to the raw degree, so reversed layouts move the same screen
                    // direction and only the reported values are mirrored.
                    this.degree += delta;
                    if (this.degree > max) {
                        this.degree = max;
                    }

                    if (this.degree < 0.0F) {
                        this.degree = 0.0F;
                    }

                    if (this.changeListener != null && delta != 0.0F) {
                        // start() is sent once per gesture, on the first nonzero step.
                        if (!this.dragging) {
                            KnobController startListener = this.changeListener;
                            startListener.start();
                            this.dragging = true;
                        }

                        KnobController listener = this.changeListener;
                        listener.setAngle(this.getDegree());
                        listener = this.changeListener;
                        listener.setValueWithFlag(this.getProgress(), true);
                    }

                    // Updated even when clamping absorbed the step, so the next delta is measured
                    // from here.
                    this.lastTouchAngle = angle;
                    this.postInvalidate();
                    break;
                default:
                    break;
            }

            // Consuming DOWN keeps the later MOVE and UP events coming to this view.
            return true;
        }
    }

    // Angle in degrees of the point (x, y) around (center, center).
    public static float computeAngle(float center, float x, float y) {
        float dx = x - center;
        float dy = y - center;
        double radians;
        // View y grows downward, so angles run clockwise from three o'clock. A point straight
        // above the centre, or on it, gives -90; the move handler turns a step from 271 to -90
        // (delta -361) into -1.
        if (dx == 0.0F) {
            radians = dy > 0.0F ? Math.PI / 2 : -Math.PI / 2;
        } else {
            float ratio = Math.abs(dy / dx);
            if (dx > 0.0F) {
                // For example, dx 10 and dy -10 give atan(1) = 45 degrees, and 360 − 45 = 315.
                radians = dy >= 0.0F ? Math.atan(ratio) : 2 * Math.PI - Math.atan(ratio);
            } else {
                radians = dy >= 0.0F ? Math.PI - Math.atan(ratio) : Math.atan(ratio) + Math.PI;
            }
        }

        return (float) (radians * 180.0 / Math.PI);
    }
}
