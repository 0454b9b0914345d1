// Stand-in for Google Mobile Ads (not served here): the value of one paid ad event.
package com.google.android.gms.ads;

public final class AdValue {
    /* Precision type code. */
    public final Integer a;
    /* Currency code. */
    public final String b;
    /* Value in micros of the currency. */
    public final long c;

    public AdValue(int precisionType, String currencyCode, long valueMicros) {
        this.a = precisionType;
        this.b = currencyCode;
        this.c = valueMicros;
    }
}
