/*
 * Knob controller for the volume fragment. Value changes update the boost background and light
 * bar, then post a toast-and-refresh task on the activity's UI handler. Settled values go through
 * runIfAllowed or straight to applyVolume, depending on the primary flag.
 */
package app.volume

import android.os.Vibrator
import app.action.ActionTask
import app.view.target.KnobController
import equalizer.bassbooster.volumebooster.soundeffect.main.MainActivity

internal class VolumeSliderListener(private val owner: VolumeFragment) : KnobController {

    override fun start() {
        owner.activityHelper.vibrate(0)
    }

    override fun reset() {}

    override fun setValueWithFlag(value: Float, fromUser: Boolean?) {
        // Nothing happens unless the fragment is hosted in MainActivity.
        val mActivity = owner.activity as? MainActivity ?: return
        // Any positive value marks the boost background as selected before it is redrawn.
        owner.ivBgBoost.isSelected = value > 0
        owner.setupKnobBackground(owner.ivBgBoost, mActivity, false)
        owner.knobLightBarView.progress = value
        // The adapter refresh and tip text run later on the UI handler, wrapped in an ActionTask
        // with the value.
        val toastAction = VolumeToastAction(owner, fromUser, value, mActivity)
        val toastTask = ActionTask(value, toastAction)
        mActivity.uiHandler.post(toastTask)
    }

    override fun setValueAnimated(value: Float, primary: Boolean) {
        (owner.activityHelper.vibrator as Vibrator?)?.cancel()
        // Primary passes the knob value with the seek-bar progress. VolumeStepAction ordinal 1
        // applies the value, and VolumeAdjustAction ordinal 6 reloads the knob from preferences.
        if (primary) {
            val target = value
            owner.runIfAllowed(target, owner.sbVolumeProgress.progress.toFloat(), VolumeStepAction(target, 1, owner), VolumeAdjustAction(owner, 6))
        } else {
            // Otherwise the value is applied directly, but only while a context is attached.
            val ctx = owner.context
            if (ctx != null) {
                VolumeFragment.applyVolume(owner, ctx, value)
            }
        }
    }

    override fun setAngle(angle: Float) {
        owner.knobLightBarView.degree = angle
    }
}
