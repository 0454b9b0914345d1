// Stand-in for the User Messaging Platform (not served here): the consent SDK's per-app entry point.
package com.google.android.gms.internal.consent_sdk;

import android.content.Context;

public final class zza {
    private static zza instance;

    private final zzj consentInformation = new zzj();

    public static synchronized zza zza(Context context) {
        if (instance == null) {
            instance = new zza();
        }
        return instance;
    }

    public zzj zzb() {
        return consentInformation;
    }
}
