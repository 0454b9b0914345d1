package audio;

/**
 * Told when the consent form could not be loaded.
 */
public interface FormLoadFailedCallback {
    void onFormLoadFailed(String errorMessage);
}
