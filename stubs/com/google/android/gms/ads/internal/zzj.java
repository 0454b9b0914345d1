// Stand-in for Google Mobile Ads internals (not served here): holds the SDK's timing reporter.
package com.google.android.gms.ads.internal;

import android.util.Log;

public final class zzj {
    public final Timings h = new Timings();

    public static final class Timings {
        public void zzd(int event, long elapsedMillis) {
            Log.d("Ads", "timing " + event + " " + elapsedMillis);
        }

        public void zze(int event, long elapsedMillis, String detail) {
            Log.d("Ads", "timing " + event + " " + elapsedMillis + " " + detail);
        }
    }
}
