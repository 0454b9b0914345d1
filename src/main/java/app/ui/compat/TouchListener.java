package app.ui.compat;

import android.view.MotionEvent;
import android.view.View;

/**
 * Consumes every touch on a bottom sheet, so touches on the sheet never reach the dim area behind
 * it.
 */
public final class TouchListener implements View.OnTouchListener {
    public final Object owner;
    public final int kind;

    public TouchListener(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        return true;
    }
}
