/*
 * Stores the level and seek-bar progress on the fragment, then saves the progress and reports
 * volume events, in that order.
 */
package app.volume

internal class ProgressSyncAction(private val target: Float, private val level: Int, private val owner: VolumeFragment) : () -> Unit {

    override fun invoke() {
        owner.savedVolume = level
        owner.sbVolumeProgress.progress = target.toInt()
        owner.saveVolumeProgress()
        owner.reportVolumeEvents()
    }
}
