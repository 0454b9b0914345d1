/*
 * Maps each action key used by the FAQ entries to a call. open starts the matching request or
 * settings screen, and isDone checks the matching grant, so an entry's links can be greyed out
 * once their request is met. Keys with no branch do nothing in open and count as not done.
 */
package equalizer.bassbooster.volumebooster.soundeffect.setting.faq

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import app.navigation.ContextUtil
import app.permission.PermissionHelper
import v4.ViewClickBinder

/**
 * The FAQ's fix-it actions: each opens the settings page or permission request it names, and
 * tells whether what it asks for is granted.
 */
object FaqActions {
    /**
     * These keys match the action strings in the FAQ question entries.
     */
    const val MICRO = "turn_on_micro_perm"
    const val NOTIF_ACCESS = "enable_notif_access"
    const val BATTERY = "disable_battery_opt"
    const val NOTIF_BAR = "turn_on_notif_bar_ctrl"
    const val SUBSCRIPTION_CENTER = "to_subscription_center"

    /** The actions whose result is checked when the user comes back. */
    val checked = listOf(MICRO, NOTIF_ACCESS, BATTERY, NOTIF_BAR)

    @JvmStatic
    fun open(activity: Activity, action: String) {
        // Any exception is caught here, such as a missing settings screen or an activity that is
        // not a FragmentActivity for the microphone request, so a tap does not end the screen.
        try {
            when (action) {
                MICRO -> PermissionHelper.requestAudioPermission(104, 4, activity as FragmentActivity)
                NOTIF_ACCESS -> activity.startActivity(Intent(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS))
                BATTERY -> ViewClickBinder.requestPermission(activity, 105)
                NOTIF_BAR -> PermissionHelper.requestNotificationPermission(2, activity)
                SUBSCRIPTION_CENTER -> activity.startActivity(Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/account/subscriptions?package=" + activity.packageName)))
            }
        } catch (e: Exception) {
            com.bumptech.glide.e_2.t("faqAction", e)
        }
    }

    @JvmStatic
    fun isDone(activity: Activity, action: String): Boolean = when (action) {
        // 0 is PackageManager.PERMISSION_GRANTED. Only the first of the audio permissions is
        // checked.
        MICRO -> ContextCompat.checkSelfPermission(activity, PermissionHelper.audioPermissions[0]) == 0
        NOTIF_ACCESS -> ContextUtil.isNotificationListenerEnabled(activity)
        BATTERY -> ViewClickBinder.hasPermission(activity)
        NOTIF_BAR -> PermissionHelper.hasNotificationPermission(activity)
        else -> false
    }
}
