/*
 * Turns a Boolean result into a booster dialog. Kind 0 shows BoosterMinDialog, any other kind
 * shows BoosterMaxDialog, and a false result shows nothing. Each dialog gets a UnitCallbackRunner
 * wrapping the VolumeAdjustAction, built with 0 or 1 to match the branch, and the activity's
 * appConfig as its dismiss listener.
 */
package app.action

import app.dialog.BoosterMaxDialog
import app.dialog.BoosterMinDialog
import app.navigation.DialogManager
import app.volume.VolumeAdjustAction
import equalizer.bassbooster.volumebooster.soundeffect.main.MainActivity

internal class DialogResultHandler(private val activity: MainActivity, private val callback: VolumeAdjustAction, private val kind: Int) : Function1<Any?, Unit> {
    override fun invoke(p1: Any?) {
        when(kind) {
            0 -> handleResult(p1 as Boolean)
            else -> handleResult(p1 as Boolean)
        }
    }

    private fun handleResult(show: Boolean) {
        when(kind) {
            0 -> {
                if (show) {
                    val cb = UnitCallbackRunner(0, callback)
                    val dismissListener = activity.appConfig
                    val dialog = BoosterMinDialog(activity, cb)
                    dialog.initSheet()
                    // The min dialog takes its dismiss listener through a setter after initSheet,
                    // while the max dialog takes it in its constructor.
                    dialog.setOnDismissListener(dismissListener)
                    DialogManager.showDialog(dialog)
                }
            }
            else -> {
                if (show) {
                    val cb = UnitCallbackRunner(1, callback)
                    val dismissListener = activity.appConfig
                    val dialog = BoosterMaxDialog(activity, cb, dismissListener)
                    dialog.initSheet()
                    DialogManager.showDialog(dialog)
                }
            }
        }
    }
}
