package consent;

/**
 * Callback with the loaded consent form once loading succeeds.
 */
public interface ConsentFormLoadSuccessListener {
    void onConsentFormLoadSuccess(LoadedConsentForm form);
}
