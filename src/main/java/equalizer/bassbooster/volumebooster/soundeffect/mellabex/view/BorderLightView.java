/*
 * Draws a stroked sweep-gradient frame inset inside the view, either plain, bent down around a
 * top-center notch or water drop, or plain with an extra outline around a capsule or circular
 * hole. Setters take 0–100 slider progress, scale it against base sizes, store the result in
 * shared fields and post a redraw. applyTypeSettings and loadSettings pull the same values from
 * SettingsStore. onDraw rebuilds the paths it needs from those fields on every frame, while the
 * paint's shader changes only through updateGradient, which onSizeChanged and setColorArray call.
 * setVisible gates drawing and starts or cancels the handler message with code messageWhat.
 */
package equalizer.bassbooster.volumebooster.soundeffect.mellabex.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.SweepGradient;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.media.a_2;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.animation.PathInterpolator;

import com.bumptech.glide.d_2;

import equalizer.bassbooster.volumebooster.soundeffect.R;

import app.support.AppUtils;

import settings.AppSettingsProvider;

import app.settings.SettingsStore;

import java.util.Arrays;

/**
 * Draws a glowing gradient border around the view, either as a full frame or
 * shaped around a notch, a water drop or a camera hole.
 */
public class BorderLightView extends View {

    public final Paint paint = new Paint();
    public final RectF rect = new RectF();
    /**
     * Assigned to a Handler in setVisible and built on the main looper, so its messages run on the
     * UI thread.
     */
    public final a_2 handler;
    /**
     * Message code that setVisible both sends and removes, so one pending message per view is
     * tracked by this value.
     */
    public final int messageWhat;

    // Configuration properties
    public float maxBorderWidth = 40f;
    public final float defaultRadius = 12f;
    public float maxCornerRadius = 160f;
    public float notchBaseWidth = 400f;
    public float notchBaseHeight = 300f;
    public float holeBaseRadius = 150f;
    public float holeBaseWidth = 300f;
    public float borderWidth = 30f;
    public float cornerRadiusTop = 100f;
    public float cornerRadiusBottom = 100f;
    public float speedFactor = 0.2f;
    public int[] colors = new int[]{
            Color.parseColor("#00E0FF"),
            Color.parseColor("#544FFF"),
            Color.parseColor("#FF2E79"),
    };
    public String borderType = "full";

    public BorderLightView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        // Size limits are replaced here with values from d_2.m for dimension resources, so the
        // float defaults above hold only until construction ends.
        maxBorderWidth = d_2.m(context, R.dimen.dp_10);
        maxCornerRadius = d_2.m(context, R.dimen.dp_60);
        notchBaseWidth = d_2.m(context, R.dimen.dp_180);
        notchBaseHeight = d_2.m(context, R.dimen.dp_60);
        holeBaseRadius = d_2.m(context, R.dimen.dp_35);
        holeBaseWidth = d_2.m(context, R.dimen.dp_100);
        // The stroke is set once with the default width; setBorderWidth updates both the field and
        // the paint together.
        paint.setStrokeWidth(borderWidth);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.STROKE);
        Looper mainLooper = Looper.getMainLooper();
        this.handler = new a_2(this, context, mainLooper);
        messageWhat = 1112;
    }

    // Notch properties
    public float notchY = 100f;
    public float notchTopWidth = 250f;
    public float notchBtmWidth = 250f;
    public float notchBtmRatio = 250f;
    /**
     * The two ratios are 0–1 fractions of the notch's horizontal slant that place the Bezier
     * control points in onDraw.
     */
    public float notchTopRatio = 0.01f;
    public float notchBtmRadiusRatio = 0.01f;

    // Hole properties
    public float holeX;
    public float holeY;
    public float holeRadius = 50f;
    public float holeWidth = 100f;

    public final Path borderPath = new Path();
    public final Path notchPath = new Path();
    public final Path holePath = new Path();

    public SweepGradient sweepGradient;

    public int viewWidth;
    public int viewHeight;

    public float gradientAngle = 0f;
    public boolean visible = false;
    public boolean dragging = false;
    public long frameDelay = 25;

    // ---- Configuration methods ----

    public final void setBorderWidth(int progress) {
        // Linear scale: with maxBorderWidth at 40, progress 50 gives a 20 px stroke; progress 0
        // gives a zero-width stroke.
        borderWidth = (progress / 100f) * maxBorderWidth;
        paint.setStrokeWidth(borderWidth);
        postInvalidate();
    }

    public final void setSpeed(int progress) {
        // Maps the 0–1 fraction through a cubic curve whose ends stay fixed at 0 and 1, so only
        // mid-range speeds are reshaped; no redraw is posted because speedFactor is not read in
        // onDraw.
        PathInterpolator interpolator = new PathInterpolator(0.36f, 0.36f, 1f, 0.47f);
        speedFactor = interpolator.getInterpolation(progress / 100f);
        String msg = (progress / 100f) + "  " + speedFactor;
        if (AppUtils.debugEnabled) {
            Log.d("speed", msg);
        }
    }

    public final void setColorArray(int[] colorArray) {
        // Fewer than two colors is ignored and the current gradient stays; the array itself is
        // kept, not copied, so later changes to it by the caller affect the next rebuild.
        if (colorArray.length < 2) {
            return;
        }
        colors = colorArray;
        updateGradient();
        postInvalidate();
    }

    public final void setBorderType(String type) {
        String msg = "setBorderType " + type;
        if (AppUtils.debugEnabled) {
            Log.d("borderType", msg);
        }
        borderType = type;
        applyTypeSettings(type);
        postInvalidate();
    }

    /**
     * Static form of the top-radius setter that takes the target view explicitly; progress 100
     * gives the full maxCornerRadius.
     */
    public static void setBorderTopRadius(BorderLightView view, int progress) {
        view.cornerRadiusTop = (progress / 100f) * view.maxCornerRadius;
        view.postInvalidate();
    }

    public final void setBorderBtmRadius(int progress) {
        cornerRadiusBottom = (progress / 100f) * maxCornerRadius;
        postInvalidate();
    }

    public final void setNotchHeight(int progress) {
        // The 0.2 offset keeps a minimum depth: with notchBaseHeight 300, progress 0 gives 60 px
        // and progress 100 gives 360 px.
        notchY = ((progress / 100f) + 0.2f) * notchBaseHeight;
        postInvalidate();
    }

    public final void setNotchTopWidth(int progress) {
        // With notchBaseWidth 400, progress 50 gives (0.5 + 0.1) * 400 = 240 px across the top.
        notchTopWidth = ((progress / 100f) + 0.1f) * notchBaseWidth;
        if ("water_drop".equals(borderType)) {
            notchBtmWidth = 0;
        } else {
            // The bottom width follows the top width minus a 5 % margin, floored at 5 % of the
            // base: ratio 0.5 with top 240 gives 0.5 * (240 - 20) = 110 px.
            notchBtmWidth = notchBtmRatio * (notchTopWidth - notchBaseWidth * 0.05f);
            if (notchBtmWidth < notchBaseWidth * 0.05f) {
                notchBtmWidth = notchBaseWidth * 0.05f;
            }
        }
        postInvalidate();
    }

    public final void setNotchBtmRadius(int progress) {
        notchBtmRadiusRatio = progress / 100f;
        postInvalidate();
    }

    public final void setNotchTopRadius(int progress) {
        notchTopRatio = progress / 100f;
        postInvalidate();
    }

    public final void setNotchBtmWidth(int progress) {
        notchBtmRatio = progress / 100f;
        // Depends on the current notchTopWidth, so the top width has to be set first;
        // applyTypeSettings keeps that order.
        notchBtmWidth = notchBtmRatio * (notchTopWidth - (0.05f * notchBaseWidth));
        if (notchBtmWidth < notchBaseWidth * 0.05f) {
            notchBtmWidth = notchBaseWidth * 0.05f;
        }
        postInvalidate();
    }

    public final void setHoleWidth(int progress) {
        holeWidth = (progress / 100f) * holeBaseWidth;
        postInvalidate();
    }

    public final void setHoleRadius(int progress) {
        holeRadius = (progress / 100f) * holeBaseRadius;
        postInvalidate();
    }

    /**
     * Reloads only the hole center from settings, not its size; for types other than the two hole
     * types it just posts a redraw.
     */
    public final void updateHolePosition() {
        String str = borderType;
        if ("hole_capsule".equals(str)) {
            AppSettingsProvider appSettingsProvider = SettingsStore.DEFAULT_BOUNDS;
            Context context = getContext();
            SettingsStore settings = appSettingsProvider.getSettings(context);
            holeX = settings.getHoleCapsuleX();
            Context yContext = getContext();
            holeY = appSettingsProvider.getSettings(yContext).getHoleCapsuleY();
        } else if ("hole_circle".equals(str)) {
            AppSettingsProvider appSettingsProvider = SettingsStore.DEFAULT_BOUNDS;
            Context context = getContext();
            SettingsStore settings = appSettingsProvider.getSettings(context);
            holeX = settings.getHoleCircleX();
            Context yContext = getContext();
            holeY = appSettingsProvider.getSettings(yContext).getHoleCircleY();
        }
        postInvalidate();
    }

    /**
     * Unrecognized types, including "full", leave every field unchanged; the radius ratios here
     * are assigned directly, and the preceding setters have already posted redraws.
     */
    public final void applyTypeSettings(String type) {
        AppSettingsProvider appSettingsProvider = SettingsStore.DEFAULT_BOUNDS;
        Context context = getContext();
        SettingsStore settings = appSettingsProvider.getSettings(context);
        switch (type) {
            case "notch":
                setNotchTopWidth(settings.getNotchTopWidth());
                setNotchBtmWidth(settings.getNotchBtmWidth());
                setNotchHeight(settings.getNotchHeight());
                notchTopRatio = (float) settings.getNotchTopRadius() / 100;
                notchBtmRadiusRatio = (float) settings.getNotchBtmRadius() / 100;
                break;
            case "hole_circle":
                setHoleRadius(settings.getHoleCircleRadius());
                holeX = settings.getHoleCircleX();
                holeY = settings.getHoleCircleY();
                break;
            case "hole_capsule":
                setHoleWidth(settings.getHoleCapsuleWidth());
                setHoleRadius(settings.getHoleCapsuleRadius());
                holeX = settings.getHoleCapsuleX();
                holeY = settings.getHoleCapsuleY();
                break;
            case "water_drop":
                // Water drop reuses the notch fields but skips the bottom width, since
                // setNotchTopWidth forces it to zero for this type.
                setNotchTopWidth(settings.getWaterDropTopWidth());
                setNotchHeight(settings.getWaterDropHeight());
                notchTopRatio = (float) settings.getWaterDropTopRadius() / 100;
                notchBtmRadiusRatio = (float) settings.getWaterDropBtmRadius() / 100;
                break;
        }
    }

    /**
     * The gradient is centered on viewWidth and viewHeight, so before the first onSizeChanged it
     * sits at the origin; onSizeChanged calls this again once the size is known.
     */
    public final void updateGradient() {
        // Repeat the first color at the end so the sweep wraps around seamlessly
        int[] newColors = Arrays.copyOf(colors, colors.length + 1);
        newColors[newColors.length - 1] = colors[0];
        // Evenly spaced stops: three colors become four with the first repeated, giving positions
        // 0, 1/3, 2/3 and 1.
        float delta = 1f / (newColors.length - 1);
        float[] positions = new float[newColors.length];
        for (int i = 0; i < positions.length; i++) {
            positions[i] = i * delta;
        }
        sweepGradient = new SweepGradient(
                viewWidth / 2f,
                viewHeight / 2f,
                newColors,
                positions
        );
        Matrix matrix = new Matrix();
        // Rotating the shader about the center by gradientAngle turns the colors around the frame
        // without rebuilding the paths.
        matrix.postRotate(gradientAngle, viewWidth / 2f, viewHeight / 2f);
        sweepGradient.setLocalMatrix(matrix);
        paint.setShader(sweepGradient);
    }

    public final void loadSettings() {
        AppSettingsProvider appSettingsProvider = SettingsStore.DEFAULT_BOUNDS;
        Context context = getContext();
        SettingsStore settings = appSettingsProvider.getSettings(context);
        setBorderWidth(settings.getBorderWidth());
        setBorderTopRadius(this, settings.getBorderTopRadius());
        setBorderBtmRadius(settings.getBorderBtmRadius());
        setSpeed(settings.getSpeed());
        String type = settings.getBorderType();
        // The type is stored directly and applied here rather than through setBorderType, so no
        // borderType log line is written during loading.
        borderType = type;
        applyTypeSettings(type);
        Context colorContext = getContext();
        int[] colorArray = appSettingsProvider.getSettings(colorContext).getColorArray();
        // A null color array keeps the current colors.
        if (colorArray != null) {
            setColorArray(colorArray);
        }
        postInvalidate();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        // When hidden nothing is drawn, so the redraw posted by setVisible(false) clears the
        // frame.
        if (!visible) return;

        borderPath.reset();
        // Insetting by half the stroke width keeps the whole stroke inside the view instead of
        // clipping its outer half.
        rect.set(borderWidth / 2f, borderWidth / 2f,
                viewWidth - borderWidth / 2f, viewHeight - borderWidth / 2f);

        // Four corners as x and y radius pairs in the order top-left, top-right, bottom-right,
        // bottom-left, so the first two pairs use the top radius.
        float[] radii = new float[]{
                cornerRadiusTop, cornerRadiusTop,
                cornerRadiusTop, cornerRadiusTop,
                cornerRadiusBottom, cornerRadiusBottom,
                cornerRadiusBottom, cornerRadiusBottom
        };
        borderPath.addRoundRect(rect, radii, Path.Direction.CW);
        // A type not listed below draws nothing at all.
        switch (borderType) {
            case "full":
                canvas.drawPath(borderPath, paint);
                break;
            case "notch":
            case "water_drop":
                notchPath.reset();

                float centerX = viewWidth / 2f;
                float actualNotchBtmWidth = "water_drop".equals(borderType) ? 0f : notchBtmWidth;
                // The curve starts on the stroke's center line; the 20 px lead-in and lead-out
                // along that line let the contour close along the top edge.
                PointF p0 = new PointF(centerX - notchTopWidth / 2, borderWidth / 2);
                notchPath.moveTo(p0.x - 20f, p0.y);
                notchPath.lineTo(p0.x, p0.y);
                PointF p3 = new PointF(centerX - actualNotchBtmWidth / 2, notchY);
                // Positive when the bottom is narrower than the top: with centerX 500, top 240 and
                // bottom 110, p0.x is 380, p3.x is 445 and deltaX is 65, so a top ratio of 0.5
                // puts p1.x at 412.5.
                float deltaX = p3.x - p0.x;
                PointF p1 = new PointF(p0.x + deltaX * notchTopRatio, borderWidth / 2);
                PointF p2 = new PointF(p3.x - deltaX * notchBtmRadiusRatio, notchY);
                notchPath.cubicTo(p1.x, p1.y, p2.x, p2.y, p3.x, p3.y);
                notchPath.lineTo(centerX + actualNotchBtmWidth / 2, notchY);

                PointF p6 = new PointF(centerX + actualNotchBtmWidth / 2, notchY);
                PointF p7 = new PointF(centerX + notchTopWidth / 2, borderWidth / 2);
                // The right-hand curve mirrors the left one using the same deltaX, so both sides
                // bend symmetrically.
                PointF p4 = new PointF(p6.x + deltaX * notchBtmRadiusRatio, notchY);
                PointF p5 = new PointF(p7.x - deltaX * notchTopRatio, borderWidth / 2);
                notchPath.cubicTo(p4.x, p4.y, p5.x, p5.y, p7.x, p7.y);
                notchPath.lineTo(p7.x + 20f, p7.y);
                // REVERSE_DIFFERENCE keeps the frame region minus the area enclosed by the notch
                // contour, so the stroke dips around the notch instead of crossing it.
                notchPath.op(borderPath, Path.Op.REVERSE_DIFFERENCE);
                canvas.drawPath(notchPath, paint);
                break;
            case "hole_capsule":
            case "hole_circle":
                canvas.drawPath(borderPath, paint);
                // Example: holeX 0.5 and holeY 0.05 on a 1000 × 2000 view place the center at
                // (500, 100).
                float realHoleX = holeX * getWidth();
                float realHoleY = holeY * getHeight();
                holePath.reset();
                // A circle is a capsule of zero width, so both half arcs share the center and form
                // one full circle.
                float actualHoleWidth = "hole_circle".equals(borderType) ? 0 : holeWidth;
                holePath.moveTo(realHoleX - actualHoleWidth / 2, realHoleY - holeRadius);
                PointF leftCenter = new PointF(realHoleX - actualHoleWidth / 2, realHoleY);
                // Starting at 90° and sweeping 180° clockwise traces the left half from bottom to
                // top; the right arc from 270° traces the other half.
                holePath.addArc(
                        new RectF(leftCenter.x - holeRadius, leftCenter.y - holeRadius,
                                leftCenter.x + holeRadius, leftCenter.y + holeRadius),
                        90f, 180f
                );
                holePath.moveTo(realHoleX - actualHoleWidth / 2, realHoleY + holeRadius);
                holePath.lineTo(realHoleX + actualHoleWidth / 2, realHoleY + holeRadius);
                PointF rightCenter = new PointF(realHoleX + actualHoleWidth / 2, realHoleY);
                holePath.addArc(
                        new RectF(rightCenter.x - holeRadius, rightCenter.y - holeRadius,
                                rightCenter.x + holeRadius, rightCenter.y + holeRadius),
                        270f, 180f
                );
                holePath.moveTo(realHoleX + actualHoleWidth / 2, realHoleY - holeRadius);
                holePath.lineTo(realHoleX - actualHoleWidth / 2, realHoleY - holeRadius);
                // Full opacity is set on the shared paint and stays set for every later draw.
                paint.setAlpha(255);
                canvas.drawPath(holePath, paint);
                break;
        }

    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        viewWidth = getMeasuredWidth();
        // Only the height excludes vertical padding; the width stays the full measured width.
        viewHeight = getMeasuredHeight() - getPaddingTop() - getPaddingBottom();
        updateGradient();
    }

    public final void setVisible(boolean visible) {
        String msg = "setVisible " + visible;
        if (AppUtils.debugEnabled) {
            Log.d("visibletest",msg);
        }
        this.visible = visible;
        int what = messageWhat;
        Handler messageHandler = this.handler;
        if (visible) {
            // Removing first keeps at most one pending message with this code; hiding removes it
            // without sending a new one.
            messageHandler.removeMessages(what);
            messageHandler.sendEmptyMessage(what);
        } else {
            messageHandler.removeMessages(what);
        }
        postInvalidate();
    }

    public final void setDragging(boolean dragging) {
        this.dragging = dragging;
        // Only the delay value changes; no redraw is posted here.
        this.frameDelay = dragging ? 5 : 25;
    }
}
