/*
 * Draws a row of audio level columns whose style is picked once in the constructor from the
 * current theme name. The styles are stacked colored segments, square dots, gradient bars topped
 * by a cap, or segments with gradient-filled bottoms. The constructor derives bar width, gap,
 * segment height and the color list from the screen width and column count, and for most themes
 * asks Glide for a mask bitmap sized from those values, so layout must be set before loadMask
 * runs. Callers push levels with setLevelNum and toggle live display with setEnable; both schedule
 * a redraw, and onDraw reads the shared paint, levels and bitmap on every frame.
 */
package equalizer.bassbooster.volumebooster.soundeffect.view;

import app.collections.ArraysKt;
import app.collections.Checks;
import app.theme.ThemeUtils;
import app.view.target.SpectrumBitmapTarget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.d_2;

import equalizer.bassbooster.volumebooster.soundeffect.R;

import random.RandomGenerator;

/**
 * A view that displays a horizontal spectrum analyzer, with different styles
 * (segments, gradient bars, dots, etc.) based on the active theme.
 */
public final class MusicHSpectrumView extends View {
    /**
     * Seeded only once, at construction; onDraw draws from it on every frame, so the dot gaps and
     * cap colors change with each redraw.
     */
    public final RandomGenerator random;
    public boolean enable;
    public final int columnNum;
    public float barWidth;
    public float gap;
    public float segmentHeight;
    public float cornerRadius;
    public final Paint paint;
    public final Matrix matrix;
    /**
     * Per-column levels, where 1.0 lights every segment of a column; null until setLevelNum runs,
     * and every live mode draws nothing while it is null.
     */
    public float[] levelNum;
    /**
     * One color per segment from bottom to top, so its length sets how many segments a column has;
     * reflect mode instead reads indexes 0 to 2 for the bar gradient, 3 for the usual cap and 4
     * upward for random caps.
     */
    public final Integer[] colors;
    /**
     * Alpha used only by the disabled backdrop; themes that never assign it keep 0.
     */
    public int alpha;
    public LinearGradient[] gradients;
    public boolean reflectMode;
    /**
     * Mask image drawn over each column; onDraw skips it while it is null or recycled, so the view
     * draws normally before any image arrives.
     */
    public Bitmap bitmap;
    public boolean dotMode;
    public boolean shaderMode;

    public MusicHSpectrumView(final Context context, final AttributeSet attrs) {
        super(context, attrs, 0);
        Checks.checkNotNullParameter(context, "context");
        this.matrix = new Matrix();
        this.paint = new Paint();
        // The column count comes from the theme attribute, and 20 is used if it is undefined or the lookup
        // throws. Every draw mode indexes levelNum up to this count, so the level array needs at
        // least columnNum entries.
        int columnNum = app.util3.AppUtils.resolveIntAttr(context, R.attr.main_column_num, 20);
        this.columnNum = columnNum;
        this.random = Checks.createRandom(System.nanoTime());
        final String themeName = ThemeUtils.getThemeName(context);
        // --- Theme-specific Layout Configuration ---
        // cost1
        if (Checks.areEqual(themeName, "cost1")) {
            this.initPaint();
            this.setupLayout(R.dimen.dp_18);
            // Must follow setupLayout, because loadMask sizes the mask from the barWidth and gap
            // that setupLayout has just set.
            setSegmentLayout(this);
            this.colors = new Integer[]{
                Color.parseColor("#50DCFF"),
                Color.parseColor("#6ADEFF"),
                Color.parseColor("#85DFFF"),
                Color.parseColor("#9FE0FF"),
                Color.parseColor("#9FDBFF"),
                Color.parseColor("#9DD6FF"),
                Color.parseColor("#9DD6FF"),
            };
            this.alpha = 8;
        }
        // cost2
        else if (Checks.areEqual(themeName, "cost2")) {
            this.initPaint();
            this.setupLayout(R.dimen.dp_18);
            setSegmentLayout(this);
            final Integer[] num = new Integer[8];
            num[0] = Color.parseColor("#D7FEF9");
            num[1] = Color.parseColor("#E1FDC1");
            num[2] = Color.parseColor("#EFFA77");
            num[3] = Color.parseColor("#FBF837");
            num[4] = Color.parseColor("#FCF83E");
            num[5] = Color.parseColor("#F7FA79");
            num[6] = Color.parseColor("#F6FDCE");
            num[7] = Color.parseColor("#EAFEFC");
            this.colors = num;
            this.alpha = 15;
        }
        // cost3
        else if (Checks.areEqual(themeName, "cost3")) {
            this.initPaint();
            this.gap = d_2.m(this.getContext(), R.dimen.dp_1);
            final int value = (int) (this.getContext().getResources().getDisplayMetrics().widthPixels - scaleByScreen(
                d_2.m(this.getContext(), R.dimen.dp_22),
                this.getContext().getResources().getDisplayMetrics().widthPixels
            ));
            // Dot themes draw columnNum * 2 columns, so the usable width is split into twice as
            // many slots; segmentHeight equals barWidth, giving square dots, and cornerRadius is
            // never set here, so the dots keep square corners.
            this.segmentHeight = (this.barWidth = (float) value / (this.columnNum * 2) - this.gap);
            this.dotMode = true;
            this.colors = new Integer[]{
                Color.parseColor("#FF8438"),
                Color.parseColor("#FF9D40"),
                Color.parseColor("#FFBF4C"),
                Color.parseColor("#FFDC63"),
                Color.parseColor("#FFE995"),
                Color.parseColor("#FFF4BE"),
                Color.parseColor("#FFFEE2"),
            };
        }
        // cost4
        else if (Checks.areEqual(themeName, "cost4")) {
            this.initPaint();
            this.setupSpacing();
            // A gapFactor of 0 makes the mask exactly one bar wide, with a height of barWidth * 5
            // / 11.
            this.loadMask(0.0f, 11.0f, 5.0f);
            this.reflectMode = true;
            this.colors = new Integer[]{
                Color.parseColor("#FEFFFF"),
                Color.parseColor("#2AEDFF"),
                Color.parseColor("#0080FF"),
                Color.parseColor("#E8FEFF"),
                Color.parseColor("#FF30F5"),
                Color.parseColor("#FF8C00"),
            };
        }
        // cost5
        else if (Checks.areEqual(themeName, "cost5")) {
            this.initPaint();
            this.setupSpacing();
            this.loadMask(0.0f, 11.0f, 5.0f);
            this.reflectMode = true;
            this.colors = new Integer[]{
                Color.parseColor("#FEFFFF"),
                Color.parseColor("#FFDAC3"),
                Color.parseColor("#FFB79A"),
                Color.parseColor("#E8FEFF"),
                Color.parseColor("#00FFD0"),
                Color.parseColor("#FF7937"),
            };
        }
        // cost6
        else if (Checks.areEqual(themeName, "cost6")) {
            this.initPaint();
            this.setupLayout(R.dimen.dp_32);
            setSegmentLayout(this);
            this.shaderMode = true;
            // Both gradients run from y = 0 to segmentHeight, so they must be built after
            // setupLayout; onDraw moves them onto each segment with the shared matrix.
            this.gradients = new LinearGradient[]{
                new LinearGradient(0.0f, 0.0f, 0.0f, this.segmentHeight, Color.parseColor("#CD3566"), Color.parseColor("#FC0329"), Shader.TileMode.CLAMP),
                new LinearGradient(0.0f, 0.0f, 0.0f, this.segmentHeight, Color.parseColor("#8581C2"), Color.parseColor("#B44F86"), Shader.TileMode.CLAMP),
            };
            // The two zero entries belong to segments 0 and 1, whose fill comes from the gradients
            // instead of these colors.
            this.colors = new Integer[]{
                0,
                0,
                Color.parseColor("#5CB5FE"),
                Color.parseColor("#82C6FE"),
                Color.parseColor("#AAD7FE"),
                Color.parseColor("#D5EAFE"),
            };
        }
        // free1
        else if (Checks.areEqual(themeName, "free1")) {
            this.initPaint();
            this.setupLayout(R.dimen.dp_16);
            setSegmentLayout(this);
            this.colors = new Integer[]{
                Color.parseColor("#01F3FF"),
                Color.parseColor("#0CF7DD"),
                Color.parseColor("#15FBC1"),
                Color.parseColor("#1FFFA4"),
                Color.parseColor("#48FF8C"),
                Color.parseColor("#81FF74"),
                Color.parseColor("#BDFF5C"),
                Color.parseColor("#F0FF46"),
            };
            this.alpha = 8;
        }
        // Default theme
        else {
            this.initPaint();
            this.setupLayout(R.dimen.dp_16);
            setSegmentLayout(this);
            this.colors = new Integer[]{
                Color.parseColor("#607CFF"),
                Color.parseColor("#649CFF"),
                Color.parseColor("#6EDBFF"),
                Color.parseColor("#79E7FF"),
                Color.parseColor("#87EAFF"),
                Color.parseColor("#97EBF7"),
                Color.parseColor("#D0E4A7"),
                Color.parseColor("#FADF6B"),
            };
            this.alpha = 8;
        }
    }

    /**
     * Scales a dimension value based on screen width if the scale is above a
     * certain threshold.
     *
     * @param v           The original value (e.g., in pixels).
     * @param screenWidth The current screen width in pixels.
     * @return The scaled or original integer value.
     */
    public static int scaleByScreen(final int v, final int screenWidth) {
        // Scale factor based on a 1080px wide screen.
        final float max = Math.max(1.0f, screenWidth / 1080.0f);
        // If the screen is wider than ~1728px, scale up the value. Otherwise, use the original value.
        return (max < 1.6f) ? v : Checks.roundToInt(v * max);
    }

    /**
     * Sizes the mask a little wider than a bar, by 10% of the gap, and 11/16 as tall as it is
     * wide.
     */
    public static void setSegmentLayout(final MusicHSpectrumView musicHSpectrumView) {
        musicHSpectrumView.loadMask(0.1f, 16.0f, 11.0f);
    }

    public final void setupSpacing() {
        this.gap = d_2.m(this.getContext(), R.dimen.dp_8);
        final int widthPixels = this.getContext().getResources().getDisplayMetrics().widthPixels;
        // Uses a wide gap and a thin segment height, giving slim bars topped by a small cap
        // instead of a stack of chunky segments.
        this.barWidth = (float) (widthPixels - scaleByScreen(d_2.m(this.getContext(), R.dimen.dp_14), widthPixels)) / this.columnNum - this.gap;
        this.segmentHeight = d_2.m(this.getContext(), R.dimen.dp_2);
        this.cornerRadius = d_2.m(this.getContext(), R.dimen.dp_0_5);
    }

    public final void loadMask(final float gapFactor, final float heightDivisor, final float heightMultiplier) {
        final float barWidth = this.barWidth;
        // Example: barWidth 45.6, gap 6 and gapFactor 0.1 give a width of 46.2; with divisor 16
        // and multiplier 11 the height is 46.2 / 16 * 11 = 31.76, and both are truncated to 46 by
        // 31 pixels when passed to override.
        final float maskWidth = barWidth + this.gap * gapFactor;
        final Context context = this.getContext();
        // Falls back to a fixed resource id when the theme does not define the mask attribute.
        int maskRes = app.util3.AppUtils.resolveResourceIdAttr(context, R.attr.main_ic_player_mask, 2131165740);
        final RequestBuilder request = (RequestBuilder) Glide.with(this.getContext()).asBitmap().load(maskRes).override((int) maskWidth, (int) (maskWidth / heightDivisor * heightMultiplier));
        // The result goes to a SpectrumBitmapTarget built with this view; the request runs
        // asynchronously, so the first frames can draw with no bitmap.
        request.into(new SpectrumBitmapTarget(this));
    }

    public final void initPaint() {
        this.paint.setDither(true);
        this.paint.setAntiAlias(true);
    }

    public final void setupLayout(final int dimenRes) {
        this.gap = d_2.m(this.getContext(), R.dimen.dp_2);
        final int widthPixels = this.getContext().getResources().getDisplayMetrics().widthPixels;
        // The margin from scaleByScreen stays unchanged until the screen is at least 1.6 times
        // 1080 pixels wide. Example: on a 1080-pixel-wide screen with a 48-pixel margin, 20
        // columns and a gap of 6, the width is 1032 / 20 - 6 = 45.6.
        this.barWidth = (float) (widthPixels - scaleByScreen(d_2.m(this.getContext(), dimenRes), widthPixels)) / this.columnNum - this.gap;
        // The segment is 6/16 of the bar width, so 45.6 gives a height of 17.1.
        this.segmentHeight = this.barWidth / 16.0f * 6.0f;
        this.cornerRadius = d_2.m(this.getContext(), R.dimen.dp_1);
    }

    @Override
    public final void onDraw(final Canvas canvas) {
        Checks.checkNotNullParameter(canvas, "canvas");
        super.onDraw(canvas);
        // --- Drawing Logic based on Style Mode ---
        // Dot Mode: twice as many narrow columns, with a few random segments left out.
        if (this.dotMode) {
            // Dot, reflect and shader themes return without drawing anything while disabled; only
            // the plain segment themes fall through to the dim backdrop.
            if (this.enable && this.colors != null && this.levelNum != null) {
                // Doubles the column count; the second half reuses the first half's levels through
                // i % columnNum.
                final int count = this.columnNum * 2;
                for (int i = 0; i < count; ++i) {
                    // Each column starts half a gap in, and steps by one bar plus one gap, so the
                    // row spans columnNum * (barWidth + gap) of the width.
                    final float left = this.gap / 2.0f + (this.gap + this.barWidth) * i;
                    final float right = left + this.barWidth;
                    final Integer[] skipped = {-1, -1, -1};
                    // Picks a random number of segments to leave out of this column; entries left
                    // at -1 match no segment index, so fewer picks mean fewer holes.
                    for (int skipCount = this.random.nextInt(0, skipped.length), j = 0; j < skipCount; ++j) {
                        skipped[j] = this.random.nextInt(1, this.colors.length - 1);
                    }
                    for (int length = this.colors.length, k = 0; k < length; ++k) {
                        // Segment k is lit when k <= level * colors.length. With 7 colors and a
                        // level of 0.5 the limit is 3.5, so segments 0 to 3 light; segment 0
                        // lights at any level that is not negative.
                        if (!(k > this.levelNum[i % this.columnNum] * this.colors.length) && !ArraysKt.contains(k, skipped)) {
                            this.paint.setColor(this.colors[k]);
                            this.paint.setAlpha(255);
                            // Segments stack upward from the view's bottom edge, each one
                            // segmentHeight + gap above the last.
                            final float bottom = this.getHeight() - (this.segmentHeight + this.gap) * k;
                            final float top = bottom - this.segmentHeight;
                            canvas.drawRoundRect(left, top, right, bottom, this.cornerRadius, this.cornerRadius, this.paint);
                        }
                    }
                }
                return;
            }
            return;
        }
        // Reflect Mode: gradient bars topped by the mask bitmap and a single colored cap segment.
        else if (this.reflectMode) {
            if (this.enable && this.colors != null && this.levelNum != null) {
                // Counts how many more columns get the usual cap color at colors[3] before one
                // column gets a random color.
                int capCountdown = this.random.nextInt(2, 5);

                for (int column = 0; column < this.columnNum; ++column) {
                    final float left = this.gap / 2.0f + (this.gap + this.barWidth) * column;
                    final float right = left + this.barWidth;
                    // Clamped to 95% of the view height, so the mask and cap never reach the top
                    // edge.
                    final float level = this.getHeight() * Math.min(0.95f, this.levelNum[column]);
                    // The gradient bar stops 2.5 segment heights below the level, which leaves
                    // room for the mask bitmap drawn above it.
                    final float barHeight = level - this.segmentHeight * 2.5f;
                    this.paint.setColor(0);
                    // The paint's alpha still scales the shader's output, so it is set to full
                    // after the color change to keep the gradient opaque.
                    this.paint.setAlpha(255);
                    this.paint.setShader(new LinearGradient(0.0f, this.getHeight() - barHeight, 0.0f, this.getHeight(), new int[]{this.colors[0], this.colors[1], this.colors[2]}, null, Shader.TileMode.CLAMP));
                    canvas.drawRect(left, this.getHeight() - barHeight, right, this.getHeight(), this.paint);
                    final Bitmap bitmap = this.bitmap;
                    if (bitmap != null && !bitmap.isRecycled()) {
                        // The mask's top edge sits at the level line, the same spot as the cap
                        // drawn below.
                        canvas.drawBitmap(bitmap, left, this.getHeight() - level, null);
                    }
                    if (capCountdown > 0) {
                        this.paint.setColor(this.colors[3]);
                        --capCountdown;
                    } else {
                        // Chooses a random color from index 4 upward, then restarts the countdown,
                        // so runs of usual caps are broken by random accents.
                        this.paint.setColor(this.colors[this.random.nextInt(4, this.colors.length)]);
                        capCountdown = this.random.nextInt(2, 5);
                    }
                    // Clears the gradient so the cap draws in its solid color; the paint is
                    // shared, so the next column sets its own shader again.
                    this.paint.setShader(null);
                    final float top = this.getHeight() - level;
                    final float bottom = this.getHeight() - level + this.segmentHeight;
                    final float cornerRadius = this.cornerRadius;
                    canvas.drawRoundRect(left, top, right, bottom, cornerRadius, cornerRadius, this.paint);
                }
                return;
            }
            return;
        }
        // Shader Mode: the two lowest segments are filled with gradients.
        else if (this.shaderMode) {
            if (this.enable && this.colors != null && this.gradients != null && this.levelNum != null) {
                for (int column = 0; column < this.columnNum; ++column) {
                    final float left = this.gap / 2.0f + (this.gap + this.barWidth) * column;
                    final float right = left + this.barWidth;
                    int topSegment = -1;
                    for (int length = this.colors.length, segment = 0; segment < length; ++segment) {
                        // Skips only the top segment of the last column; every other segment
                        // follows the level rule.
                        if (column != this.columnNum - 1 || segment != this.colors.length - 1) {
                            if (!(segment > this.levelNum[column] * this.colors.length)) {
                                if (topSegment < segment) {
                                    topSegment = segment;
                                }
                                this.paint.setColor(this.colors[segment]);
                                this.paint.setAlpha(255);
                                final float bottom = this.getHeight() - (this.segmentHeight + this.gap) * segment;
                                final float top = bottom - this.segmentHeight;
                                if (segment == 0 || segment == 1) {
                                    final LinearGradient linearGradient = this.gradients[segment];
                                    this.matrix.reset();
                                    // Moves the gradient, built over 0 to segmentHeight, so that
                                    // it spans exactly this segment's top to bottom.
                                    this.matrix.setTranslate(left, top);
                                    linearGradient.setLocalMatrix(this.matrix);
                                    this.paint.setShader(linearGradient);
                                }
                                else {
                                    // Clears any gradient left on the shared paint by the two
                                    // lowest segments, so the upper ones draw in plain color.
                                    this.paint.setShader(null);
                                }
                                final float cornerRadius = this.cornerRadius;
                                canvas.drawRoundRect(left, top, right, bottom, cornerRadius, cornerRadius, this.paint);
                            }
                        }
                    }
                    final Bitmap bitmap = this.bitmap;
                    if (bitmap != null && topSegment != -1 && !bitmap.isRecycled()) {
                        // Places the mask's top on the top edge of the highest lit segment;
                        // topSegment stays -1 only when no segment is lit, such as with a negative
                        // level.
                        canvas.drawBitmap(bitmap, left, this.getHeight() - (this.segmentHeight + this.gap) * topSegment - this.segmentHeight, null);
                    }
                }
                return;
            }
            return;
        }
        // Default Enabled Mode: Draws solid color segments with bitmap decoration.
        else if (this.enable) {
            if (this.colors != null && this.levelNum != null) {
                for (int column = 0; column < this.columnNum; ++column) {
                    final float left = this.gap / 2.0f + (this.gap + this.barWidth) * column;
                    final float right = left + this.barWidth;
                    // Tracks the highest lit segment so the mask bitmap can be drawn over it after
                    // the loop.
                    int topSegment = -1;
                    for (int length = this.colors.length, segment = 0; segment < length; ++segment) {
                        if (!(segment > this.levelNum[column] * this.colors.length)) {
                            if (topSegment < segment) {
                                topSegment = segment;
                            }
                            this.paint.setColor(this.colors[segment]);
                            this.paint.setAlpha(255);
                            final float bottom = this.getHeight() - (this.segmentHeight + this.gap) * segment;
                            final float top = bottom - this.segmentHeight;
                            final float cornerRadius = this.cornerRadius;
                            canvas.drawRoundRect(left, top, right, bottom, cornerRadius, cornerRadius, this.paint);
                        }
                    }
                    final Bitmap bitmap = this.bitmap;
                    if (bitmap != null && topSegment != -1 && !bitmap.isRecycled()) {
                        canvas.drawBitmap(bitmap, left, this.getHeight() - (this.segmentHeight + this.gap) * topSegment - this.segmentHeight, null);
                    }
                }
                return;
            }
            return;
        }
        // Default Disabled Mode: Draws background segments with a low alpha.
        else {
            // Draws every segment of every column at the theme's alpha, needing no levels.
            if (this.colors != null) {
                for (int column = 0; column < this.columnNum; ++column) {
                    final float left = this.gap / 2.0f + (this.gap + this.barWidth) * column;
                    final float right = left + this.barWidth;
                    for (int length = this.colors.length, segment = 0; segment < length; ++segment) {
                        this.paint.setColor(this.colors[segment]);
                        this.paint.setAlpha(this.alpha);
                        final float bottom = this.getHeight() - (this.segmentHeight + this.gap) * segment;
                        final float top = bottom - this.segmentHeight;
                        final float cornerRadius = this.cornerRadius;
                        canvas.drawRoundRect(left, top, right, bottom, cornerRadius, cornerRadius, this.paint);
                    }
                }
            }
        }
    }

    /**
     * Sets whether the spectrum view is active.
     *
     * @param enable true to show live spectrum data, false for a static background.
     */
    public final boolean isEnable() {
        // Tells whether live levels are drawn instead of the dim backdrop.
        return enable;
    }

    public final void setEnable(final boolean enable) {
        this.enable = enable;
        // postInvalidate schedules a redraw and may be called from a thread other than the UI
        // thread.
        this.postInvalidate();
    }

    /**
     * Sets the audio level data for each column.
     *
     * @param levelNum the level of each column, scaled by the number of segments when drawn.
     */
    public final void setLevelNum(final float[] levelNum) {
        Checks.checkNotNullParameter(levelNum, "levelNum");
        // Keeps the caller's array itself, so later writes to it show up at the next redraw; it
        // needs at least columnNum entries, because onDraw indexes it up to columnNum - 1.
        this.levelNum = levelNum;
        this.postInvalidate();
    }
}
