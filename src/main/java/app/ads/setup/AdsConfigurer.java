/*
 * Holds process-wide ad helpers: configureTestDevices registers this device as the only ads test
 * device, and logMessage and reportError forward messages and errors to optional callbacks on the
 * shared cache handle. The test configuration is stored in the shared instance from zzej.b() under
 * that instance's lock. It is sent on to that instance's client when a client exists and a or b
 * changed.
 */
package app.ads.setup;

import android.content.Context;
import android.os.RemoteException;
import android.provider.Settings;
import android.util.Log;

import app.collections.Checks;

import app.crypto.MD5Utils;

import kotlin.jvm.functions.Function2;

import app.logging.LogHandle;

import app.util.LocaleFocusHelper;

import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.ads.internal.client.zzco;
import com.google.android.gms.ads.internal.client.zzej;
import com.google.android.gms.ads.internal.client.zzff;
import com.google.android.gms.ads.internal.util.client.zzm;

import java.util.List;

public abstract class AdsConfigurer {
    /**
     * Shared handle whose logCallback and errorCallback, when non-null, are cast to two-argument
     * functions and invoked with a context and the message or throwable.
     */
    public static final LogHandle cache = new LogHandle(16);

    public static void configureTestDevices(Context context) {
        String androidId = Settings.Secure.getString(context.getContentResolver(), "android_id");
        Checks.checkNotNullExpressionValue(androidId, "getString(context.conten…ttings.Secure.ANDROID_ID)");
        // The test id is the upper-case form of the MD5 helper's result for the device's
        // ANDROID_ID.
        String md5 = MD5Utils.getMD5(androidId);
        Checks.checkNotNullExpressionValue(md5, "MD5Utils().getMD5(androidId)");
        String deviceId = md5.toUpperCase();
        Checks.checkNotNullExpressionValue(deviceId, "this as java.lang.String).toUpperCase()");

        List<String> testDeviceIds = Checks.listOf(deviceId);
        RequestConfiguration.Builder builder = new RequestConfiguration.Builder();
        builder.c.clear();
        builder.c.addAll(testDeviceIds);
        int a = builder.a;
        int b = builder.b;
        RequestConfiguration requestConfiguration = new RequestConfiguration(a, b, builder.c, builder.d);

        // Apply request configuration via zzej internal class
        zzej instance = zzej.b();
        // The new configuration is stored before the comparison below, so it is kept even when the
        // client push is skipped.
        synchronized (instance.e) {
            RequestConfiguration prevConfig = instance.h;
            instance.h = requestConfiguration;
            zzco client = instance.f;
            if (client != null) {
                try {
                    // Only update if real changes are present
                    if (prevConfig.a == a && prevConfig.b == b) {
                        return;
                    }
                    client.zzu(new zzff(requestConfiguration));
                } catch (RemoteException e) {
                    zzm.e("Unable to set request configuration parcel.", e);
                }
            }
        }
    }

    public static void logMessage(Context context, String msg) {
        Checks.checkNotNullParameter(msg, "msg");
        if (LocaleFocusHelper.forceLegacy) Log.e("ad_log", msg);
        // Without a context only the optional Log.e output happens and the callback is skipped.
        if (context != null) {
            Function2 function2 = (Function2) cache.logCallback;
            if (function2 != null) {
                function2.invoke(context, msg);
            }
        }
    }

    /**
     * Unlike logMessage, the callback runs even when context is null.
     */
    public static void reportError(Context context, Throwable e) {
        e.printStackTrace();
        Function2 function2 = (Function2) cache.errorCallback;
        if (function2 != null) {
            function2.invoke(context, e);
        }
    }

}
