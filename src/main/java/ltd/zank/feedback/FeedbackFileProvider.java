/*
 * Serves files through the AndroidX FileProvider, but on API 24 and above attaches it to the
 * device-protected storage context unless the given context already is one, so its paths resolve
 * against that storage.
 */
package ltd.zank.feedback;

import android.content.Context;
import android.content.pm.ProviderInfo;
import android.os.Build;

import app.collections.Checks;
import androidx.core.content.FileProvider;
import app.util2.AppUtils;

public final class FeedbackFileProvider extends FileProvider {
    public static final int DEFAULT_FLAGS;

    static {
        DEFAULT_FLAGS = 0;
    }

    @Override
    public final void attachInfo(Context context, ProviderInfo providerInfo) {
        Checks.checkParameter(context, "context");
        Checks.checkParameter(providerInfo, "info");
        // The version test comes first, so isDeviceProtectedStorage, added in API 24, is never
        // called on older releases.
        if (Build.VERSION.SDK_INT < 24 || context.isDeviceProtectedStorage()) {
            super.attachInfo(context, providerInfo);
        } else {
            Context deviceStorageContext = context.createDeviceProtectedStorageContext();
            Checks.checkValue(deviceStorageContext, AppUtils.decodeString("", ""));
            super.attachInfo(deviceStorageContext, providerInfo);
        }
    }
}
