package drawing;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.RadialGradient;
import android.graphics.Shader;
import android.graphics.SweepGradient;
import android.graphics.drawable.BitmapDrawable;

public final class RainbowRingDrawable extends BitmapDrawable {
    public final Paint sweepPaint = new Paint(1);
    public final Paint radialPaint = new Paint(1);

    public RainbowRingDrawable(Resources resources, Bitmap bitmap) {
        super(resources, bitmap);
    }

    @Override
    public final void draw(Canvas canvas) {
        // Size is read from the bounds on every draw, so the ring follows bounds changes.
        int size = this.getBounds().width();
        int width = size;
        size = this.getBounds().height();
        int height = size;
        float centerX = (float)width * 0.5F;
        float centerY = (float)height * 0.5F;
        // Radius comes from the shorter side: 200 by 100 bounds give center (100, 50) and radius
        // 50.
        float radius = (float)Math.min(width, height) * 0.5F;
        // The first and last stops share one color, so the sweep closes without a visible seam.
        int[] colorArray = new int[]{-65536, -65281, -16776961, -16711681, -16711936, -256, -65536};
        int[] colors = colorArray;
        float[] positionArray = new float[]{0.0F, 0.166F, 0.333F, 0.499F, 0.666F, 0.833F, 0.999F};
        float[] positions = positionArray;
        // Both shaders are rebuilt on every draw because they depend on the current center and
        // radius.
        Shader sweepShader = new SweepGradient(centerX, centerY, colors, positions);
        this.sweepPaint.setShader(sweepShader);
        Shader radialShader = new RadialGradient(centerX, centerY, radius, -1, 16777215, Shader.TileMode.CLAMP);
        this.radialPaint.setShader(radialShader);
        float circleX = centerX;
        float circleY = centerY;
        float circleRadius = radius;
        Paint circlePaint = this.sweepPaint;
        canvas.drawCircle(circleX, circleY, circleRadius, circlePaint);
        circleX = centerX;
        circleY = centerY;
        circleRadius = radius;
        circlePaint = this.radialPaint;
        // The radial layer is drawn second, over the sweep layer.
        canvas.drawCircle(circleX, circleY, circleRadius, circlePaint);
    }

    @Override
    public final int getOpacity() {
        return -3;
    }

    @Override
    public final void setAlpha(int alpha) {
        this.sweepPaint.setAlpha(alpha);
    }

    @Override
    public final void setColorFilter(ColorFilter colorFilter) {
        this.sweepPaint.setColorFilter(colorFilter);
    }
}
