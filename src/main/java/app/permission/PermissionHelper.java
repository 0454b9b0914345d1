/*
 * Checks and requests notification and audio permissions, falling back to system settings screens.
 * The request paths read a stored long count from the preference store: a zero count means the
 * permission dialog is shown directly, while a positive count first asks the system whether a
 * rationale applies, then either re-requests or opens settings. Bit flags passed by callers choose
 * the request code and whether navigation to settings is allowed.
 */
package app.permission;

import app.collections.Checks;
import app.ui.support.AppServiceLocator;
import app.util2.AppUtils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import androidx.core.app.ActivityCompat;
import androidx.core.app.NotificationManagerCompat;

public final class PermissionHelper {
    public static final String[] audioPermissions = {"android.permission.RECORD_AUDIO"};
    public static final String[] vibratePermissions = {"android.permission.VIBRATE"};
    public static final String[] notificationPermissions = {"android.permission.POST_NOTIFICATIONS"};
    /**
     * Refers to the same array object as audioPermissions, not a copy.
     */
    public static final String[] permissions = audioPermissions;

    /**
     * Opens the app's notification settings; falls back to the app details screen if that fails.
     */
    public static void openNotificationSettings(Activity activity, int requestCode) {
        try {
            // API 26 and later use the platform constants; older versions use the literal action
            // and extra names.
            if (Build.VERSION.SDK_INT >= 26) {
                Intent intent = new Intent(android.provider.Settings.ACTION_APP_NOTIFICATION_SETTINGS);
                intent.putExtra(android.provider.Settings.EXTRA_APP_PACKAGE, activity.getPackageName());
                intent.putExtra(android.provider.Settings.EXTRA_CHANNEL_ID, activity.getApplicationInfo().uid);
                activity.startActivityForResult(intent, requestCode, null);
            } else {
                Intent intent = new Intent("android.settings.APP_NOTIFICATION_SETTINGS");
                intent.putExtra("app_package", activity.getPackageName());
                intent.putExtra("app_uid", activity.getApplicationInfo().uid);
                activity.startActivityForResult(intent, requestCode, null);
            }
        } catch (Exception e) {
            e.printStackTrace();
            openAppSettings(activity, requestCode);
        }
    }

    public static boolean hasNotificationPermission(Context context) {
        Checks.checkNotNullParameter(context, "context");
        boolean hasPermission;
        if (Build.VERSION.SDK_INT >= 33) {
            // From API 33, posting notifications is a runtime permission, so that permission is
            // checked; below API 33 the app-level notifications switch decides.
            hasPermission = com.bumptech.glide.d_2.f(context, notificationPermissions[0]) == 0;
        } else {
            hasPermission = NotificationManagerCompat.from(context).areNotificationsEnabled();
        }
        return hasPermission;
    }

    public static boolean shouldShowRationale(Activity activity, String[] permissions) {
        for (String permission : permissions) {
            // Below API 33, POST_NOTIFICATIONS is skipped, so on API 32 the array
            // {POST_NOTIFICATIONS} yields false without querying the system.
            if (Build.VERSION.SDK_INT >= 33 || !TextUtils.equals("android.permission.POST_NOTIFICATIONS", permission)) {
                boolean shouldShow = ActivityCompat.shouldShowRequestPermissionRationale(activity, permission);

                if (shouldShow) return true;
            }
        }
        return false;
    }

    public static void requestNotificationPermission(int flags, Activity activity) {
        // Bit 2 allows opening settings, and bit 4 selects request code 103, otherwise 0. For
        // example, flags 6 on API 30 open notification settings with code 103.
        boolean needsNavigation = (flags & 2) != 0;
        int requestCode = (flags & 4) != 0 ? 103 : 0;

        Checks.checkNotNullParameter(activity, "activity");

        // Below API 33 there is no runtime dialog to show, so only the settings screen can help.
        if (Build.VERSION.SDK_INT < 33) {
            if (needsNavigation) openNotificationSettings(activity, requestCode);
            return;
        }

        AppServiceLocator store = PreferenceStore.defaultStore;
        // The stored count is read under a decoded key and defaults to 0 when absent.
        long requestCount = AppServiceLocator.getPrefsStore(activity).getLong(AppUtils.decodeString("", ""), 0);
        String[] permissions = notificationPermissions;

        // After an earlier request, the dialog is shown again only if the system still offers a
        // rationale; otherwise settings are the only route, and only when bit 2 allows it.
        if (requestCount > 0) {
            if (shouldShowRationale(activity, permissions)) {
                ActivityCompat.requestPermissions(activity, permissions, requestCode);
            } else if (needsNavigation) {
                openNotificationSettings(activity, requestCode);
            }
        } else {
            ActivityCompat.requestPermissions(activity, permissions, requestCode);
        }
    }

    /**
     * Returns 1 when the permission was requested for the first time, 2 when it was requested
     * again and 3 when the app settings were opened instead. Without flag 4 the permission is
     * simply requested, once, and 1 is returned.
     */
    public static int requestAudioPermission(int requestCode, int flags, FragmentActivity activity) {
        // Bit 2 replaces the caller's request code with 102.
        requestCode = (flags & 2) != 0 ? 102 : requestCode;
        boolean skipInitialRequest = (flags & 4) != 0;

        Checks.checkNotNullParameter(activity, "activity");

        String[] permissions = audioPermissions;

        if (!skipInitialRequest) {
            ActivityCompat.requestPermissions(activity, permissions, requestCode);
            return 1;
        }

        AppServiceLocator store = PreferenceStore.defaultStore;
        long requestCount = AppServiceLocator.getPrefsStore(activity).getLong(
                AppUtils.decodeString("", ""), 0
        );

        if (requestCount <= 0) {
            ActivityCompat.requestPermissions(activity, permissions, requestCode);
            return 1;
        }

        if (shouldShowRationale(activity, permissions)) {
            ActivityCompat.requestPermissions(activity, permissions, requestCode);
            return 2;
        } else {
            // A null request code makes openAppSettings start the screen without expecting a
            // result.
            openAppSettings(activity, null);
            return 3;
        }
    }

    public static void openAppSettings(Activity activity, Integer requestCode) {
        try {
            Intent intent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            Uri packageUri = Uri.fromParts("package", activity.getPackageName(), null);
            intent.setData(packageUri);

            boolean started = false;
            // With a request code, the result returns to the activity; otherwise a plain start is
            // used.
            if (requestCode != null) {
                activity.startActivityForResult(intent, requestCode.intValue(), null);
                started = true;
            }

            if (!started) {
                activity.startActivity(intent, null);
            }
        } catch (Exception e) {
            com.bumptech.glide.e_2.t("PermissionSetting", e);
        }
    }
}
