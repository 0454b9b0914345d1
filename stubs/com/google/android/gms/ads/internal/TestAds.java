// Stand-in for Google Mobile Ads (not served here): delivers the stand-in's ad events on the main looper, as the SDK does.
package com.google.android.gms.ads.internal;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public final class TestAds {
    public static final String TAG = "TestAds";

    private TestAds() {
    }

    public static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    public static void log(String message) {
        Log.i(TAG, message);
    }
}
