/*
 * Plays an AnimationDrawable's frames by animating its currentIndex property with one
 * ObjectAnimator. The animator runs for the sum of the frame durations, and its FrameInterpolator
 * holds each frame's duration in playback order. The overrides start, cancel or reverse that
 * animator, and e reports the oneShot flag given at construction.
 */
package app.animation2;

import android.animation.ObjectAnimator;
import android.graphics.drawable.AnimationDrawable;

import animator.AnimatorHelper;

public final class FrameAnimationController extends com.bumptech.glide.e_2 {
    public final boolean oneShot;
    public final ObjectAnimator animator;

    public FrameAnimationController(AnimationDrawable anim, boolean invert, boolean oneShot) {
        int frames = anim.getNumberOfFrames();
        int fromIndex = invert ? frames - 1 : 0;
        int toIndex = invert ? 0 : frames - 1;
        FrameInterpolator frameInterpolator = new FrameInterpolator();
        int len = anim.getNumberOfFrames();
        frameInterpolator.frameCount = len;
        int[] durations = frameInterpolator.durations;
        // The durations array is replaced only when it is absent or shorter than the frame count,
        // and only the first len slots are written below.
        if(durations == null || durations.length < len) {
            frameInterpolator.durations = new int[len];
        }

        int totalDuration = 0;
        durations = frameInterpolator.durations;

        // Frame durations are stored in playback order, reversed when inverted.
        for(int i = 0; i < len; ++i) {
            // With invert, slot i takes frame len-i-1. Frames of 100, 50 and 20 ms are stored as
            // 20, 50 and 100, the index runs from 2 to 0, and totalDuration is 170.
            int duration = anim.getDuration(invert ? len - i - 1 : i);
            durations[i] = duration;
            totalDuration += duration;
        }

        frameInterpolator.totalDuration = totalDuration;
        ObjectAnimator animator = ObjectAnimator.ofInt(
                anim, "currentIndex", fromIndex, toIndex
        );
        AnimatorHelper.configure(animator, true);
        animator.setDuration(totalDuration);
        animator.setInterpolator(frameInterpolator);
        this.oneShot = oneShot;
        this.animator = animator;
    }

    @Override
    public final boolean e() {
        return this.oneShot;
    }

    @Override
    public final void B() {
        this.animator.reverse();
    }

    @Override
    public final void H() {
        this.animator.start();
    }

    @Override
    public final void I() {
        this.animator.cancel();
    }
}
