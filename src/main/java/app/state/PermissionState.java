package app.state;

/**
 * Set once the microphone permission request comes back blocked (denied for good).
 */
public final class PermissionState {
    public static boolean blocked;
}
