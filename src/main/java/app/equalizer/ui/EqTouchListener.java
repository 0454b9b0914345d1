package app.equalizer.ui;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import app.collections.Checks;

/**
 * While EQ is disabled, every touch event is consumed and a tap's release plays the toggle
 * animation and performs a click. While enabled it returns false so the view handles the touch
 * itself. Both action values behave the same.
 */
public final class EqTouchListener implements View.OnTouchListener {
    public final Context context;
    public final int action;
    public final EqualizerFragment target;

    public EqTouchListener(EqualizerFragment equalizerFragment, FragmentActivity fragmentActivity, int i) {
        this.action = i;
        this.target = equalizerFragment;
        this.context = fragmentActivity;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent motionEvent) {
        int i = this.action;
        Context context = this.context;
        EqualizerFragment fragment = this.target;
        switch (i) {
            case 0:
                Checks.checkParameter(fragment, "this$0");
                Checks.checkParameter(context, "$context");
                if (fragment.eqDataMg == null) {
                    Checks.throwUninitialized("eqDataMg");
                    throw null;
                }
                if (!EqDataManager.isEqEnabled(context)) {
                    // This runs once per tap, on the up event; other touch events are only consumed.
                    if (motionEvent.getActionMasked() == MotionEvent.ACTION_UP) {
                        fragment.playToggleAnimation();
                        v.performClick();
                    }
                    return true;
                }
                break;
            default:
                Checks.checkParameter(fragment, "this$0");
                Checks.checkParameter(context, "$context");
                if (fragment.eqDataMg == null) {
                    Checks.throwUninitialized("eqDataMg");
                    throw null;
                }
                if (!EqDataManager.isEqEnabled(context)) {
                    if (motionEvent.getActionMasked() == MotionEvent.ACTION_UP) {
                        fragment.playToggleAnimation();
                        v.performClick();
                    }
                    return true;
                }
                break;
        }
        return false;
    }
}
