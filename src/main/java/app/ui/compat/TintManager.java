package app.ui.compat;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;

import androidx.appcompat.content.res.AppCompatResources;

/**
 * Shared tint helper: looks tint lists up by resource id and tints drawables with a tint holder
 * (cache the tint list, secondaryCache the mode).
 */
public final class TintManager {
    public static TintManager instance;

    public final ResourceManager resourceManager = new ResourceManager();

    public static synchronized TintManager get() {
        if (instance == null) {
            instance = new TintManager();
        }
        return instance;
    }

    /**
     * Applies the holder's tint for the drawable state, or clears the filter when it has none.
     */
    public static void tintDrawable(Drawable drawable, ConnectionSpecBuilder tint, int[] state) {
        if (!tint.cachingEnabled && !tint.cleartextPermitted) {
            drawable.clearColorFilter();
            return;
        }
        ColorStateList tintList = tint.cachingEnabled ? (ColorStateList) tint.cache : null;
        PorterDuff.Mode mode = tint.cleartextPermitted ? (PorterDuff.Mode) tint.secondaryCache : PorterDuff.Mode.SRC_IN;
        if (tintList == null || mode == null) {
            drawable.clearColorFilter();
            return;
        }
        int color = tintList.getColorForState(state, 0);
        drawable.setColorFilter(new PorterDuffColorFilter(color, mode));
    }

    /**
     * Resolves tint lists from colour resources.
     */
    public static final class ResourceManager {
        public ColorStateList getTintList(Context context, int resId) {
            if (resId == 0 || resId == -1) {
                return null;
            }
            try {
                return AppCompatResources.getColorStateList(context, resId);
            } catch (Exception e) {
                return null;
            }
        }
    }
}
