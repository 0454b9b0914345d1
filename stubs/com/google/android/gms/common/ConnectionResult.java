// Stand-in for Google Play services (not served here): the result of connecting to a Play services API.
package com.google.android.gms.common;

public final class ConnectionResult {
    /* A successful connection. */
    public static final ConnectionResult e = new ConnectionResult(0);

    public final int a;

    public ConnectionResult(int statusCode) {
        this.a = statusCode;
    }

    /* True for a successful connection. */
    public boolean h() {
        return a == 0;
    }
}
