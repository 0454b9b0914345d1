package app.rating

import android.app.Activity
import app.navigation.DialogDismissListener
import app.settings.sidebar.DialogDismissHandler
import equalizer.bassbooster.volumebooster.soundeffect.main.MainActivity
import kotlin.jvm.internal.Ref

/*
 * Holds what the ask-rate dialog needs to act on the user's answer.
 */
class RateRequest(
    handledFlag: Ref.BooleanRef,
    hostActivity: MainActivity,
    dismissHandler: DialogDismissHandler?
) {

    /**
     * Set when the user answers positively in the ask-rate dialog.
     */
    @JvmField val handled: Ref.BooleanRef = handledFlag

    /**
     * The host activity presenting this dialog.
     */
    val activity: Activity = hostActivity

    /**
     * Listener handed on to the rate dialog.
     */
    @JvmField val dismissListener: DialogDismissListener? = dismissHandler
}
