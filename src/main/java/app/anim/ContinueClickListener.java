package app.anim;

import android.app.Activity;
import android.view.View;

/**
 * Continue button of the full-screen open ad (kind 6): closes the ad screen.
 */
public final class ContinueClickListener implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public ContinueClickListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        ((Activity) target).finish();
    }
}
