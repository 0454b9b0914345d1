/*
 * A callback with no arguments, invoked when a consent information update succeeds.
 */
package consent;

public interface ConsentInfoUpdateSuccessListener {
    void onConsentInfoUpdateSuccess();
}
