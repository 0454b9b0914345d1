/*
 * Long-click listener that consumes every long press: onLongClick returns true whatever the mode,
 * so Android treats the event as handled. Mode 0 and all other modes differ only in which static
 * field of an activity class they read.
 */
package app.action;

import android.view.View;

import equalizer.bassbooster.volumebooster.soundeffect.main.MainActivity;
import equalizer.bassbooster.volumebooster.soundeffect.main.equalizer.EqEditActivity;

public final class ButtonLongClickListener implements View.OnLongClickListener {
    public final int mode;

    public ButtonLongClickListener(int mode) {
        this.mode = mode;
    }

    @Override
    public final boolean onLongClick(View view) {
        switch (this.mode) {
            case 0:
                int i = MainActivity.defaultFlag;
                return true;
            default:
                int flag = EqEditActivity.timeDivisor;
                return true;
        }
    }
}
