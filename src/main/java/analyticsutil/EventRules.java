package analyticsutil;

import android.os.Bundle;

import java.util.HashSet;
import java.util.Set;

/**
 * Which forwarded events reach analytics: none from a blocked origin, none without a name.
 */
public final class EventRules {
    public static final Set<String> blockedOrigins = new HashSet<>();

    public static boolean isValidEvent(Bundle bundle, String name) {
        return name != null && !name.isEmpty();
    }

    public static boolean isAllowedFor(Bundle bundle, String origin, String name) {
        return origin != null && !blockedOrigins.contains(origin);
    }
}
