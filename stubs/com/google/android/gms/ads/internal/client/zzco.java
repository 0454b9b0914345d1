// Stand-in for Google Mobile Ads internals (not served here): the client service that takes the request configuration.
package com.google.android.gms.ads.internal.client;

import android.os.RemoteException;

public interface zzco {
    void zzu(zzff configuration) throws RemoteException;
}
