/*
 * On a true result, builds a keep-alive dialog from the stored flag with a KeepAliveTarget of kind
 * 2, shows it, and records it as the activity's pendingDialog; false does nothing.
 */
package app.action

import app.dialog.KeepAliveTarget
import app.navigation.DialogManager
import settings.AppSettingsProvider
import equalizer.bassbooster.volumebooster.soundeffect.main.MainActivity

class MainDialogCallback(private val activity: MainActivity, private val flag: Boolean) :
    Function1<Any?, Unit> {
    override fun invoke(p1: Any?) {
        if (p1 as Boolean) {
            val newInstance =
                AppSettingsProvider.createKeepAliveDialog(activity, flag, KeepAliveTarget(activity, 2), activity.appConfig)
            DialogManager.showDialog(newInstance)
            activity.pendingDialog = newInstance
        }
    }
}
