package app.handler;

import android.content.Context;

/**
 * Base of the loaders that open a file either for a model class (InputStream or
 * ParcelFileDescriptor) through a context, or from a fixed path.
 */
public class SingleMenuPopup {
    public final Context context;
    public final Class dataClass;
    public final String path;

    public SingleMenuPopup(Context context, Class dataClass) {
        this.context = context;
        this.dataClass = dataClass;
        this.path = null;
    }

    public SingleMenuPopup(String path) {
        this.context = null;
        this.dataClass = null;
        this.path = path;
    }
}
