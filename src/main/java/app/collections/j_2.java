package app.collections;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Rect;
import android.view.View;
import android.view.Window;

public final class j_2 {
    /** Part of the window hidden while no keyboard is up: the navigation bar, if any. */
    public static int decorViewDelta;

    /**
     * Height of the soft keyboard over the window: how far the visible frame stops short of the
     * decor view's bottom. A gap no taller than the navigation bar counts as no keyboard and is
     * remembered, so it is left out of later heights.
     */
    public static int C(Context context, Window window) {
        View decorView = window.getDecorView();
        Rect outRect = new Rect();
        decorView.getWindowVisibleDisplayFrame(outRect);
        int delta = Math.abs(decorView.getBottom() - outRect.bottom);
        Resources resources = context.getResources();
        int navBarId = resources.getIdentifier("navigation_bar_height", "dimen", "android");
        int navBarHeight = navBarId != 0 ? resources.getDimensionPixelSize(navBarId) : 0;
        if (delta <= navBarHeight) {
            decorViewDelta = delta;
            return 0;
        }
        return delta - decorViewDelta;
    }
}
