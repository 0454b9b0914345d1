/*
 * Callback that animates a float from fromValue to toValue over 600 ms. Updates go to the fragment
 * through AnimatorUpdateDispatcher, and end events go to KnobAnimatorListener with the target
 * value.
 */
package app.volume

import android.animation.ValueAnimator
import app.anim.AnimatorUpdateDispatcher

class AnimateAction(private val fromValue: Float, private val toValue: Float, private val afterAction: () -> Unit, private val owner: VolumeFragment) : () -> Unit{

    override fun invoke() {
        val animator = ValueAnimator.ofFloat(fromValue, toValue).apply {
            duration = 600L
            addUpdateListener(AnimatorUpdateDispatcher(owner, 1))
            addListener(KnobAnimatorListener(owner, toValue))
        }
        animator.start()
        // afterAction runs right after start, while the animation is still in progress, not when
        // it finishes.
        afterAction()
    }

}
