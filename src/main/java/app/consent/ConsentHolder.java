package app.consent;

/**
 * Whether the user's consent lets ads be requested, as read at start-up and after each consent form
 * load.
 */
public final class ConsentHolder {
    public static boolean consentGranted;
}
