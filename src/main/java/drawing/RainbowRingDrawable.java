/*
 * Draws a filled circle whose edge colors sweep around the hue wheel, with a radial gradient laid
 * on top that washes the center with white. The circle is sized and centered from the current
 * bounds each time draw runs, and the wrapped bitmap itself is not drawn.
 */
package drawing;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.RadialGradient;
import android.graphics.Shader;
import android.graphics.SweepGradient;
import android.graphics.drawable.BitmapDrawable;

public final class RainbowRingDrawable extends BitmapDrawable {
    public final Paint sweepPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint radialPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public RainbowRingDrawable(Resources resources, Bitmap bitmap) {
        super(resources, bitmap);
    }

    @Override
    public final void draw(Canvas canvas) {
        int width = this.getBounds().width();
        int height = this.getBounds().height();
        float centerX = (float)width * 0.5F;
        float centerY = (float)height * 0.5F;
        // The radius is half the shorter side, so the circle fits inside the bounds: 200 by 100
        // gives center 100,50 and radius 50.
        float radius = (float)Math.min(width, height) * 0.5F;
        int[] colors = new int[]{Color.RED, Color.MAGENTA, Color.BLUE, Color.CYAN, Color.GREEN, Color.YELLOW, Color.RED};
        // Red appears at both ends so the sweep closes without a seam where it wraps around.
        float[] positions = new float[]{0.0F, 0.166F, 0.333F, 0.499F, 0.666F, 0.833F, 0.999F};
        this.sweepPaint.setShader(new SweepGradient(centerX, centerY, colors, positions));
        this.radialPaint.setShader(new RadialGradient(centerX, centerY, radius, Color.WHITE, 16777215, Shader.TileMode.CLAMP));
        canvas.drawCircle(centerX, centerY, radius, this.sweepPaint);
        // This circle is drawn second so its white center sits over the sweep.
        canvas.drawCircle(centerX, centerY, radius, this.radialPaint);
    }

    @Override
    public final int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public final void setAlpha(int alpha) {
        // Only the sweep paint takes the alpha and color filter; the radial layer keeps its own.
        this.sweepPaint.setAlpha(alpha);
    }

    @Override
    public final void setColorFilter(ColorFilter colorFilter) {
        this.sweepPaint.setColorFilter(colorFilter);
    }
}
