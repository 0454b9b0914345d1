/*
 * Animator callbacks that mark the fragment's boost as active for the length of a knob animation
 * and then pin the knob to its final value.
 */
package app.volume;

import android.animation.Animator;

import app.collections.Checks;
import equalizer.bassbooster.volumebooster.soundeffect.view.KnobNeedleView;

public final class KnobAnimatorListener implements Animator.AnimatorListener {
    public final VolumeFragment fragment;
    public final float targetProgress;

    public KnobAnimatorListener(VolumeFragment fragment, float target) {
        this.fragment = fragment;
        targetProgress = target;
    }

    @Override
    public final void onAnimationRepeat(Animator animation) {
        Checks.checkNotNullParameter(animation, "animation");
    }

    @Override
    public final void onAnimationStart(Animator animation) {
        Checks.checkNotNullParameter(animation, "animation");
        // isBoostEnabled stays true until onAnimationEnd, which Android also calls after a cancel.
        fragment.isBoostEnabled = true;
    }

    @Override
    public final void onAnimationCancel(Animator animation) {
        Checks.checkNotNullParameter(animation, "animation");
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        Checks.checkNotNullParameter(animation, "animation");
        fragment.isBoostEnabled = false;
        KnobNeedleView knobNeedleView = fragment.knobNeedleView;
        if (knobNeedleView == null) {
            Checks.throwUninitializedPropertyAccessException("knobNeedleView");
            throw null;
        }
        // Setting targetProgress at the end makes the knob land exactly on the target, whatever
        // the last animated frame showed.
        knobNeedleView.setProgress(targetProgress);
    }
}
