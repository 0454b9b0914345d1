/*
 * Takes a loaded image meant for a knob needle view, extracts its bitmap, gives it to the handler
 * callback and requests a redraw of the view. The constructor's mode fixes whether the incoming
 * resource is cast to Bitmap or to Drawable; clearing the load has no effect.
 */
package app.view.target;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import app.collections.Checks;

import kotlin.jvm.functions.Function1;

import equalizer.bassbooster.volumebooster.soundeffect.view.KnobNeedleView;

import target.Target;

public final class KnobNeedleBitmapTarget extends Target {

    public final Function1 callback;

    public final int mode;

    public final KnobNeedleView view;

    /**
     * The handler is stored as the callback; mode selects the cast done in onResourceLoaded.
     */
    public KnobNeedleBitmapTarget(NeedleBitmapHandler handler, KnobNeedleView knobNeedleView, int mode) {
        this.mode = mode;
        this.callback = handler;
        this.view = knobNeedleView;
    }

    @Override
    public final void onResourceLoaded(Object resource) {
        // mode 0 receives a Bitmap, any other mode a Drawable
        switch (this.mode) {
            case 0:
                Bitmap bitmap = (Bitmap) resource;
                this.callback.invoke(bitmap);
                // postInvalidate is usable off the UI thread and queues a redraw once the callback
                // has taken the bitmap.
                this.view.postInvalidate();
                return;
            default:
                Drawable drawable = (Drawable) resource;
                // Non-BitmapDrawable resources and those with a null or recycled bitmap are
                // ignored, with no callback and no redraw.
                if ((drawable instanceof BitmapDrawable) && ((BitmapDrawable) drawable).getBitmap() != null && !((BitmapDrawable) drawable).getBitmap().isRecycled()) {
                    Bitmap loadedBitmap = ((BitmapDrawable) drawable).getBitmap();
                    Checks.checkNotNullValue(loadedBitmap, "resource.bitmap");
                    this.callback.invoke(loadedBitmap);
                    this.view.postInvalidate();
                }
                return;
        }
    }

    /**
     * Nothing is done when the load is cleared.
     */
    @Override
    public final void onCleared(Drawable drawable) {
    }
}
