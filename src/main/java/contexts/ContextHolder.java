package contexts;

import android.content.Context;

/**
 * Holds the context string resources are read from.
 */
public final class ContextHolder {
    public final Context context;

    public ContextHolder(Context context) {
        this.context = context;
    }
}
