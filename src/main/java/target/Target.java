package target;

import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

/**
 * Glide target that hands the loaded resource, and the placeholder when the load is cleared, to
 * the subclass.
 */
public abstract class Target extends CustomTarget<Object> {

    public Target() {
        super();
    }

    public Target(int width, int height) {
        super(width, height);
    }

    public abstract void onResourceLoaded(Object resource);

    public abstract void onCleared(Drawable placeholder);

    @Override
    public final void onResourceReady(@NonNull Object resource, @Nullable Transition<? super Object> transition) {
        onResourceLoaded(resource);
    }

    @Override
    public final void onLoadCleared(@Nullable Drawable placeholder) {
        onCleared(placeholder);
    }
}
