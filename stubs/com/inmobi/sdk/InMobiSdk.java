// Stand-in for the InMobi SDK (not served here): the SDK entry point; nothing initialises it here.
package com.inmobi.sdk;

public final class InMobiSdk {
    private InMobiSdk() {
    }

    /* An initialisation step; the SDK never starts here, so it does nothing. */
    public static void c(SdkInitializationListener listener, String accountId) {
    }
}
