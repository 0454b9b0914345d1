// Stand-in for InMobi SDK internals (not served here): internal steps that the app's merged callbacks call; no InMobi object exists here, so each does nothing.
package com.inmobi.media;

public class U7 {
    public static void a(W7 source, boolean flag, U7 target, f8_2 extra) {
    }
}
