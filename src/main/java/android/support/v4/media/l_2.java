package android.support.v4.media;

import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

/**
 * Links a card view (c) with its background drawable (b) and keeps the shadow padding set on it.
 */
public final class l_2 {
    public Drawable b;
    public View c;
    public final Rect shadowBounds = new Rect();

    public l_2(View card, Drawable background) {
        this.c = card;
        this.b = background;
    }

    /**
     * Stores the shadow padding and pads the card's content by it.
     */
    public final void X(int left, int top, int right, int bottom) {
        shadowBounds.set(left, top, right, bottom);
        c.setPaddingRelative(left, top, right, bottom);
    }
}
