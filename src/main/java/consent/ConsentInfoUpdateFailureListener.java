/*
 * A callback that receives a ConsentError when updating consent information fails.
 */
package consent;

public interface ConsentInfoUpdateFailureListener {
    void onConsentInfoUpdateFailure(ConsentError consentError);
}
