// Stand-in for InMobi SDK internals (not served here): internal steps that the app's merged callbacks call; no InMobi object exists here, so each does nothing.
package com.inmobi.media;

public class k7_2 {
    public static void a(Object value, k7_2 target) {
    }
}
