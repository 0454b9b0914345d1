/*
 * Handles the two controls of a MicPermissionDialog, chosen by mode. Mode 0 is the allow button:
 * it sets notRemindChecked, dismisses the dialog and logs Mic_Allow. Any other mode treats the
 * argument as an image view toggle, flips its selection and stores the matching repeatAllEnabled
 * value.
 */
package app.dialog

import app.support.AppUtils
import android.text.TextUtils
import androidx.appcompat.widget.AppCompatImageView
import app.config.PlayerPreferences
import app.ui.support.AppServiceLocator
import tracking.EventTracker

class MicPermissionClick(
    val dialog: MicPermissionDialog,
    val mode: Int
) : Function1<Any?, Unit> {
    override fun invoke(v: Any?) {
        when (mode) {
            0 -> {
                dialog.notRemindChecked = true
                dialog.dismiss()
                val application = AppUtils.application
                if (application != null) {
                    if (TextUtils.isEmpty("action")) {
                        AppUtils.logAnalyticsEvent(application, "Permission_Mic", null, true)
                    } else {
                        EventTracker.track("action", "Mic_Allow", application, "Permission_Mic", true)
                    }
                }
            }
            else -> {
                val view = v as AppCompatImageView
                view.isSelected = !view.isSelected
                val adsPrefs = PlayerPreferences.preferenceManager.getAdsPrefs(dialog.activity)
                // The stored value is the inverse of selection: selecting the image stores false,
                // and clearing it stores true.
                val enabled = !view.isSelected
                adsPrefs.repeatAllEnabled = enabled
                val prefs = AppServiceLocator.getPrefsStore(adsPrefs.context)
                // The same value goes both to adsPrefs and to the prefs store under repeatAllKey.
                prefs.putBoolean2(PlayerPreferences.repeatAllKey, enabled)
                // Only a change to selected logs Mic_NoRemind; a tap back to unselected is not
                // logged.
                if (view.isSelected) {
                    val application = AppUtils.application
                    if (application != null) {
                        if (TextUtils.isEmpty("action")) {
                            AppUtils.logAnalyticsEvent(application, "Permission_Mic", null, true)
                        } else {
                            EventTracker.track("action", "Mic_NoRemind", application, "Permission_Mic", true)
                        }
                    }
                }
            }
        }
    }
}
