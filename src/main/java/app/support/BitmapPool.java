package app.support;

import android.content.res.Configuration;
import android.graphics.Bitmap;

import app.collections.Checks;

import java.security.MessageDigest;

import o3.f_2;

import r3.c_2;

/**
 * {@link c_2} that keeps no bitmaps: they are created on request and recycled when put back.
 */
public class BitmapPool implements f_2, c_2 {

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
    public void f() {

    }

    @Override
    public void e(int i) {

    }

    @Override
    public void b(Bitmap bitmap) {
        // A returned bitmap is freed at once, so the caller must not touch it after handing it
        // back.
        bitmap.recycle();
    }

    /**
     * Always a fresh bitmap because nothing is reused, so d and c behave the same.
     */
    @Override
    public Bitmap d(int i, int i2, Bitmap.Config config) {
        return Bitmap.createBitmap(i, i2, config);
    }

    @Override
    public Bitmap c(int i, int i2, Bitmap.Config config) {
        return Bitmap.createBitmap(i, i2, config);
    }

    @Override
    public void a(byte[] bArr, Object obj, MessageDigest messageDigest) {

    }
}
