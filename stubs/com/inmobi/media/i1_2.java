// Stand-in for InMobi SDK internals (not served here): internal steps that the app's merged callbacks call; no InMobi object exists here, so each does nothing.
package com.inmobi.media;

import android.widget.RelativeLayout;

public class i1_2 {
    public static void a(i1_2 target, RelativeLayout container) {
    }
}
