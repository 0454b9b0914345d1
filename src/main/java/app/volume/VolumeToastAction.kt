/*
 * Runs on the UI handler after a knob change. It refreshes the volume adapter with the seek-bar
 * volume and knob offset, then, only for user changes, shows the boost as a percentage tip.
 */
package app.volume

import android.widget.Toast
import com.bumptech.glide.d_2
import com.bumptech.glide.e_2
import equalizer.bassbooster.volumebooster.soundeffect.R
import equalizer.bassbooster.volumebooster.soundeffect.main.MainActivity

internal class VolumeToastAction(private val owner: VolumeFragment, private val fromUser: Boolean?, private val target: Float, private val mActivity: MainActivity) : () -> Unit {

    override fun invoke() {
        val volumeAdjustAdapter = owner.volumeAdjustAdapter
        // A null adapter skips the refresh, but the tip step still runs.
        if (volumeAdjustAdapter != null) {
            val volume = owner.sbVolumeProgress.progress.toFloat()
            val offset = owner.knobNeedleView.progress
            volumeAdjustAdapter.volume = volume
            volumeAdjustAdapter.offset = offset
            volumeAdjustAdapter.notifyDataSetChanged()
        }
        // fromUser is nullable, and only an explicit true shows text.
        if (owner.context != null && fromUser == true) {
            // Values strictly between 0 and 1 display as 1, so 0.4 reads +1% instead of truncating
            // to 0 and showing unmute.
            val showText = if (target > 0 && target < 1) {
                1f
            } else {
                target
            }.toInt()
            val text = if (showText == 0) {
                owner.resources.getText(R.string.unmute)
            } else {
                owner.getString(R.string.volume) + "+" + showText + "%"
            }
            // Any toast already held is cancelled before the tip text is set, and any exception
            // here is caught rather than thrown.
            try {
                val toast: Toast? = d_2.e
                toast?.cancel()
                mActivity.autoHideTextView?.setTipText(text)
            } catch (e: Exception) {
                e_2.t("tst", e)
            }
        }
    }

}
