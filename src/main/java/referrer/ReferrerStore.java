package referrer;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.net.Uri;

import app.callbacks.DebugConfigStore;
import app.files.SynchronizedLazy;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * How this copy was installed: 2 when it came pre-installed with the device, 1 otherwise. The
 * debug app config's "is_preinstall" overrides it. Worked out once, after the caller has set up
 * DebugConfigStore.
 */
public final class ReferrerStore {
    /* The install referrer as the store reported it, and the Meta referrer found in it; both kept in prefs. */
    public static Application application;
    public static int buFlag = -1;
    public static String referrer = "";
    public static String metaReferrer = "";
    /* The Meta attribution carried in the referrer's utm_content; empty when there is none. */
    public static String metaAttribution = "";
    /* Where a refreshed referrer is written. */
    public static SharedPreferences helper;

    public static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("fl_referrer_store", Context.MODE_PRIVATE);
    }

    /* Reads the Meta attribution out of the stored referrer. */
    public static void refresh(Context context) {
        helper = prefs(context);
        String content = referrer.isEmpty() ? null : Uri.parse("?" + referrer).getQueryParameter("utm_content");
        metaAttribution = content != null && content.contains("source") ? content : "";
    }

    /* Whether the referrer was read from the store: -1 never, 1 read. */
    public static int flag() {
        return buFlag;
    }

    /* Keeps a referrer the store reported. */
    public static void save(Context context, String installReferrer) {
        referrer = installReferrer == null ? "" : installReferrer;
        buFlag = 1;
        prefs(context).edit().putString("fl_referrer", referrer).putInt("bu_flag", buFlag).apply();
        refresh(context);
        if (!metaAttribution.isEmpty()) {
            metaReferrer = metaAttribution;
            prefs(context).edit().putString("fl_meta_referrer", metaReferrer).apply();
        }
    }

    public static final SynchronizedLazy lazy = new SynchronizedLazy(() -> Integer.valueOf(readInstallType()));

    public static int getInstallType() {
        return ((Integer) lazy.getValue()).intValue();
    }

    public static int readInstallType() {
        DebugConfigStore store = DebugConfigStore.instance;
        if (store == null) {
            return 1;
        }
        String appConfig = store.getAppConfigJson();
        if (appConfig.length() > 0) {
            try {
                JSONObject config = new JSONObject(appConfig);
                if (config.has("is_preinstall")) {
                    return "1".equals(config.optString("is_preinstall")) ? 2 : 1;
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        int flags = store.context.getApplicationInfo().flags;
        return (flags & (ApplicationInfo.FLAG_SYSTEM | ApplicationInfo.FLAG_UPDATED_SYSTEM_APP)) != 0 ? 2 : 1;
    }
}
