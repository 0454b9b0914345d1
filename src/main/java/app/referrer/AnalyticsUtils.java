package app.referrer;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.text.TextUtils;

import kotlin.jvm.functions.Function0;
import referrer.ReferrerStore;

/**
 * Attribution and session facts the engine asks for: the referrers, the campaign, and the app
 * session (its id and how many there have been). A session starts with the first id asked for in
 * a process; sessionListener hears of it.
 */
public final class AnalyticsUtils {
    public static String referrer = "";
    public static String metaReferrer = "";
    public static Function0 sessionListener;
    private static String sessionId;

    public static void setReferrers(String installReferrer, String meta) {
        referrer = installReferrer == null ? "" : installReferrer;
        metaReferrer = meta == null ? "" : meta;
    }

    public static String sessionId() {
        boolean started = false;
        synchronized (AnalyticsUtils.class) {
            if (sessionId == null && ReferrerStore.application != null) {
                sessionId = String.valueOf(System.currentTimeMillis());
                SharedPreferences prefs = ReferrerStore.prefs(ReferrerStore.application);
                prefs.edit().putInt("fl_session_count", prefs.getInt("fl_session_count", 0) + 1).apply();
                started = true;
            }
        }
        if (started && sessionListener != null) {
            sessionListener.invoke();
        }
        return sessionId == null ? "" : sessionId;
    }

    public static int sessionCount() {
        return ReferrerStore.application == null ? 0 : ReferrerStore.prefs(ReferrerStore.application).getInt("fl_session_count", 0);
    }

    public static String referrer(Context context) {
        return referrer.isEmpty() ? ReferrerStore.prefs(context).getString("fl_referrer", "") : referrer;
    }

    /* A remote campaign wins; else the one kept from the referrer, else the referrer's utm_campaign. */
    public static String campaign(Context context, String remoteCampaign) {
        if (!TextUtils.isEmpty(remoteCampaign)) {
            return remoteCampaign;
        }
        String kept = ReferrerStore.prefs(context).getString("fl_meta_campaign", "");
        if (!kept.isEmpty()) {
            return kept;
        }
        String stored = referrer(context);
        String campaign = stored.isEmpty() ? null : Uri.parse("?" + stored).getQueryParameter("utm_campaign");
        return campaign == null ? "" : campaign;
    }
}
