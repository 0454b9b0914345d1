package equalizer.bassbooster.volumebooster.soundeffect.view;

import app.collections.Checks;
import app.theme.ThemeUtils;
import app.util3.AppUtils;
import app.view.target.SpectrumBitmapTarget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.ProgressBar;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.d_2;

import equalizer.bassbooster.volumebooster.soundeffect.R;

/**
 * A custom ProgressBar that, when the "cost6" theme is active, draws its
 * progress as a filled shape with a pointed top edge, using a paint whose
 * shader is set once the loaded image is available.
 */
public final class MusicVSpectrumView extends ProgressBar {
    public float waveAmplitude;
    public Path wavePath;
    public Paint wavePaint;

    /**
     * Only cost6 creates the path and paint. For other themes wavePaint stays null and draw adds
     * nothing to the ProgressBar drawing.
     */
    public MusicVSpectrumView(final Context context, final AttributeSet attrs) {
        super(context, attrs, 0);
        Checks.checkNotNullParameter(context, "context");
        final String themeName = ThemeUtils.getThemeName(context);
        if (Checks.areEqual(themeName, "cost6")) {
            final boolean tallScreen = AppUtils.isTallScreen(context);
            // Determine wave width and height from resources
            final int pxWidth = d_2.m(context, R.dimen.dp_30);
            // Choose the correct height resource based on whether the screen is tall.
            final int pxHeight = d_2.m(context, tallScreen ? R.dimen.dp_210 : R.dimen.dp_146);
            // Offset of the middle point from the edges: half the width times tan(150 degrees).
            this.waveAmplitude = pxWidth / 2.0f * (float) Math.tan(2.6179938779914944);
            // Initialize the path and paint for drawing the wave mask.
            this.wavePath = new Path();
            this.wavePaint = new Paint();
            this.wavePaint.setAntiAlias(true);
            final int imageRes = tallScreen ? 2131166311 : 2131166303;
            final RequestBuilder request = (RequestBuilder) Glide.with(context).asBitmap().load(imageRes).override(pxWidth, pxHeight);
            request.into(new SpectrumBitmapTarget(pxWidth, pxHeight, this));
        }
    }

    @Override
    public final void draw(final Canvas canvas) {
        Checks.checkNotNullParameter(canvas, "canvas");
        super.draw(canvas);
        final Paint wavePaint = this.wavePaint;
        // Nothing extra is drawn until the paint has a shader.
        if (wavePaint != null && wavePaint.getShader() != null) {
            final Path wavePath = this.wavePath;
            if (wavePath != null) {
                canvas.save();
                // Example: height 400 at progress 50 of max 100 gives 200.
                final float filled = this.getHeight() * (this.getProgress() / (float) this.getMax());
                // tan(150°) is negative, so waveAmplitude is too. The edges sit below the filled
                // level and the middle point lands exactly on it. Example: 60 px wide gives −17.3,
                // so with 200 filled of 400 the edges are at y 217.3 and the point is at 200.
                final float top = this.getHeight() - filled - this.waveAmplitude;
                final float width = (float) this.getWidth();
                wavePath.reset();
                wavePath.moveTo(0.0f, (float) this.getHeight());
                wavePath.lineTo(0.0f, top);
                wavePath.lineTo(width / 2.0f, top + this.waveAmplitude);
                wavePath.lineTo(width, top);
                wavePath.lineTo(width, (float) this.getHeight());
                wavePath.close();
                canvas.drawPath(wavePath, wavePaint);
                canvas.restore();
            }
        }
    }
}
