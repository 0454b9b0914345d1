// Stand-in for Google Mobile Ads internals (not served here): one overlay event: its code and session id.
package com.google.android.gms.internal.ads;

public final class zzftm {
    private final int code;
    private final String sessionId;

    public zzftm(int code, String sessionId) {
        this.code = code;
        this.sessionId = sessionId;
    }

    public int zza() {
        return code;
    }

    public String zzb() {
        return sessionId;
    }
}
