// Stand-in for Google Mobile Ads (not served here): the media of a native ad.
package com.google.android.gms.ads;

public interface MediaContent {
    float getAspectRatio();

    /* Whether the media is a video; the test ad's is not. */
    default boolean a() {
        return false;
    }
}
