// Stand-in for Google Mobile Ads (not served here): an ad error with code, message and domain.
package com.google.android.gms.ads;

public class AdError {
    public final int a;
    public final String b;
    public final String c;
    public final AdError d;

    public AdError(int code, String message, String domain, AdError cause) {
        this.a = code;
        this.b = message;
        this.c = domain;
        this.d = cause;
    }

    public final int a() {
        return a;
    }

    public int getCode() {
        return a;
    }

    public String getMessage() {
        return b;
    }
}
