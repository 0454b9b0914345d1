// Stand-in for Google Play services (not served here): told when an API connection is suspended.
package com.google.android.gms.common.api.internal;

public interface ConnectionCallbacks {
    void onConnectionSuspended(int cause);
}
