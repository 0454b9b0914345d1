/*
 * Runnable that puts a bitmap into a BitmapTarget's ImageView. Both kinds end in the same locked
 * setImageBitmap call with exceptions printed: kind 0 goes through BitmapTarget.setBitmap, any
 * other kind repeats that logic here using the target's lock and view. A null target makes run do
 * nothing.
 */
package app.nativead;

import android.graphics.Bitmap;
import android.widget.ImageView;

public final class BitmapTask implements Runnable {
    public final int       kind   ; // 0: hands the bitmap to the target, otherwise sets it here
    public final BitmapTarget target; // nullable
    public final Bitmap    bitmap ;

    public BitmapTask(BitmapTarget target, Bitmap bitmap, int kind) {
        this.kind   = kind;
        this.target = target;
        this.bitmap = bitmap;
    }

    @Override public final void run() {
        switch (kind) {
            case 0:
                if (target != null) {
                    target.setBitmap(bitmap);
                }
                break;
            // Reads the target's lock and view directly, so it synchronises on the same object as
            // setBitmap.
            default:
                if (target != null) {
                    Object lock = target.lock;
                    ImageView imageView = target.imageView;
                    synchronized (lock) {
                        try {
                            imageView.setImageBitmap(bitmap);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
                break;
        }
    }
}
