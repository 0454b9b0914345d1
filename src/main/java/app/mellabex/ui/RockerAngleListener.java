/*
 * Feeds a rocker control's direction and push level into the activity's hole controller.
 * onAngleChanged turns an angle in degrees into a unit direction stored as moveSpeedX and
 * moveSpeedY, and onDistanceLevel sets the speed factor and starts or stops the movement. Neither
 * changes anything when the activity has no controller.
 */
package app.mellabex.ui;

import android.util.Log;

import callback.AngleCallback;
import callback.RockerCallback;
import equalizer.bassbooster.volumebooster.soundeffect.border.MellaBexActivity;
import app.floatwindow.HoleBorderController;
import equalizer.bassbooster.volumebooster.soundeffect.mellabex.view.BorderLightView;
import app.support.AppUtils;

public final class RockerAngleListener implements RockerCallback, AngleCallback {
    public final MellaBexActivity activity;

    public RockerAngleListener(MellaBexActivity activity) {
        this.activity = activity;
    }

    public void onAngleChanged(double currAngle) {
        String msg = "currAngle：" + currAngle
                + " " + Math.cos(currAngle * Math.PI / 180)
                + "  " + Math.sin(currAngle * Math.PI / 180);
        if (AppUtils.debugEnabled)
            Log.d("rockerAngle", msg);

        // Degrees become radians before cos and sin; an angle of 90 gives X about 0 and Y 1. The
        // direction always has length 1, so how fast it moves comes only from the level.
        float cos = (float) Math.cos(currAngle * Math.PI / 180);
        float sin = (float) Math.sin(currAngle * Math.PI / 180);
        HoleBorderController presetSelector = activity.presetSelector;
        if (presetSelector != null) {
            presetSelector.moveSpeedX = cos;
            presetSelector.moveSpeedY = sin;
        }
    }

    /**
     * A level above 0 starts moving the hole in the last reported direction, faster the further
     * the knob is pushed; 0 stops it where it is.
     */
    public void onDistanceLevel(int level) {
        HoleBorderController presetSelector = activity.presetSelector;
        if (presetSelector == null) {
            return;
        }
        presetSelector.speedFactor = level;
        boolean moving = level > 0;
        BorderLightView view = activity.getBorderLightView();
        if (view != null) {
            view.setDragging(moving);
        }
        // The visible flag stops a second start message being sent while already moving; the
        // message's what-value is the controller's flags field.
        if (moving && !presetSelector.visible) {
            presetSelector.visible = true;
            presetSelector.handler.sendEmptyMessage(presetSelector.flags);
        } else if (!moving) {
            // Stopping only clears the flag and sends no message; speedFactor has already been set
            // to 0.
            presetSelector.visible = false;
        }
    }
}
