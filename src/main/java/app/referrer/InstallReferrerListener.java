/*
 * Keeps the client and context until setup finishes. On an OK response it reads the referrer,
 * saves it through ReferrerStore and then passes it to AnalyticsUtils.
 */
package app.referrer;

import android.content.Context;

import com.android.installreferrer.api.InstallReferrerClient;
import com.android.installreferrer.api.InstallReferrerStateListener;

import referrer.ReferrerStore;

/**
 * First query of the store's install referrer: the answer is kept and handed to the analytics.
 */
public final class InstallReferrerListener implements InstallReferrerStateListener {
    public final InstallReferrerClient client;
    public final Context context;

    public InstallReferrerListener(InstallReferrerClient client, Context context) {
        this.client = client;
        this.context = context;
    }

    @Override
    public void onInstallReferrerSetupFinished(int responseCode) {
        if (responseCode == InstallReferrerClient.InstallReferrerResponse.OK) {
            try {
                ReferrerStore.save(context, client.getInstallReferrer().getInstallReferrer());
                // Passes the values ReferrerStore holds after the save, not the raw answer.
                AnalyticsUtils.setReferrers(ReferrerStore.referrer, ReferrerStore.metaReferrer);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Runs for every response code and after any caught error, so the connection is closed
        // each time.
        client.endConnection();
    }

    /**
     * A lost connection is ignored; no retry is made here.
     */
    @Override
    public void onInstallReferrerServiceDisconnected() {
    }
}
