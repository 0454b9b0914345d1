// Stand-in for Google Mobile Ads (not served here): native ad request options, kept and otherwise unused.
package com.google.android.gms.ads.nativead;

public final class NativeAdOptions {
    public static final int ADCHOICES_TOP_RIGHT = 1;

    public final boolean a;
    public final int b;
    public final boolean c;
    public final int e;

    private NativeAdOptions(Builder builder) {
        this.a = builder.a;
        this.b = builder.b;
        this.c = builder.c;
        this.e = builder.e;
    }

    public static final class Builder {
        public boolean a;
        /* Media aspect ratio code. */
        public int b;
        public boolean c;
        /* AdChoices placement. */
        public int e = ADCHOICES_TOP_RIGHT;

        public NativeAdOptions build() {
            return new NativeAdOptions(this);
        }
    }
}
