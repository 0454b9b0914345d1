// Stand-in for Google Play services (not served here): connection events of an API client.
package com.google.android.gms.common.api.internal;

import android.os.Bundle;

import com.google.android.gms.common.ConnectionResult;

public interface zabz {
    /* Connected, with the connection hint. */
    void e(Bundle connectionHint);

    /* Connection suspended. */
    void l(int cause, boolean byServiceDeath);

    /* Connection failed. */
    void n(ConnectionResult result);
}
