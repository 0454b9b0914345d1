package app.consent;

/**
 * Ad consent state read at start-up.
 */
public final class ConsentHolder {
    public static boolean consentGranted;
}
