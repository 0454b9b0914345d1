// Stand-in for InMobi SDK internals (not served here): internal steps that the app's merged callbacks call; no InMobi object exists here, so each does nothing.
package com.inmobi.media;

import android.view.ViewGroup;

public class b2_2 {
    public static void a(b2_2 target, ViewGroup container) {
    }
}
