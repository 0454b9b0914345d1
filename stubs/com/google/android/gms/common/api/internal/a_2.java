// Stand-in for Google Play services (not served here): the state of an API client that joins two connections.
package com.google.android.gms.common.api.internal;

import android.os.Bundle;

import com.google.android.gms.common.ConnectionResult;

import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

public final class a_2 {
    public final ConnectionCallbacks d;
    public Bundle h;
    public ConnectionResult i;
    public ConnectionResult j;
    public boolean k;
    public final Lock l = new ReentrantLock();

    public a_2(ConnectionCallbacks callbacks) {
        this.d = callbacks;
    }

    /* Settles the joined result; no service connects here, so there is nothing to settle. */
    public static void l(a_2 client) {
    }

    /* Passes a suspension on. */
    public static void k(a_2 client, int cause, boolean byServiceDeath) {
        client.d.onConnectionSuspended(cause);
    }
}
