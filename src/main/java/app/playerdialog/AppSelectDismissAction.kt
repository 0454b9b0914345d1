/*
 * Acts as a one-argument callback whose behaviour depends on kind. Kind 0 handles a tap on an app
 * row in the picker dialog, and every other kind passes a Throwable to handleError. For kind 0,
 * ref1, ref2 and ref3 must be the view holder, the adapter and the AppInfo. On the error path they
 * are cast differently for each kind.
 */
package app.playerdialog

import android.text.TextUtils
import android.view.View
import tracking.EventTracker
import app.channel.ChannelHolder
import app.channel.ChannelSentinel
import app.collections.Checks
import app.support.AppUtils
import kotlin.coroutines.CoroutineContext

class AppSelectDismissAction(
    val ref1: Any,
    val ref2: Any,
    val ref3: Any,
    val kind: Int
) : (Any?) -> Unit {

    fun handleError(e1: Throwable) {
        when (kind) {

            1 -> {
                // Does nothing when ref1 is the NO_VALUE sentinel.
                if (ref1 != ChannelSentinel.NO_VALUE) {
                    (ref2 as ChannelHolder).callback
                    android.support.v4.media.c_2.w(ref3)
                    throw NullPointerException()
                }
            }

            else -> {
                val handler = ref1 as (Throwable) -> Unit
                val context = ref3 as CoroutineContext
                // Runs the handler with ref2, catching anything it throws. Only a caught exception
                // is passed on to the context's exception handling.
                val exception = Checks.invokeCatching(handler, ref2, null)
                if (exception != null) {
                    app.util3.AppUtils.handleException(context, exception)
                }
            }
        }
    }

    override fun invoke(p1: Any?) {
        when (kind) {

            0 -> {
                val view = p1 as View
                val adapterPosition = (ref1 as AppViewHolder).adapterPosition
                // A position of -1 means the row is unbound, so the tap is ignored.
                if (adapterPosition != -1) {
                    val adapter = ref2 as AppPickerAdapter
                    val lastSelectedPosition = adapter.selectedIndex
                    adapter.selectedIndex = adapterPosition
                    adapter.notifyItemChanged(lastSelectedPosition)
                    adapter.notifyItemChanged(adapter.selectedIndex)
                    // The selection is updated before the dismiss listener is told and the dialog
                    // closes, and the picked app is delivered last.
                    adapter.dismissListener.onDismiss(adapter.dialog)
                    adapter.dialog.dismiss()
                    val info = ref3 as AppInfo
                    adapter.listener.onAppSelected(info)
                    // String concatenation produces the text "null" when packageName is null.
                    val key = "" + info.packageName
                    val application = AppUtils.application
                    if (application != null) {
                        // The literal "action" is never empty, so the EventTracker branch runs
                        // every time.
                        if (TextUtils.isEmpty("action")) {
                            AppUtils.logAnalyticsEvent(application, "Player_app", null, true)
                        } else {
                            EventTracker.logEvent("action", key, application, "Player_app", true)
                        }
                    }
                }
            }

            // Kind 1 and the else branch both call handleError, which branches on kind again.
            1 -> {
                val e = p1 as Throwable
                handleError(e)
            }

            else -> {
                val e = p1 as Throwable
                handleError(e)
            }
        }
    }
}
