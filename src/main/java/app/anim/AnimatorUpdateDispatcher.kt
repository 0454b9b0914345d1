/*
 * Applies each frame's animated Float from a ValueAnimator to one of two targets, picked by kind:
 * the alpha of a BitmapCallback's view, or the progress of a VolumeFragment's knob needle.
 */
package app.anim

import android.animation.ValueAnimator
import app.volume.VolumeFragment

internal class AnimatorUpdateDispatcher(
    val target: Any,
    val kind: Int
) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        // kind selects which target the animated value is applied to
        when (kind) {
            // Any kind other than 0 takes the volume branch, and a target that does not match its
            // kind fails the cast with ClassCastException.
            0 -> {
                val callback = target as BitmapCallback
                val alpha = animation.animatedValue as Float
                callback.animatedView.alpha = alpha
            }
            else -> {
                val fragment = target as VolumeFragment
                val progress = animation.animatedValue as Float
                fragment.knobNeedleView.setProgress(progress)
            }
        }
    }
}
