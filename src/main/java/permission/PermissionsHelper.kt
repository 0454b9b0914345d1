package permission

import android.app.Activity
import android.content.pm.PackageManager
import app.permission.PermissionHelper
import app.ui.support.AppServiceLocator
import app.util2.AppUtils

/**
 * Permissions the FAQ checks, and the record of permission requests: each answered request is
 * counted, so the next one knows whether the system dialog can still be shown.
 */
object PermissionsHelper {
    @JvmField
    val notificationPermissions: Array<String> = PermissionHelper.notificationPermissions

    @JvmField
    val requiredPermissions: Array<String> = PermissionHelper.audioPermissions

    private val REQUEST_COUNT_KEY = AppUtils.decodeString("", "")

    @JvmStatic
    fun onPermissionsResult(activity: Activity, permissions: Array<out String>, grantResults: IntArray) {
        if (permissions.isEmpty() || grantResults.all { it == PackageManager.PERMISSION_GRANTED }) return
        val store = AppServiceLocator.getPrefsStore(activity)
        store.putLong2(store.getLong(REQUEST_COUNT_KEY, 0) + 1, REQUEST_COUNT_KEY)
    }
}
