/*
 * Keeps the debug overrides for the remote config and the app config as JSON strings, each cached
 * in a field and backed by its own preferences key. Getters read the preference only while the
 * cached field is empty. Setters update the field and write it through at once, so a value set in
 * one call is returned by the next without a preferences read. The class also opens the debug
 * screen.
 */
package app.callbacks;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import app.permission.PreferenceStore;

import app.ui.support.AppServiceLocator;

import equalizer.bassbooster.volumebooster.soundeffect.util.debug.DebugActivity;

public final class DebugConfigStore {
    public static final AppServiceLocator prefStore = new AppServiceLocator();
    public final Context context;
    public String remoteConfigJson;
    public String appConfigJson;
    public static volatile DebugConfigStore instance;

    public DebugConfigStore(Context context) {
        this.context = context;
        this.appConfigJson = "";
        this.remoteConfigJson = "";
    }

    public final String getRemoteConfigJson() {
        DebugConfigStore debugConfigStore = this;
        // An empty string marks the cache as unloaded: if the stored value is also empty, the
        // field stays "" and every call reads preferences again.
        if (debugConfigStore.remoteConfigJson.length() == 0) {
            debugConfigStore.remoteConfigJson = AppServiceLocator.getPrefsStore(debugConfigStore.context).getString("sp_debug_remote_config_json", "");
        }
        return debugConfigStore.remoteConfigJson;
    }

    public final void setRemoteConfigJson(String str) {
        this.remoteConfigJson = str;
        AppServiceLocator.getPrefsStore(this.context).putString2("sp_debug_remote_config_json", this.remoteConfigJson);
    }

    public final String getAppConfigJson() {
        DebugConfigStore debugConfigStore = this;
        if (debugConfigStore.appConfigJson.length() == 0) {
            debugConfigStore.appConfigJson = AppServiceLocator.getPrefsStore(debugConfigStore.context).getString("sp_debug_app_config_json", "");
        }
        return debugConfigStore.appConfigJson;
    }

    public final void setAppConfigJson(String str) {
        this.appConfigJson = str;
        AppServiceLocator.getPrefsStore(this.context).putString2("sp_debug_app_config_json", str);
    }

    /**
     * Opens the debug screen: the app and remote config editors and the debug dialog.
     */
    public static void show(Activity activity) {
        activity.startActivity(new Intent(activity, DebugActivity.class));
    }
}
