// Stand-in for Google Mobile Ads internals (not served here): the SDK's main-thread handler type.
package com.google.android.gms.internal.ads;

public final class zzfru {
}
