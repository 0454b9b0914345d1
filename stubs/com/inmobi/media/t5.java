// Stand-in for InMobi SDK internals (not served here): internal steps that the app's merged callbacks call; no InMobi object exists here, so each does nothing.
package com.inmobi.media;

public class t5 {
    public static void a(t5 target, W7 value) {
    }
}
