package blur;

import android.content.Context;
import android.graphics.Bitmap;

/**
 * Blurs a bitmap into another one; prepare sets it up for the given radius and release frees it.
 */
public interface BlurEngine {
    boolean prepare(Context context, Bitmap bitmap, float radius);

    void blur(Bitmap source, Bitmap bitmap);

    void release();
}
