// Stand-in for the User Messaging Platform (not served here): the consent information; consent is not required here, so ads may be requested.
package com.google.android.gms.internal.consent_sdk;

public final class zzj {
    /* Consent status codes: 0 unknown, 1 not required, 2 required, 3 obtained. */
    public static final int NOT_REQUIRED = 1;

    public int getConsentStatus() {
        return NOT_REQUIRED;
    }

    /* A form is offered only where consent is required. */
    public boolean isConsentFormAvailable() {
        return false;
    }
}
