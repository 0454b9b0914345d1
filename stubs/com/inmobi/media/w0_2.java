// Stand-in for InMobi SDK internals (not served here): internal steps that the app's merged callbacks call; no InMobi object exists here, so each does nothing.
package com.inmobi.media;

import android.content.Context;

import org.json.JSONObject;

public class w0_2 {
    public static void a(w0_2 target, JSONObject value) {
    }

    public static void a(Context context, w0_2 target) {
    }

    public static void a(w0_2 target, qb_2 value) {
    }
}
