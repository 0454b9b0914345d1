/*
 * Like the first query, this one reads the referrer only on an OK response and ends the connection
 * afterwards. Unlike the first query, it compares the answer with the stored fl_referrer, so
 * ReferrerStore.save runs only when the value has really changed.
 */
package app.referrer;

import android.content.Context;
import android.content.SharedPreferences;

import com.android.installreferrer.api.InstallReferrerClient;
import com.android.installreferrer.api.InstallReferrerStateListener;

import referrer.ReferrerStore;

/**
 * Later query of the install referrer, when one is already kept: a changed answer replaces it,
 * and a Meta attribution found before stays.
 */
public final class ReferrerCallback implements InstallReferrerStateListener {
    public final InstallReferrerClient client;
    public final SharedPreferences store;
    public final String metaAttribution;
    public final Context context;

    public ReferrerCallback(InstallReferrerClient client, SharedPreferences store, String metaAttribution, Context context) {
        this.client = client;
        this.store = store;
        this.metaAttribution = metaAttribution;
        this.context = context;
    }

    @Override
    public void onInstallReferrerSetupFinished(int responseCode) {
        if (responseCode == InstallReferrerClient.InstallReferrerResponse.OK) {
            try {
                String installReferrer = client.getInstallReferrer().getInstallReferrer();
                // A null answer, or one equal to the stored value (for example both
                // "utm_source=x"), skips the save; an answer that differs replaces the stored one.
                if (installReferrer != null && !installReferrer.equals(store.getString("fl_referrer", ""))) {
                    ReferrerStore.save(context, installReferrer);
                }
                // metaAttribution is used only when no meta referrer is held yet. It is then set
                // both in memory and under fl_meta_referrer, so later launches see it too.
                if (ReferrerStore.metaReferrer.isEmpty() && !metaAttribution.isEmpty()) {
                    ReferrerStore.metaReferrer = metaAttribution;
                    store.edit().putString("fl_meta_referrer", metaAttribution).apply();
                }
                // AnalyticsUtils gets the current values on every OK response, even when nothing
                // changed.
                AnalyticsUtils.setReferrers(ReferrerStore.referrer, ReferrerStore.metaReferrer);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        client.endConnection();
    }

    @Override
    public void onInstallReferrerServiceDisconnected() {
    }
}
