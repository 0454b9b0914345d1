/*
 * Closes a keep-alive permission refusal dialog when one of its buttons is clicked, and records
 * which choice was made. The object is used as a one-argument function: invoke casts its argument
 * to a View and passes it to onDialogButtonClick. That method branches on kind. Kind 0 marks the
 * dialog checked and logs "PermissionDenied_Allow"; any other kind logs "PermissionDenied_Deny".
 * Logging happens only when AppUtils.application is non-null.
 */
package app.dialog

import android.app.Application
import android.text.TextUtils
import android.view.View
import tracking.EventTracker
import kotlin.jvm.functions.Function1
import app.support.AppUtils

class KeepLivePermissionListener(
    val dialog: KeepAliveRefuseDialog,
    val kind: Int,
) : Function1<Any?, Unit> {
    
    fun onDialogButtonClick(view: View) {
        when (kind) {
            0 -> {
                // The flag is set before dismiss(), so it already reads true by the time the
                // dialog closes.
                dialog.checked = true
                dialog.dismiss()
                val c: Application? = AppUtils.application
                // With no Application available, the dialog is still dismissed but no event is
                // recorded.
                if (c != null) {
                    // The checked string is a non-empty literal, so the trackAction branch is the
                    // one that runs.
                    if (TextUtils.isEmpty("action")) {
                        AppUtils.logAnalyticsEvent(c, "Permission_KeepLive", null, true)
                    } else {
                        EventTracker.trackAction("action", "PermissionDenied_Allow", c, "Permission_KeepLive", true)
                    }
                }
            }
            else -> {
                dialog.dismiss()
                val c: Application? = AppUtils.application
                if (c != null) {
                    if (TextUtils.isEmpty("action")) {
                        AppUtils.logAnalyticsEvent(c, "Permission_KeepLive", null, true)
                    } else {
                        EventTracker.trackAction("action", "PermissionDenied_Deny", c, "Permission_KeepLive", true)
                    }
                }
            }
        }
    }

    override fun invoke(p1: Any?) {
        // Any argument that is not a View, null included, makes this cast throw
        // ClassCastException.
        onDialogButtonClick(p1 as View)
    }
}
