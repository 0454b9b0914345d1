// Stand-in for the Adjust SDK 5 (not served here): keeps the configuration and answers attribution reads from what it holds; it sends nothing.
package com.adjust.sdk;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public final class Adjust {
    private static final String TAG = "Adjust";
    private static final List<OnAttributionReadListener> pendingReads = new ArrayList<>();
    private static AdjustConfig config;
    private static AdjustAttribution attribution;

    private Adjust() {
    }

    public static void initSdk(AdjustConfig adjustConfig) {
        List<OnAttributionReadListener> reads;
        synchronized (Adjust.class) {
            if (config != null) {
                Log.w(TAG, "Adjust already initialised");
                return;
            }
            config = adjustConfig;
            attribution = new AdjustAttribution();
            reads = new ArrayList<>(pendingReads);
            pendingReads.clear();
        }
        Log.i(TAG, "SDK initialised for " + adjustConfig.environment + " (nothing is sent)");
        for (OnAttributionReadListener listener : reads) {
            answer(listener);
        }
    }

    /* Answered once the SDK is initialised, with the attribution it holds. */
    public static void getAttribution(OnAttributionReadListener listener) {
        synchronized (Adjust.class) {
            if (config == null) {
                pendingReads.add(listener);
                return;
            }
        }
        answer(listener);
    }

    private static void answer(OnAttributionReadListener listener) {
        AdjustAttribution held = attribution;
        new Handler(Looper.getMainLooper()).post(() -> listener.onAttributionRead(held));
    }
}
