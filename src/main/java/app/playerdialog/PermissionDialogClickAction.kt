/*
 * Handles the two buttons of the refuse-permission dialog. Kind 0 marks the dialog as shown before
 * dismissing it, while any other kind just dismisses it. Both log a Permission_Player event with a
 * different action label.
 */
package app.playerdialog

import android.text.TextUtils
import android.view.View
import tracking.EventTracker
import app.support.AppUtils

class PermissionDialogClickAction(
    val owner: RefusePermissionDialog,
    val kind: Int
) : (Any?) -> Unit {

    fun onButtonClick(view: View) {
        when (kind) {

            0 -> {
                owner.shown = true
                owner.dismiss()
                val application = AppUtils.application
                if (application != null) {
                    // The literal "action" is never empty, so only the EventTracker call runs.
                    if (TextUtils.isEmpty("action")) {
                        AppUtils.logAnalyticsEvent(application, "Permission_Player", null, true)
                    } else {
                        EventTracker.logEvent("action", "AccessFailed_Allow", application, "Permission_Player", true)
                    }
                }
            }

            else -> {
                owner.dismiss()
                val application = AppUtils.application
                if (application != null) {
                    if (TextUtils.isEmpty("action")) {
                        AppUtils.logAnalyticsEvent(application, "Permission_Player", null, true)
                    } else {
                        EventTracker.logEvent("action", "AccessFailed_Donot", application, "Permission_Player", true)
                    }
                }
            }
        }
    }

    override fun invoke(p1: Any?) {
        // p1 must be a View, otherwise the cast throws before any button logic runs.
        onButtonClick(p1 as View)
    }
}
