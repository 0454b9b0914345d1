// Stand-in for Google Mobile Ads internals (not served here): the state of an ad overlay.
package com.google.android.gms.ads.internal.overlay;

public final class zzx {
    public String a;
    public String b;
    public boolean e;
}
