/*
 * Runs one of seven volume operations on VolumeFragment, chosen by ordinal: step down, step up,
 * max-boost message, restore saved volume, snapshot state, revert to that snapshot, or reset the
 * knob from preferences. Ordinals 4 and 5 pair up: 4 records initialVolume and initialProgress,
 * and 5 writes them back to the device and seek bar.
 */
package app.volume

import app.config.PlayerPreferences
import equalizer.bassbooster.volumebooster.soundeffect.R
import kotlin.math.roundToInt

internal class VolumeAdjustAction(private val owner: VolumeFragment, private val ordinal: Int) : () -> Unit {

    override fun invoke() {
        runAction()
    }

    private fun runAction() {
        when (ordinal) {
            0 -> {
                // The seek bar drops 10 points, clamped at 0. The device volume drops a tenth of
                // its maximum, rounded: with a maximum of 15, 1.5 rounds to 2 steps.
                val next = owner.sbVolumeProgress.progress - 10.0f
                val target = if (next < 0.0f) 0.0f else owner.sbVolumeProgress.progress - 10.0f
                val audio = owner.audioManagerUtil
                val adjusted = audio.volume - (0.1f * audio.maxVolume).roundToInt()
                owner.savedVolume = adjusted
                audio.volume = adjusted
                owner.sbVolumeProgress.progress = target.toInt()
                owner.saveVolumeProgress()
            }
            1 -> {
                // The seek bar target rises 10 points, clamped at 100. The change goes through
                // runIfAllowed with the current knob progress, and VolumeStepAction ordinal 0
                // carries out the step.
                val raised = owner.sbVolumeProgress.progress + 10.0f
                val applied = if (raised > 100.0f) 100.0f else owner.sbVolumeProgress.progress + 10.0f
                val knob = owner.knobNeedleView
                owner.runIfAllowed(knob.progress, applied, VolumeStepAction(applied, 0, owner), NoOpAction.FIRST)
            }
            2 -> {
                // The max-boost string is handed to navigateTo.
                val label = owner.getString(R.string.booster_adjusted_to_max_gpt)
                owner.navigateTo(label, false)
            }
            3 -> {
                // Writes back the last savedVolume, which the other branches keep in step with the
                // device.
                owner.audioManagerUtil.volume = owner.savedVolume
            }
            4 -> {
                val audio = owner.audioManagerUtil
                owner.initialVolume = audio.getVolume()
                owner.initialProgress = owner.sbVolumeProgress.progress
                owner.saveVolumeProgress()
                owner.reportVolumeEvents()
            }
            5 -> {
                val saved = owner.initialVolume
                owner.savedVolume = saved
                owner.audioManagerUtil.volume = saved
                owner.sbVolumeProgress.progress = owner.initialProgress
            }
            else -> {
                // Default branch, reached as ordinal 6 from the slider listener: it sets
                // skipReport, then reloads the knob from the stored preference volume when a
                // context is attached.
                owner.skipReport = true
                val ctx = owner.context
                if (ctx != null) {
                    val prefs = PlayerPreferences.preferenceManager.getAdsPrefs(ctx)
                    owner.knobNeedleView.progress = prefs.volume.toFloat()
                }
            }
        }
    }
}
