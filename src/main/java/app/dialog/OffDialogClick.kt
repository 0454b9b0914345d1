/*
 * Handles the buttons of a BoosterMinDialog. Mode 0 is cancel: it dismisses the dialog and logs
 * Off_Cancel under Warn_Limit. Any other mode dismisses the dialog, runs its listener and logs
 * Off_-10%.
 */
package app.dialog

import app.support.AppUtils
import android.text.TextUtils
import android.view.View
import tracking.EventTracker

class OffDialogClick(
    val dialog: BoosterMinDialog,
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
                        EventTracker.track("action", "Off_Cancel", application, "Warn_Limit", true)
                    }
                }
            }
            else -> {
                dialog.dismiss()
                // The listener runs after the dialog is dismissed and before the event is
                // recorded.
                dialog.listener.invoke()
                val application = AppUtils.application
                if (application != null) {
                    if (TextUtils.isEmpty("action")) {
                        AppUtils.logAnalyticsEvent(application, "Warn_Limit", null, true)
                    } else {
                        EventTracker.track("action", "Off_-10%", application, "Warn_Limit", true)
                    }
                }
            }
        }
    }
}
