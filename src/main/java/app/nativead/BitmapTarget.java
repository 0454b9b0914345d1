/*
 * Pairs an ImageView with a lock object so updates to its bitmap are serialised; setBitmap sets
 * the image while holding the lock and prints, rather than throws, any exception it raises.
 */
package app.nativead;

import android.graphics.Bitmap;
import android.widget.ImageView;

public final class BitmapTarget {
    public final Object    lock     ;
    public final ImageView imageView;

    public BitmapTarget(Object lock, ImageView imageView) {
        this.lock      = lock;
        this.imageView = imageView;
    }

    public final void setBitmap(Bitmap bitmap) {
        synchronized (lock) {
            try {
                imageView.setImageBitmap(bitmap);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
