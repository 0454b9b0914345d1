/*
 * Delivers a loaded Bitmap to one of two spectrum views, with the constructor choosing the mode.
 * Mode 0 stores the bitmap in the horizontal view's bitmap field, and mode 1 installs it on the
 * vertical view's wavePaint as a clamped BitmapShader. Both modes then post a redraw. When the
 * load is cleared, only mode 1 acts, removing that shader.
 */
package app.view.target;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.view.View;

import app.collections.Checks;

import equalizer.bassbooster.volumebooster.soundeffect.view.MusicHSpectrumView;
import equalizer.bassbooster.volumebooster.soundeffect.view.MusicVSpectrumView;

import target.Target;

public final class SpectrumBitmapTarget extends Target {

    public final int mode;

    public final View view;

    /**
     * Mode 1: the target size is passed to the base, and view is later cast to MusicVSpectrumView.
     */
    public SpectrumBitmapTarget(int width, int height, MusicVSpectrumView musicVSpectrumView) {
        super(width, height);
        this.mode = 1;
        this.view = musicVSpectrumView;
    }

    /**
     * Mode 0 calls the base's no-argument constructor; view is later cast to MusicHSpectrumView.
     */
    public SpectrumBitmapTarget(MusicHSpectrumView musicHSpectrumView) {
        this.mode = 0;
        this.view = musicHSpectrumView;
    }

    @Override
    public final void onResourceLoaded(Object resource) {
        // Both branches leave the mode split to setBitmap; in either mode the resource must be a
        // Bitmap.
        switch (this.mode) {
            case 0:
                setBitmap((Bitmap) resource);
                return;
            default:
                setBitmap((Bitmap) resource);
                return;
        }
    }

    @Override
    public final void onCleared(Drawable drawable) {
        // Mode 0 keeps its last bitmap on clear; mode 1 drops the shader so the paint no longer
        // draws the old image.
        switch (this.mode) {
            case 0:
                return;
            default:
                Paint paint = ((MusicVSpectrumView) this.view).wavePaint;
                Checks.checkNotNull(paint);
                paint.setShader(null);
                return;
        }
    }

    /**
     * The cast on view depends on the constructor used, so a mode 0 target must hold a
     * MusicHSpectrumView and any other mode a MusicVSpectrumView.
     */
    public final void setBitmap(Bitmap bitmap) {
        switch (this.mode) {
            case 0:
                ((MusicHSpectrumView) this.view).bitmap = bitmap;
                this.view.postInvalidate();
                return;
            default:
                MusicVSpectrumView musicVSpectrumView = (MusicVSpectrumView) this.view;
                Paint paint = musicVSpectrumView.wavePaint;
                Checks.checkNotNull(paint);
                // CLAMP on both axes stretches the edge pixels when the painted area is larger
                // than the bitmap.
                Shader.TileMode tileMode = Shader.TileMode.CLAMP;
                paint.setShader(new BitmapShader(bitmap, tileMode, tileMode));
                musicVSpectrumView.postInvalidate();
                return;
        }
    }
}
