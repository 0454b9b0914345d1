/*
 * A callback that receives a ConsentError when a consent form fails to load.
 */
package consent;

public interface ConsentFormLoadFailureListener {
    void onConsentFormLoadFailure(final ConsentError consentError);
}
