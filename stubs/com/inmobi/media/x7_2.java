// Stand-in for InMobi SDK internals (not served here): internal steps that the app's merged callbacks call; no InMobi object exists here, so each does nothing.
package com.inmobi.media;

import android.view.View;

public class x7_2 {
    public static void a(x7_2 target, W6 owner, View view) {
    }
}
