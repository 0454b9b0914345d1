package app.animation2;

import android.graphics.drawable.Animatable;

import drawable.AnimatableWrapper;

public final class AnimatableController extends com.bumptech.glide.e_2 {
    public final int type;
    public final Animatable animatable;

    public AnimatableController(Animatable animatable, int type) {
        this.type = type;
        this.animatable = animatable;
    }

    @Override
    public final void H() {
        // Type 0 calls the Animatable directly. Any other type needs an AnimatableWrapper, or the
        // cast throws ClassCastException.
        switch(type) {
            case 0:
                animatable.start();
                break;
            default:
                ((AnimatableWrapper)animatable).start();
                break;
        }
    }

    @Override
    public final void I() {
        switch(type) {
            case 0:
                animatable.stop();
                break;
            default:
                ((AnimatableWrapper)animatable).stop();
                break;
        }
    }
}
