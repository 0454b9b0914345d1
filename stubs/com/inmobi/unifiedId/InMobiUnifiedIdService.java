// Stand-in for the InMobi SDK (not served here): the unified-id service; it never starts here.
package com.inmobi.unifiedId;

public final class InMobiUnifiedIdService {
    private InMobiUnifiedIdService() {
    }

    /* A push of user data; nothing is sent here. */
    public static void a(InMobiUserDataModel data) {
    }

    /* A fetch of unified ids; there are none here. */
    public static void b(InMobiUnifiedIdInterface listener) {
    }
}
