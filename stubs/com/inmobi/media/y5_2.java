// Stand-in for InMobi SDK internals (not served here): internal steps that the app's merged callbacks call; no InMobi object exists here, so each does nothing.
package com.inmobi.media;

public class y5_2 {
    public static void a(y5_2 target, J1 value) {
    }
}
