/*
 * A callback that is handed the loaded UMP ConsentForm when form loading succeeds.
 */
package consent;

import com.google.android.ump.ConsentForm;

public interface ConsentFormLoadSuccessListener {
    void onConsentFormLoadSuccess(ConsentForm form);
}
