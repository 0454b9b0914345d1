package drawable;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

/**
 * Seek bar thumbs: each call returns a new drawable for the resource, so one seek bar's thumb
 * state never shows on another.
 */
public final class ThumbDrawables {
    public static Drawable createThumb(Context context, int resId) {
        return ContextCompat.getDrawable(context, resId);
    }

    public static Drawable getThumb(Context context, int resId) {
        return createThumb(context, resId);
    }
}
