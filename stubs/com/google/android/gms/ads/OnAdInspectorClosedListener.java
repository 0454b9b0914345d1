// Stand-in for Google Mobile Ads (not served here): told when the ad inspector closes.
package com.google.android.gms.ads;

public interface OnAdInspectorClosedListener {
    void onDismissed();
}
