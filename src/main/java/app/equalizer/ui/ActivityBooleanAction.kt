/*
 * Boolean callback whose ordinal picks its behaviour: ordinal 0 posts a delayed task to the
 * fragment's main handler after 50 ms, and other ordinals act on the flag passed in.
 */
package app.equalizer.ui

import androidx.fragment.app.FragmentActivity
import app.navigation.DialogManager

internal class ActivityBooleanAction(private val owner: EqualizerFragment, private val activity: FragmentActivity, private val ordinal: Int) : (Boolean) -> Unit {

    override fun invoke(value: Boolean) {
        if (ordinal == 0) {
            owner.mainHandler.postDelayed(DelayedTask(owner, activity, 1), 50)
        } else if (!value) {
            DialogManager.pendingCallback = ActivityBooleanAction(owner, activity, 0)
        } else {
            DialogManager.dismissDialog(false)
            owner.guideShown = true
            if (owner.shouldPlayBandsAnim(activity)) {
                owner.playAdjustHint(activity)
            }
        }
    }

}
