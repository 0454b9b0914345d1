// Stand-in for Google Mobile Ads (not served here): initialises at once and reaches no server.
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.internal.TestAds;

public final class MobileAds {
    private MobileAds() {
    }

    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        TestAds.log("initialize");
        InitializationStatus status = new InitializationStatus() {
        };
        TestAds.post(() -> {
            if (listener != null) {
                listener.onInitializationComplete(status);
            }
        });
    }

    /* There is no inspector here: it reports closed straight away. */
    public static void openAdInspector(Context context, OnAdInspectorClosedListener listener) {
        TestAds.post(listener::onDismissed);
    }
}
