/*
 * Draws a theme-dependent light bar for a rotary knob: a sweep-gradient stroke whose length
 * follows the knob position, placed between two bitmap-shaded pie sectors and under an overlay
 * bitmap. The constructor reads the square size and compact flag from attributes, picks arc
 * angles, stroke sizes and colour sets by theme name, and configures the three paints. It then
 * starts asynchronous Glide bitmap loads through targets that hold this view. Callers drive the
 * bar with setDegree or setProgress, which both end in arcAngle, and switch colour sets with
 * setEnable. onDraw reads arcAngle and skips each layer whose shader or bitmap is still null,
 * mirroring the whole drawing in right-to-left layouts.
 */
package equalizer.bassbooster.volumebooster.soundeffect.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.view.View;

import attrs.StyleableIds;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.d_2;
import com.bumptech.glide.e_2;

import equalizer.bassbooster.volumebooster.soundeffect.R;

import app.view.target.KnobLightBarBitmapTarget;
import app.view.target.LightBarBitmapHandler;

import app.util.LocaleFocusHelper;


import app.theme.ThemeUtils;

import app.util2.AppUtils;

public final class KnobLightBarView extends View {
    public final boolean compact;
    public boolean enabled;
    public int[] disabledColors;
    public float[] disabledStops;
    public int[] gradientColors;
    public float[] gradientStops;
    public BitmapShader defaultShader;
    public BitmapShader alternateShader;
    /**
     * Angles are canvas degrees, with 0 at three o'clock and increasing clockwise. In every theme
     * gapAngle is the arc's end wrapped past 360: 132.86 + 274.28 = 407.14, which becomes 47.14.
     * Also startAngle + gapAngle is 180, so the gap is centred on the bottom.
     */
    public float startAngle;
    public float gapAngle;
    public float maxSweep;
    /**
     * Degrees by which onDraw turns the canvas back before the arc start; the arc is not drawn
     * until arcAngle exceeds it.
     */
    public float edgeOffset;
    public final boolean mirrored;
    public final int size;
    /**
     * Diameter of the arc rectangle; stays 0, as does strokeWidth, in themes that set no size.
     */
    public int knobSize;
    public int strokeWidth;
    public float degree;
    /**
     * Sweep actually drawn, kept within 0..maxSweep.
     */
    public float arcAngle;
    /**
     * Holds the 0..1 fraction, not the percentage passed to setProgress.
     */
    public float progress;
    public boolean isCost2;
    public boolean isCost3;
    public final RectF bounds;
    public final RectF arcBounds;
    public final Paint glowPaint;
    public final Paint highlightPaint;
    public final Paint arcPaint;
    public final Path arcPath;
    /**
     * Drawn last, unscaled at the view origin, above the arc and both sectors.
     */
    public Bitmap overlayBitmap;

    public KnobLightBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.startAngle = 132.86F;
        this.gapAngle = 47.14F;
        this.maxSweep = 274.28F;
        this.edgeOffset = 2.5F;
        this.arcPath = new Path();
        this.glowPaint = new Paint();
        this.highlightPaint = new Paint();
        this.arcPaint = new Paint();
        this.bounds = new RectF();
        this.arcBounds = new RectF();
        this.enabled = true;
        // Layer type 1 is the software layer, so this view renders into a software bitmap.
        this.setLayerType(1, null);
        TypedArray array = context.obtainStyledAttributes(attrs, StyleableIds.KNOB_LIGHT_BAR_VIEW);
        // Index 0 is the square side in pixels, used for bounds, gradient centre and bitmap size.
        // Index 1 picks the smaller compact dimensions.
        this.size = array.getDimensionPixelSize(0, 0);
        this.compact = array.getBoolean(1, false);
        array.recycle();
        String themeName = ThemeUtils.getThemeName(context);
        // Only default, free1, cost2 and cost3 set sizes and gradient colours. For cost1, cost4,
        // cost5, cost6 and any other name the arc paint gets no shader, so onDraw draws only the
        // sectors and overlay.
        if ("cost1".equals(themeName)) {
            this.startAngle = 134.86F;
            this.gapAngle = 45.14F;
            this.maxSweep = 270.28F;
        } else if (!"cost4".equals(themeName) && !"cost5".equals(themeName)) {
            // Reached for every name except cost4 and cost5, which take the final else branch.
            if ("cost6".equals(themeName)) {
                this.startAngle = 133.86F;
                this.gapAngle = 46.14F;
                this.maxSweep = 272.28F;
            } else if ("default".equals(themeName)) {
                if (this.compact) {
                    this.knobSize = d_2.m(context, R.dimen.dp_99);
                    this.strokeWidth = d_2.m(context, R.dimen.dp_4);
                } else {
                    this.knobSize = d_2.m(context, R.dimen.dp_168);
                    this.strokeWidth = d_2.m(context, R.dimen.dp_6);
                }

                // Stops are fractions of a full turn, not of the arc. After onDraw rotates the
                // canvas, position 0 sits edgeOffset before startAngle, so 0.13 lands 0.13 × 360 −
                // 2.5 = 44.3 degrees into the arc.
                this.gradientStops = new float[]{0.13F, 0.2F, 0.4F, 0.59F, 0.71F, 0.86F};
                this.gradientColors = new int[]{Color.parseColor("#3F67FF"), Color.parseColor("#397CFF"), Color.parseColor("#2CD9FF"), Color.parseColor("#FFBE5B"), Color.parseColor("#FF8E25"), Color.parseColor("#FF5103")};
                // Used instead of the colours above after setEnable(false).
                this.disabledStops = new float[]{0.13F, 0.2F, 0.37F, 0.69F, 0.86F};
                this.disabledColors = new int[]{Color.parseColor("#213761"), Color.parseColor("#213660"), Color.parseColor("#005D63"), Color.parseColor("#5E5C10"), Color.parseColor("#4F2102")};
            } else if ("free1".equals(themeName)) {
                if (this.compact) {
                    this.knobSize = d_2.m(context, R.dimen.dp_99);
                    this.strokeWidth = d_2.m(context, R.dimen.dp_4);
                } else {
                    this.knobSize = d_2.m(context, R.dimen.dp_168);
                    this.strokeWidth = d_2.m(context, R.dimen.dp_6);
                }

                this.gradientStops = new float[]{0.11F, 0.26F, 0.5F, 0.76F, 0.9F};
                this.gradientColors = new int[]{Color.parseColor("#2DF8FF"), Color.parseColor("#25FF9D"), Color.parseColor("#F2FF5E"), Color.parseColor("#FF8E25"), Color.parseColor("#FF4D00")};
                this.disabledStops = new float[]{0.1F, 0.24F, 0.5F, 0.76F, 0.9F};
                this.disabledColors = new int[]{Color.parseColor("#0E4D4F"), Color.parseColor("#0C603A"), Color.parseColor("#535820"), Color.parseColor("#6E3D10"), Color.parseColor("#581B01")};
            } else if ("cost2".equals(themeName)) {
                this.startAngle = 138.36F;
                this.gapAngle = 41.64F;
                this.maxSweep = 263.28F;
                this.edgeOffset = 4.0F;
                this.isCost2 = true;
                if (this.compact) {
                    // The compact size is the sum of two dimension values.
                    this.knobSize = d_2.m(context, R.dimen.dp_116) + d_2.m(context, R.dimen.dp_1);
                    this.strokeWidth = d_2.m(context, R.dimen.dp_7);
                } else {
                    this.knobSize = d_2.m(context, R.dimen.dp_166);
                    this.strokeWidth = d_2.m(context, R.dimen.dp_10);
                }

                this.gradientStops = new float[]{0.12F, 0.28F, 0.55F, 0.85F, 1.0F};
                this.gradientColors = new int[]{Color.parseColor("#1FB0F0"), Color.parseColor("#18D9B3"), Color.parseColor("#FCC803"), Color.parseColor("#FF3A0D"), Color.parseColor("#FF3A0D")};
                this.disabledStops = new float[]{0.12F, 0.28F, 0.55F, 0.85F, 1.0F};
                this.disabledColors = new int[]{Color.parseColor("#BDEBFF"), Color.parseColor("#B9FFF1"), Color.parseColor("#FFF5CD"), Color.parseColor("#FFBEAF"), Color.parseColor("#FFB6A6")};
                // cost2 loads one extra image straight from a resource with handler number 3, and
                // skips the theme progress backgrounds requested below.
                LightBarBitmapHandler handler = new LightBarBitmapHandler(this, 3);

                try {
                    RequestBuilder options = Glide.with(context)
                            .asBitmap()
                            .load(2131165546);
                    // Scaled to size × size so the image lines up with bounds.
                    RequestBuilder builder = (RequestBuilder) options.override(this.size, this.size);
                    builder.into(new KnobLightBarBitmapTarget(handler, this, 0));
                } catch (Exception ex) {
                    e_2.t("getBitmapError", ex);
                }

            } else if ("cost3".equals(themeName)) {
                this.startAngle = 135.0F;
                this.gapAngle = 45.0F;
                this.maxSweep = 270.0F;
                this.edgeOffset = 3.5F;
                this.isCost3 = true;
                if (this.compact) {
                    this.knobSize = d_2.m(context, R.dimen.dp_118) + d_2.m(context, R.dimen.dp_0_5);
                    this.strokeWidth = d_2.m(context, R.dimen.dp_7);
                } else {
                    this.knobSize = d_2.m(context, R.dimen.dp_166);
                    this.strokeWidth = d_2.m(context, R.dimen.dp_8);
                }

                this.gradientStops = new float[]{0.12F, 0.25F, 0.6F, 0.88F};
                this.gradientColors = new int[]{Color.parseColor("#FFEE00"), Color.parseColor("#FFBB00"), Color.parseColor("#FF4416"), Color.parseColor("#FF4416")};
                this.disabledStops = new float[]{0.12F, 0.25F, 0.6F, 0.88F};
                this.disabledColors = new int[]{Color.parseColor("#FFF1D1"), Color.parseColor("#FFF2DA"), Color.parseColor("#FFE1D5"), Color.parseColor("#FFDDCF")};
            }
        } else {
            this.startAngle = 135.86F;
            this.gapAngle = 44.14F;
            this.maxSweep = 268.28F;
        }

        // The glow and highlight paints fill the sector path. Their shaders start null, so onDraw
        // skips both sectors until shaders are assigned.
        Paint glow = this.glowPaint;
        glow.setAntiAlias(true);
        glow.setDither(true);
        glow.setFilterBitmap(true);
        glow.setStrokeCap(Paint.Cap.BUTT);
        glow.setStrokeWidth(0.0F);
        glow.setStyle(Paint.Style.FILL_AND_STROKE);
        glow.setShader(null);
        Paint highlight = this.highlightPaint;
        highlight.setAntiAlias(true);
        highlight.setDither(true);
        highlight.setFilterBitmap(true);
        highlight.setStrokeCap(Paint.Cap.BUTT);
        highlight.setStrokeWidth(0.0F);
        highlight.setStyle(Paint.Style.FILL_AND_STROKE);
        highlight.setShader(null);
        Paint arc = this.arcPaint;
        arc.setAntiAlias(true);
        arc.setDither(true);
        // Round caps extend each end of the arc by half the stroke width.
        arc.setStrokeCap(Paint.Cap.ROUND);
        arc.setStrokeWidth((float) this.strokeWidth);
        arc.setStyle(Paint.Style.STROKE);
        if (this.gradientColors != null) {
            // Centred on the same point onDraw rotates about, so the colours turn with the arc.
            arc.setShader(new SweepGradient((float) this.size / 2.0F, (float) this.size / 2.0F, this.gradientColors, this.gradientStops));
        } else {
            arc.setShader(null);
        }

        // onDraw flips the canvas about its centre when this is true.
        this.mirrored = LocaleFocusHelper.isRtl(context);
        this.bounds.set(0.0F, 0.0F, (float) this.size, (float) this.size);
        // Centres the knob circle in the square. For example, size 200 and knobSize 168 give an
        // inset of 16 and arcBounds 16..184. With knobSize 0 the rectangle shrinks to the centre
        // point.
        float inset = ((float) this.size - (float) this.knobSize) / 2.0F;
        this.arcBounds.set(inset, inset, (float) this.size - inset, (float) this.size - inset);
        String currentTheme = ThemeUtils.getThemeName(context);
        // The progress background and its disabled form are requested for every theme except cost2
        // and cost3. The scale image is requested only for default and free1.
        if (!"cost2".equals(currentTheme) && !"cost3".equals(currentTheme)) {
            this.loadBitmap(context, currentTheme, "ic_knob_bg_progress", 2131165543, new LightBarBitmapHandler(this, 0));
            this.loadBitmap(context, currentTheme, "ic_knob_bg_progress_disable", 2131165544, new LightBarBitmapHandler(this, 1));
        }

        if ("default".equals(currentTheme) || "free1".equals(currentTheme)) {
            this.loadBitmap(context, currentTheme, "ic_knob_fg_scale", 2131165545, new LightBarBitmapHandler(this, 2));
        }

    }

    public final float getDegree() {
        return this.degree;
    }

    public final void setDegree(float degree) {
        // Repeated values are ignored, so a redraw is posted only on change.
        if (degree != this.degree) {
            this.degree = degree;
            if (degree <= this.startAngle) {
                this.arcAngle = 0.0F;
            } else if (degree >= this.gapAngle) {
                this.arcAngle = this.maxSweep;
            } else {
                this.arcAngle = degree - this.startAngle;
            }

            // Converts degree to a percentage of maxSweep, which setProgress divides back and
            // clamps. Degree 137.14 with maxSweep 274.28 gives 50, then 0.5, then arcAngle 137.14.
            // postInvalidate may be called from any thread.
            this.setProgress(degree / this.maxSweep * 100.0F);
            this.postInvalidate();
        }
    }

    public final float getProgress() {
        return this.progress;
    }

    /**
     * Takes a percentage and clamps the sweep: 150 gives a full maxSweep, and -10 gives 0. It
     * posts no redraw itself; setDegree does so after calling it.
     */
    public final void setProgress(float progress) {
        progress /= 100.0F;
        this.progress = progress;
        if (progress <= 0.0F) {
            this.arcAngle = 0.0F;
        } else if (progress >= 1.0F) {
            this.arcAngle = this.maxSweep;
        } else {
            this.arcAngle = progress * this.maxSweep;
        }
    }

    /**
     * When disabled, the glow sector uses alternateShader, or defaultShader if no alternate
     * exists. The arc gets a fresh gradient from the matching colour set, or no shader if that set
     * is null. The highlight paint is left as is. invalidate must run on the UI thread.
     */
    public final void setEnable(boolean enabled) {
        this.enabled = enabled;
        Paint paint = this.glowPaint;
        BitmapShader shader = this.alternateShader;
        if (enabled || shader == null) {
            shader = this.defaultShader;
        }

        paint.setShader(shader);
        paint = this.arcPaint;
        SweepGradient gradient;
        if (enabled) {
            if (this.gradientColors != null) {
                gradient = new SweepGradient((float) this.size / 2.0F, (float) this.size / 2.0F, this.gradientColors, this.gradientStops);
            } else {
                gradient = null;
            }
        } else if (this.disabledColors != null) {
            gradient = new SweepGradient((float) this.size / 2.0F, (float) this.size / 2.0F, this.disabledColors, this.disabledStops);
        } else {
            gradient = null;
        }

        paint.setShader(gradient);
        this.invalidate();
    }

    /**
     * Builds the themed request from the name and resource id, scales it to the view square and
     * hands the result to a target tagged 1. Errors are caught so the constructor continues.
     */
    public final void loadBitmap(Context context, String themeName, String name, int defaultResId, LightBarBitmapHandler handler) {
        try {
            RequestBuilder options = AppUtils.buildThemePreviewRequest(context, themeName, name, defaultResId);
            RequestBuilder builder = (RequestBuilder) options.override(this.size, this.size);
            builder.into(new KnobLightBarBitmapTarget(handler, this, 1));
        } catch (Exception ex) {
            e_2.t("getBitmapError", ex);
        }

    }

    // Fills a pie slice over the current sweep with the paint's shader.
    public final void drawSector(Canvas canvas, Paint paint) {
        // Nothing is drawn at zero sweep.
        if (this.arcAngle != 0.0F) {
            Path path = this.arcPath;
            path.reset();
            boolean full = this.arcAngle == this.maxSweep;
            RectF rect = this.bounds;
            // The slice starts 20 degrees before startAngle and runs 20 degrees past the current
            // end, plus another 20 when the sweep is full. A full default sweep starts at 112.86
            // and covers 314.28, ending at 67.14, which is 20 beyond gapAngle.
            path.addArc(rect, this.startAngle - 20.0F, this.arcAngle + (full ? 40.0F : 20.0F));
            // bounds is the square 0..size, so centerX equals centerY; the line reaches the centre
            // and close() makes a wedge.
            path.lineTo(rect.centerX(), rect.centerX());
            path.close();
            canvas.drawPath(path, paint);
        }
    }

    @Override
    public final void onDraw(Canvas canvas) {
        // The final restore undoes the mirror and any leftover transform. Mirroring is about the
        // view centre, so each angle renders as its left-right image.
        canvas.save();
        if (this.mirrored) {
            canvas.scale(-1.0F, 1.0F, (float) this.getWidth() / 2.0F, (float) this.getHeight() / 2.0F);
        }

        // Layers paint bottom to top: glow sector, gradient arc, highlight sector, overlay bitmap.
        if (this.glowPaint.getShader() != null) {
            this.drawSector(canvas, this.glowPaint);
        }

        // The canvas turns so that the arc, drawn from angle edgeOffset, starts exactly at
        // startAngle. The gradient's origin then lies edgeOffset earlier.
        if (this.arcPaint.getShader() != null && this.arcAngle > this.edgeOffset) {
            float rotation = this.startAngle - this.edgeOffset;
            canvas.rotate(rotation, (float) this.size / 2.0F, (float) this.size / 2.0F);
            RectF rect = this.arcBounds;
            float start = this.edgeOffset;
            float sweep;
            // Outside cost2 and cost3, a partial sweep is shortened by edgeOffset. Default
            // arcAngle 100 draws 97.5 degrees, from 132.86 to 230.36; a full sweep keeps maxSweep.
            if (!this.isCost2 && !this.isCost3) {
                sweep = this.arcAngle;
                sweep = sweep != this.maxSweep ? sweep - this.edgeOffset : sweep;
            } else {
                sweep = this.arcAngle;
            }

            canvas.drawArc(rect, start, sweep, false, this.arcPaint);
            // Turns back before the highlight sector, whose path is built in unrotated
            // coordinates; the restore at the end would come too late for it.
            rotation = -(this.startAngle - this.edgeOffset);
            canvas.rotate(rotation, (float) this.size / 2.0F, (float) this.size / 2.0F);
        }

        if (this.highlightPaint.getShader() != null) {
            this.drawSector(canvas, this.highlightPaint);
        }

        // Still under the mirror transform, so it flips with the rest in right-to-left layouts.
        if (this.overlayBitmap != null) {
            canvas.drawBitmap(this.overlayBitmap, 0.0F, 0.0F, null);
        }

        canvas.restore();
    }
}
