// Stand-in for InMobi SDK internals (not served here): internal steps that the app's merged callbacks call; no InMobi object exists here, so each does nothing.
package com.inmobi.media;

import android.view.MotionEvent;
import android.view.View;

public class y6_2 {
    /* The touch is not consumed. */
    public static boolean a(View view, MotionEvent event) {
        return false;
    }
}
