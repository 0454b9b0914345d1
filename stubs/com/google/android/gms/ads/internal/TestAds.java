// Stand-in for Google Mobile Ads (not served here): delivers the stand-in's ad events on the main looper, as the SDK does.
package com.google.android.gms.ads.internal;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.android.gms.ads.FullScreenContentCallback;

import java.util.function.Supplier;

public final class TestAds {
    public static final String TAG = "TestAds";

    private TestAds() {
    }

    public static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    /** A full-screen ad's show: shown and impression, then the reward (when there is one) and dismissed. */
    public static void showFullScreen(Supplier<FullScreenContentCallback> callback, Runnable reward) {
        post(() -> {
            if (callback.get() != null) {
                callback.get().onAdShowedFullScreenContent();
            }
            if (callback.get() != null) {
                callback.get().onAdImpression();
            }
        });
        post(() -> {
            if (reward != null) {
                reward.run();
            }
            if (callback.get() != null) {
                callback.get().onAdDismissedFullScreenContent();
            }
        });
    }

    public static void log(String message) {
        Log.i(TAG, message);
    }
}
