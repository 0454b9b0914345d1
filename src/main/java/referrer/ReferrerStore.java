package referrer;

import android.content.pm.ApplicationInfo;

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
