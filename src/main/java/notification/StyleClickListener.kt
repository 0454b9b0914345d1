/*
 * Handles taps on the notification style screen. For a tapped row, the checks run in order:
 * subscription first, then notification permission. A blocked style is parked on the activity as
 * pendingIapStyle or pendingPermissionStyle. The screen's permissionLauncher, the permission
 * request or applyStyle carry it on from there.
 */
package notification

import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.provider.Settings
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import analytics.LanguageManager
import app.support.AppUtils as AppHolder
import billing.BillingManager
import billing.SubscribeSource
import equalizer.bassbooster.volumebooster.soundeffect.setting.notif_style.NotifStyleActivity
import permission.PermissionUtils
import status.NotificationStatus

/**
 * Kind 0 is the back button. Kind 1 takes a chosen style row: a Pro style without a subscription
 * opens the subscription screen, a style chosen while notifications are off asks for them first,
 * and otherwise the style is applied.
 */
class StyleClickListener(
    @JvmField val activity: NotifStyleActivity,
    @JvmField val kind: Int,
) : (Any?) -> Unit {

    override fun invoke(p1: Any?) {
        if (kind == 0) {
            activity.finish()
            return
        }
        val style = (p1 as StyleItem).style
        log(style.name + "_Click")
        if (!style.isFree && !BillingManager.isActive(BillingManager.shared.get(activity))) {
            activity.pendingIapStyle = style
            activity.permissionLauncher.launch(LanguageManager.createSubscribeIntent(activity, SubscribeSource.NOTIF_STYLE))
            return
        }
        // From Android 13 the runtime notification permission is checked; older versions only ask
        // whether the app's notifications are enabled.
        val granted = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            ContextCompat.checkSelfPermission(activity, PermissionUtils.REQUIRED[0]) == PackageManager.PERMISSION_GRANTED
        } else {
            NotificationStatus(activity).areEnabled()
        }
        if (granted) {
            activity.applyStyle(style)
            return
        }
        activity.pendingPermissionStyle = style
        log("GuidePop_Show")
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // On Android 13 and later the system dialog is requested with code 103. Older versions
            // open the app's notification settings through permissionLauncher instead.
            ActivityCompat.requestPermissions(activity, PermissionUtils.REQUIRED, 103)
        } else {
            activity.permissionLauncher.launch(
                Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                    .putExtra(Settings.EXTRA_APP_PACKAGE, activity.packageName)
            )
        }
    }

    private fun log(value: String) {
        // Nothing is logged until the application is known.
        AppHolder.application?.let { LanguageManager.logEvent(it, "Notification_Style", "action", value) }
    }
}
