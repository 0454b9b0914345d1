// Stand-in for Google Mobile Ads internals (not served here): a feature flag with its default value.
package com.google.android.gms.internal.ads;

public final class zzbbw {
    public static final zzbbw zzkC = new zzbbw(Boolean.FALSE);

    /* The default value. */
    public final Object a;

    public zzbbw(Object defaultValue) {
        this.a = defaultValue;
    }
}
