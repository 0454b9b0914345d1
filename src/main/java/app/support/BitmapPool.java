package app.support;

import android.content.res.Configuration;
import android.graphics.Bitmap;

import app.collections.Checks;

import java.security.MessageDigest;

import com.bumptech.glide.load.Option;

/**
 * {@link com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool} that keeps no bitmaps: they are created on request and recycled when put back.
 */
public class BitmapPool implements Option.CacheKeyUpdater, com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool {

    public BitmapPool() {
    }

    // Only checks that the configuration is not null.
    public BitmapPool(Configuration configuration, int mode) {
        if (mode != 1) {
            Checks.checkNotNullParameter(configuration, "newConfig");
            return;
        }
        Checks.checkNotNullParameter(configuration, "newConfig");
    }

    public static BitmapPool instance;

    /**
     * Created lazily. The lock ensures only one instance is ever made.
     */
    public static synchronized BitmapPool getInstance() {
        if (instance == null) {
            instance = new BitmapPool();
        }
        return instance;
    }

    /**
     * Nothing is pooled, so there is nothing to do here.
     */
    @Override
    public void clearMemory() {

    }

    @Override
    public void trimMemory(int i) {

    }

    @Override
    public long getMaxSize() {
        return 0;
    }

    @Override
    public void setSizeMultiplier(float sizeMultiplier) {

    }

    @Override
    public void put(Bitmap bitmap) {
        // A returned bitmap is freed at once, so the caller must not touch it after handing it
        // back.
        bitmap.recycle();
    }

    /**
     * Always a fresh bitmap because nothing is reused, so get and getDirty behave the same.
     */
    @Override
    public Bitmap get(int i, int i2, Bitmap.Config config) {
        return Bitmap.createBitmap(i, i2, config);
    }

    @Override
    public Bitmap getDirty(int i, int i2, Bitmap.Config config) {
        return Bitmap.createBitmap(i, i2, config);
    }

    @Override
    public void update(byte[] bArr, Object obj, MessageDigest messageDigest) {

    }
}
