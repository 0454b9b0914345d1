/*
 * Works out once, in the constructor, whether Firebase data collection is enabled by default for
 * one app id. A stored shared-preference value wins; next comes the manifest meta-data entry;
 * otherwise the result is true. The context actually used and the result are exposed as final
 * fields.
 */
package app.firebase.consent;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.content.ContextCompat;

public final class DataCollectionConsent {

    public final Context context;
    public final boolean dataCollectionEnabled;

    public DataCollectionConsent(Context context, String appId) {
        // On API 24 and above, a device-protected storage context is used. Android makes that
        // storage readable before the user first unlocks, so the preferences read here come from
        // it rather than from credential-encrypted storage.
        if (Build.VERSION.SDK_INT >= 24) {
            if (Build.VERSION.SDK_INT >= 24) {
                context = ContextCompat.createDeviceProtectedStorageContext(context);
            } else {
                context = null;
            }
        }
        this.context = context;

        boolean enabled = true;
        // The file name is the prefix followed by appId, so each app id reads its own file, opened
        // in MODE_PRIVATE.
        SharedPreferences prefs = context.getSharedPreferences(
                "com.google.firebase.common.prefs:" + appId, Context.MODE_PRIVATE);

        String KEY_DATA_COLLECTION_DEFAULT_ENABLED = "firebase_data_collection_default_enabled";

        // A stored preference wins over the manifest meta-data default.
        if (prefs.contains(KEY_DATA_COLLECTION_DEFAULT_ENABLED)) {
            enabled = prefs.getBoolean(KEY_DATA_COLLECTION_DEFAULT_ENABLED, true);
        } else {
            // A null package manager, a null ApplicationInfo or meta-data bundle, a missing key,
            // or NameNotFoundException each leave enabled at true.
            try {
                PackageManager pm = context.getPackageManager();
                if (pm != null) {
                    ApplicationInfo ai = pm.getApplicationInfo(
                            context.getPackageName(),
                            PackageManager.GET_META_DATA);

                    if (ai != null && ai.metaData != null) {
                        if (ai.metaData.containsKey(KEY_DATA_COLLECTION_DEFAULT_ENABLED)) {
                            enabled = ai.metaData.getBoolean(KEY_DATA_COLLECTION_DEFAULT_ENABLED);
                        }
                    }
                }
            } catch (PackageManager.NameNotFoundException ignored) {
            }
        }

        this.dataCollectionEnabled = enabled;
    }
}
