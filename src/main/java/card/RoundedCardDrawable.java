/*
 * Keeps a float rectangle for drawing and an int rectangle for the inset math, and rebuilds both
 * from the bounds whenever the bounds change or updateBounds is called. Elevation and the two
 * padding flags change the rectangle only through updateBounds, so after setting them a caller
 * must call it for the change to show.
 */
package card;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

/**
 * Card background: a rounded rectangle in the card's colour, inset by the shadow padding when the card uses it.
 */
public final class RoundedCardDrawable extends Drawable {
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
    public final RectF boundsF = new RectF();
    public final Rect boundsI = new Rect();
    public float radius;
    public float elevation;
    public boolean useCompatPadding;
    public boolean preventCornerOverlap = true;

    public RoundedCardDrawable(int color, float radius) {
        this.radius = radius;
        paint.setColor(color);
        updateBounds(null);
    }

    public void updateBounds(Rect bounds) {
        if (bounds == null) {
            bounds = getBounds();
        }
        boundsF.set(bounds.left, bounds.top, bounds.right, bounds.bottom);
        boundsI.set(bounds);
        if (useCompatPadding) {
            float vInset = CardPaddings.verticalPadding(radius, elevation, preventCornerOverlap);
            float hInset = CardPaddings.horizontalPadding(radius, elevation, preventCornerOverlap);
            // Insets are rounded up and applied on each side. Example: radius 10, elevation 4,
            // corner prevention on gives horizontal 4 + 0.293×10 ≈ 6.93, so 7, and vertical 6 +
            // 2.93 ≈ 8.93, so 9.
            boundsI.inset((int) Math.ceil(hInset), (int) Math.ceil(vInset));
            boundsF.set(boundsI);
        }
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);
        updateBounds(bounds);
    }

    @Override
    public void draw(Canvas canvas) {
        canvas.drawRoundRect(boundsF, radius, radius, paint);
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.OPAQUE;
    }
}
