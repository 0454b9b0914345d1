package colors;

import android.content.Context;

import androidx.core.content.ContextCompat;

/**
 * Resolves a color resource to its color value for the context's theme.
 */
public final class ColorResolver {

    public static int getColor(Context context, int colorRes) {
        return ContextCompat.getColor(context, colorRes);
    }
}
