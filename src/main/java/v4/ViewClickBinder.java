package v4;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.PowerManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import kotlin.jvm.functions.Function1;

import java.util.Locale;

/**
 * View click binding, the user's country code and the battery-optimisation (keep-alive)
 * permission.
 */
public final class ViewClickBinder {

    /**
     * Runs the action with the clicked view.
     */
    public static void bind(View view, Function1 action) {
        view.setOnClickListener(v -> action.invoke(v));
    }

    public static void bind(View view, app.function.Function1 action) {
        view.setOnClickListener(v -> action.invoke(v));
    }

    /**
     * Upper-case country of the SIM, else of the network, else of the default locale.
     */
    public static String getCountryCode(Context context) {
        String country = null;
        TelephonyManager telephony = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        if (telephony != null) {
            country = telephony.getSimCountryIso();
            if (TextUtils.isEmpty(country)) {
                country = telephony.getNetworkCountryIso();
            }
        }
        if (TextUtils.isEmpty(country)) {
            country = Locale.getDefault().getCountry();
        }
        return country == null ? "" : country.toUpperCase(Locale.ROOT);
    }

    /**
     * True when the app is exempt from battery optimisations, so it is kept alive.
     */
    public static boolean hasPermission(Context context) {
        if (Build.VERSION.SDK_INT < 23) {
            return true;
        }
        PowerManager powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        return powerManager != null && powerManager.isIgnoringBatteryOptimizations(context.getPackageName());
    }

    /**
     * Asks the system to exempt the app from battery optimisations; the result comes back to the
     * activity under requestCode.
     */
    public static void requestPermission(Activity activity, int requestCode) {
        if (Build.VERSION.SDK_INT < 23) {
            return;
        }
        Intent intent = new Intent(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS,
                Uri.parse("package:" + activity.getPackageName()));
        try {
            activity.startActivityForResult(intent, requestCode);
        } catch (ActivityNotFoundException e) {
            Log.e("ViewClickBinder", "requestPermission", e);
        }
    }
}
