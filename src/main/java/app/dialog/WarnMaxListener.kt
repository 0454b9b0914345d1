/*
 * Closes a maximum-volume warning dialog when one of its buttons is clicked and logs the choice.
 * invoke casts its argument to a View and forwards it to onWarnButtonClick, which branches on
 * kind. Kind 0 cancels, setting wasShown false and logging "Warn_Cancel". Every other kind
 * confirms, setting wasShown true and logging "Warn_OK".
 */
package app.dialog

import android.app.Application
import android.text.TextUtils
import android.view.View
import tracking.EventTracker
import kotlin.jvm.functions.Function1
import app.support.AppUtils

class WarnMaxListener(
    val dialog: WarnVolumeDialog,
    val kind: Int,
) : Function1<Any?, Unit> {
    
    fun onWarnButtonClick(view: View) {
        when (kind) {
            0 -> {
                // wasShown is set before dismiss(), so the flag matches the button pressed by the
                // time the dialog closes.
                dialog.wasShown = false
                dialog.dismiss()
                val c: Application? = AppUtils.application
                // An event is logged only when AppUtils.application is non-null. The dismissal
                // happens either way.
                if (c != null) {
                    if (TextUtils.isEmpty("action")) {
                        AppUtils.logAnalyticsEvent(c, "Warn_Max", null, true)
                    } else {
                        EventTracker.trackAction("action", "Warn_Cancel", c, "Warn_Max", true)
                    }
                }
            }
            else -> {
                dialog.wasShown = true
                dialog.dismiss()
                val c: Application? = AppUtils.application
                if (c != null) {
                    if (TextUtils.isEmpty("action")) {
                        AppUtils.logAnalyticsEvent(c, "Warn_Max", null, true)
                    } else {
                        EventTracker.trackAction("action", "Warn_OK", c, "Warn_Max", true)
                    }
                }
            }
        }
    }

    override fun invoke(p1: Any?) {
        // A non-View argument, null included, throws ClassCastException here.
        onWarnButtonClick(p1 as View)
    }
}
