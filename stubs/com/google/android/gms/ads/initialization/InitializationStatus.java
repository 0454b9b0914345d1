// Stand-in for Google Mobile Ads (not served here): the status the SDK hands over once initialised.
package com.google.android.gms.ads.initialization;

public interface InitializationStatus {
}
