// Stand-in for InMobi SDK internals (not served here): internal steps that the app's merged callbacks call; no InMobi object exists here, so each does nothing.
package com.inmobi.media;

import android.content.Context;
import android.view.WindowInsets;

import java.util.Map;

public class k3_2 {
    public static void a(Map<String, ?> values, Context context) {
    }

    public static void a(Integer value, Context context) {
    }

    public static void b(WindowInsets insets, Context context) {
    }
}
