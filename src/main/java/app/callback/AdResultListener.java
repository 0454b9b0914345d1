/*
 * Callback with a single method that receives an AdResult value.
 */
package app.callback;

import result.AdResult;

public interface AdResultListener {
    void onResult(AdResult adResult);
}
