/*
 * Builds a horizontal gradient the width of the view in onSizeChanged, but only when the theme
 * name is "default"; otherwise the gradient is null. onLayout installs it as the paint shader and
 * adds underlining whenever the bounds change. View.layout reports a size change before it calls
 * onLayout, so onLayout sees the gradient for the new width.
 */
package equalizer.bassbooster.volumebooster.soundeffect.view;

import app.collections.Checks;
import app.theme.ThemeUtils;

import android.content.Context;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import colors.ColorResolver;

import equalizer.bassbooster.volumebooster.soundeffect.R;

import java.util.Map;

/**
 * TextView whose paint shader is a horizontal gradient (default theme only).
 */
public final class GradientTextView extends AppCompatTextView {
    /**
     * Stays null before the first size change and under any theme other than "default".
     */
    public LinearGradient gradient;

    public GradientTextView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    @Override
    public final void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (changed) {
            // The underline is added to the existing flags, so the other paint flags are kept.
            getPaint().setFlags(getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG);
            Paint paint = getPaint();
            // A null gradient clears any earlier shader, so switching away from the default theme
            // falls back to the plain text color.
            paint.setShader(gradient);
        }

    }

    @Override
    public final void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
        super.onSizeChanged(width, height, oldWidth, oldHeight);
        // The getContext null check means no gradient is built without a context.
        if (getContext() != null) {
            Map themes = ThemeUtils.themeMap;
            Context context = getContext();
            String themeName = ThemeUtils.getThemeName(context);
            // The gradient runs from x 0 to the width at y 0, so it varies only horizontally. With
            // a width of 300 it blends blue_00efff at x 0 to blue_00c2ff at x 300. CLAMP holds the
            // end colors beyond that range.
            gradient = Checks.areEqual(themeName, "default") ? new LinearGradient(0.0F, 0.0F, (float) width, 0.0F, ColorResolver.getColor(this.getContext(), R.color.blue_00efff), ColorResolver.getColor(this.getContext(), R.color.blue_00c2ff), Shader.TileMode.CLAMP) : null;
        }

    }
}
