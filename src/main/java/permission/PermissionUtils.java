package permission;

import android.app.Activity;
import android.content.Context;

import app.navigation.ContextUtil;
import app.permission.PermissionHelper;
import app.permission.PreferenceStore;
import app.ui.support.AppServiceLocator;
import app.util2.AppUtils;

/**
 * Permission checks shared by the screens: drawing over other apps, notification access for the
 * music player, and the notification permission with its stored request count.
 */
public final class PermissionUtils {
    public static final String[] REQUIRED = PermissionHelper.notificationPermissions;

    public static boolean hasOverlayPermission(Context context) {
        return app.util3.AppUtils.hasOverlayPermission(context);
    }

    /** Whether the app may read the music player's notifications. */
    public static boolean isPermissionGranted(Context context) {
        return ContextUtil.isNotificationListenerEnabled(context);
    }

    public static PreferenceStore prefs(Context context) {
        return AppServiceLocator.getPrefsStore(context);
    }

    /**
     * Counts each answered notification permission request, under the key that
     * PermissionHelper.requestNotificationPermission reads to tell a first request from a repeat.
     */
    public static void onResult(Activity activity, String[] permissions, int[] grantResults) {
        for (String permission : permissions) {
            if (REQUIRED[0].equals(permission)) {
                String key = AppUtils.decodeString("", "");
                PreferenceStore store = prefs(activity);
                store.putLong2(store.getLong(key, 0) + 1, key);
                return;
            }
        }
    }
}
