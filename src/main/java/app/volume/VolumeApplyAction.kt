/*
 * Applies a preset level by converting it to a device volume, then mirrors it on the seek bar and
 * boost knob. Either view may still be uninitialized, and is then skipped.
 */
package app.volume

import app.enums.EnumValues

internal class VolumeApplyAction(private val owner: VolumeFragment, private val level: Int) : () -> Unit {

    override fun invoke() {
        val audio = owner.audioManagerUtil
        val maxVolume = audio.maxVolume
        val target = EnumValues.getLevel(level)
        // Levels above 100 mean boost and max out the device volume. Otherwise the level is a
        // percentage of the maximum: 50 with a maximum of 15 gives 750/100, truncated to 7.
        val applied = if (target > 100.0f) {
            maxVolume
        } else {
            ((target * maxVolume) / 100).toInt()
        }
        owner.savedVolume = applied
        audio.volume = applied
        // the views may not be set up yet; then they are skipped
        val progressBar = try {
            owner.sbVolumeProgress
        } catch (e: UninitializedPropertyAccessException) {
            null
        }
        val progress = EnumValues.getLevel(level)
        progressBar?.progress = progress.toInt()
        val knob = try {
            owner.knobNeedleView
        } catch (e: UninitializedPropertyAccessException) {
            null
        }
        // The knob shows only the part above 100, so 130 gives 30, and any level up to 100 gives
        // 0.
        knob?.progress = if (progress > 100.0f) {
            progress - 100.0f
        } else {
            0f
        }
        // The restore point is updated only for a non-zero volume, so a muted result does not
        // overwrite it.
        if (owner.savedVolume != 0) {
            owner.initialVolume = owner.savedVolume
            owner.initialProgress = progressBar?.progress ?: progress.toInt()
        }
    }
}
