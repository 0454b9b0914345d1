/*
 * Handles the buttons of a BoosterMaxDialog. Mode 0 dismisses it and logs BoosterMax_Cancel. Any
 * other mode sets checked, dismisses and logs BoosterMax_+10%. Both events use the Warn_Limit
 * category.
 */
package app.dialog

import app.support.AppUtils
import android.text.TextUtils
import android.view.View
import tracking.EventTracker

class WarnLimitClick(
    val dialog: BoosterMaxDialog,
    val mode: Int
) : Function1<View, Unit> {
    override fun invoke(v: View) {
        when (mode) {
            0 -> {
                dialog.dismiss()
                val application = AppUtils.application
                if (application != null) {
                    if (TextUtils.isEmpty("action")) {
                        AppUtils.logAnalyticsEvent(application, "Warn_Limit", null, true)
                    } else {
                        EventTracker.track("action", "BoosterMax_Cancel", application, "Warn_Limit", true)
                    }
                }
            }
            else -> {
                // Only this branch sets checked; cancelling leaves it unchanged.
                dialog.checked = true
                dialog.dismiss()
                val application = AppUtils.application
                if (application != null) {
                    if (TextUtils.isEmpty("action")) {
                        AppUtils.logAnalyticsEvent(application, "Warn_Limit", null, true)
                    } else {
                        EventTracker.track("action", "BoosterMax_+10%", application, "Warn_Limit", true)
                    }
                }
            }
        }
    }
}
