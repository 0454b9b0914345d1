// Stand-in for Google Mobile Ads (not served here): receives paid events (the stand-in's test ads earn none).
package com.google.android.gms.ads;

public interface OnPaidEventListener {
    void onPaidEvent(AdValue adValue);
}
