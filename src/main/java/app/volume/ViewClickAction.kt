/*
 * Click handler for the volume fragment. Ordinal 0 toggles a mute icon, and any other ordinal
 * forwards the click to the system volume icon.
 */
package app.volume

import androidx.appcompat.widget.AppCompatImageView

internal class ViewClickAction(private val owner: VolumeFragment, private val ordinal: Int) : (Any?) -> Unit {

    override fun invoke(param: Any?) {
        if (ordinal == 0) {
            // param must be the clicked AppCompatImageView, or the cast throws.
            val icon = param as AppCompatImageView
            val next = !icon.isSelected
            icon.isSelected = next
            // Selecting restores the volume and progress remembered at mute time; deselecting
            // remembers them first and then sets device volume to 0 while leaving the seek bar as
            // it was.
            if (next) {
                owner.audioManagerUtil.volume = owner.initialVolume
                owner.savedVolume = owner.initialVolume
                owner.sbVolumeProgress.progress = owner.initialProgress
                owner.saveVolumeProgress()
            } else {
                owner.initialVolume = owner.audioManagerUtil.volume
                owner.initialProgress = owner.sbVolumeProgress.progress
                owner.audioManagerUtil.volume = 0
            }
        } else {
            owner.ivVolumeSystem.performClick()
        }
    }
}
