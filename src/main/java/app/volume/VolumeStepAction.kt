/*
 * Follow-up action that, depending on ordinal, either raises device volume by one step or applies
 * a target through VolumeFragment.applyVolume.
 */
package app.volume

import kotlin.math.roundToInt

internal class VolumeStepAction(private val target: Float, private val ordinal: Int, private val owner: VolumeFragment) : () -> Unit {

    override fun invoke() {
        runAction()
    }

    private fun runAction() {
        // Ordinal 0 adds a tenth of the maximum volume, rounded (maximum 15 gives 2), and moves
        // the seek bar to the target.
        if (ordinal == 0) {
            val audio = owner.audioManagerUtil
            val adjusted = audio.volume + (0.1f * audio.maxVolume).roundToInt()
            owner.savedVolume = adjusted
            audio.volume = adjusted
            owner.sbVolumeProgress.progress = target.toInt()
            owner.saveVolumeProgress()
        } else {
            // Other ordinals are skipped while the fragment is detached from a context.
            val ctx = owner.context
            if (ctx != null) {
                VolumeFragment.applyVolume(owner, ctx, target)
            }
        }
    }
}
