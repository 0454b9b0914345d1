/*
 * Keeps the screen aspect ratio and the hole size for a capsule or circle border type, taking the
 * hole size from the settings store, and creates a handler on the main looper.
 */
package app.floatwindow;

import android.app.Activity;
import android.os.Looper;

import app.collections.Checks;
import app.handler.ComponentHandler;
import app.settings.SettingsStore;

public final class HoleBorderController {
    public final Activity activity;
    public final float aspectRatioBase;
    public float aspectRatio;
    public boolean visible;
    public final SettingsStore settings;
    public final long durationMillis;
    public final int flags;

    public String borderType;
    public float holeWidth;
    public float holeHeight;
    public float moveSpeedX;
    public float moveSpeedY;
    public int speedFactor;

    public final ComponentHandler handler;

    public HoleBorderController(Activity activity, String borderType) {
        Checks.checkNotNull(activity, "activity");

        this.activity = activity;
        this.borderType = borderType;

        durationMillis = 5L;
        aspectRatioBase = 0.60f;
        aspectRatio = 1.0f;

        settings = SettingsStore.DEFAULT_BOUNDS.getSettings(activity);
        flags = 5252;

        float width = (float) activity.getResources().getDisplayMetrics().widthPixels;
        float height = (float) activity.getResources().getDisplayMetrics().heightPixels;

        // Float division of the display size, so 1080 by 2400 gives 0.45 and replaces the 1.0 set
        // above; settings must already be assigned because setBorderType reads it.
        aspectRatio = width / height;
        setBorderType(borderType);

        Looper mainLooper = Looper.getMainLooper();

        handler = new ComponentHandler(this, mainLooper, 3);
    }

    /**
     * Only "hole_capsule" and "hole_circle" change the hole size; any other type keeps the
     * previous width and height, which are 0 on the first call from the constructor.
     */
    public final void setBorderType(String borderType) {
        Checks.checkNotNull(borderType, "borderType");
        this.borderType = borderType;

        boolean isCapsule = Checks.equal(borderType, "hole_capsule");
        SettingsStore store = settings;

        if (isCapsule) {
            holeWidth = store.getAlphaStart();
            holeHeight = store.getScaleStart();
        } else {
            boolean isCircle = Checks.equal(borderType, "hole_circle");
            if (isCircle) {
                holeWidth = store.getAlphaEnd();
                holeHeight = store.getScaleEnd();
            }
        }
    }
}
