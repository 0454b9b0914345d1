package app.ui.compat;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import equalizer.bassbooster.volumebooster.soundeffect.splash.SplashActivity;

/**
 * Acts when an animation ends. Kind 10: the splash's app-name fade is over, so the splash
 * schedules its jump to the next screen.
 */
public final class AnimationEndListener extends AnimatorListenerAdapter {
    public final Object target;
    public final int kind;

    public AnimationEndListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        if (kind == 10) {
            SplashActivity activity = (SplashActivity) target;
            activity.scheduleJump();
        }
    }
}
