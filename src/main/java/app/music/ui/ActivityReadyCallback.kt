/*
 * One-argument callback that shows a list dialog when its argument is true and the activity is
 * still alive. The dialog is built from the captured items and a PaidEventListener created with
 * kind 15. It is then handed to DialogManager for display. A false argument, or a finishing or
 * destroyed activity, leaves it with nothing to do.
 */
package app.music.ui

import android.content.Context
import android.view.View
import androidx.fragment.app.FragmentActivity
import equalizer.bassbooster.volumebooster.soundeffect.music.MusicControllerFragment
import app.navigation.DialogManager
import kotlin.jvm.internal.Lambda
import app.dispatch.PaidEventListener
import app.playerdialog.MusicSelectDialog
import app.ui.support.AppServiceLocator

class ActivityReadyCallback(
    @JvmField val activity: FragmentActivity,
    list: ArrayList<*>,
    @JvmField val context: Context,
    @JvmField val fragment: MusicControllerFragment,
    @JvmField val view: View,
) : Lambda<Unit>(1), (Any?) -> Unit {

    @JvmField
    val items: List<*> = list

    override fun invoke(deleted: Any?) {
        // The argument must be a Boolean; null or any other type makes the cast throw.
        if (deleted as Boolean) {
            // No dialog is built for an activity that is finishing or already destroyed.
            if (!activity.isFinishing && !activity.isDestroyed) {
                val titleId = MusicSelectDialog.DEFAULT_CODE
                val listener = PaidEventListener(context, fragment, view, 15)
                val dialog = AppServiceLocator.showListDialog(activity, items, listener, DialogManager.dismissCallback)
                DialogManager.showDialog(dialog)
            }
        }
    }
}
