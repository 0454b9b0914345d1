/*
 * Keeps one shared instance of each interpolator for reuse, plus an integer interpolation helper.
 */
package app.animation;

import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;

import interpolator.EnterCurveInterpolator;
import interpolator.ExitCurveInterpolator;
import interpolator.StandardCurveInterpolator;

public abstract class AnimationHelper {
    public static final LinearInterpolator linearInterpolator = new LinearInterpolator();
    public static final StandardCurveInterpolator standardInterpolator = new StandardCurveInterpolator();
    public static final EnterCurveInterpolator enterInterpolator = new EnterCurveInterpolator();
    public static final ExitCurveInterpolator exitInterpolator = new ExitCurveInterpolator();

    static {
        new DecelerateInterpolator();
    }

    public static int lerp(float fraction, int start, int end) {
        // Rounds the scaled span before adding start: fraction 0.5 from 10 to 15 gives round(2.5)
        // = 3, so 13; fractions outside 0..1 extrapolate.
        return Math.round(fraction * (end - start)) + start;
    }
}
