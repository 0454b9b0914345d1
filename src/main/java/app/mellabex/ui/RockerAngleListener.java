package app.mellabex.ui;

import android.util.Log;

import callback.AngleCallback;
import callback.RockerCallback;
import equalizer.bassbooster.volumebooster.soundeffect.border.MellaBexActivity;
import app.floatwindow.HoleBorderController;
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

        // The angle arrives in degrees. Example: 90 gives cos about 0 and sin 1, a unit direction
        // vector.
        float cos = (float) Math.cos(currAngle * Math.PI / 180);
        float sin = (float) Math.sin(currAngle * Math.PI / 180);
        HoleBorderController presetSelector = activity.presetSelector;
        // With no controller the update is dropped, not queued, so the next angle change supplies
        // the direction.
        if (presetSelector != null) {
            presetSelector.cosAngle = cos;
            presetSelector.sinAngle = sin;
        }
    }
}
