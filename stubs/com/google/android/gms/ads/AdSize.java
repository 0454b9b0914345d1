// Stand-in for Google Mobile Ads (not served here): a banner size in dp.
package com.google.android.gms.ads;

import android.content.Context;

public final class AdSize {
    /* The standard 320x50 banner. */
    public static final AdSize i = new AdSize(320, 50);
    /* No usable size. */
    public static final AdSize k = new AdSize(0, 0);

    public final int a;
    public final int b;
    /* Set for an adaptive (anchored) banner. */
    public boolean d;

    public AdSize(int width, int height) {
        this.a = width;
        this.b = height;
    }

    /* Height in pixels. */
    public int a(Context context) {
        return Math.round(b * context.getResources().getDisplayMetrics().density);
    }

    /* Width in pixels. */
    public int b(Context context) {
        return Math.round(a * context.getResources().getDisplayMetrics().density);
    }
}
