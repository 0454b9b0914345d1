// Stand-in for InMobi SDK internals (not served here): internal steps that the app's merged callbacks call; no InMobi object exists here, so each does nothing.
package com.inmobi.media;

public class i5_2 {
    public static void a(i5_2 target, k0_2 value) {
    }
}
