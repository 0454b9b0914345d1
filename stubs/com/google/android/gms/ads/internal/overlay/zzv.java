// Stand-in for Google Mobile Ads internals (not served here): reports one overlay event; here it is only logged.
package com.google.android.gms.ads.internal.overlay;

import android.util.Log;

import java.util.Map;

public final class zzv implements Runnable {
    private final zzx overlay;
    private final String event;
    private final Map<String, String> params;

    public zzv(zzx overlay, String event, Map<String, String> params) {
        this.overlay = overlay;
        this.event = event;
        this.params = params;
    }

    @Override
    public void run() {
        Log.d("Ads", "overlay " + event + " " + params);
    }
}
