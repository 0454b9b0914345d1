/*
 * Deferred work for an EqualizerFragment, where the int given to the constructor picks one of four
 * steps to run when the runnable runs. Value 0 syncs the enable toggle with the stored EQ state
 * and reapplies the theme. Value 1 shows a queued status once. Value 2 refreshes the main view,
 * and any other value hides the toggle animation. Each branch reads and writes the fragment's
 * fields directly, and it checks the fragment's views for null because they may be gone by then.
 */
package app.equalizer.ui;

import android.content.Context;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import app.collections.Checks;

import com.bumptech.glide.c_2;

public final class DelayedAction implements Runnable {
    public final int action;
    public final EqualizerFragment target;

    public DelayedAction(EqualizerFragment equalizerFragment, int i) {
        this.action = i;
        this.target = equalizerFragment;
    }

    @Override
    public final void run() {
        AppCompatImageView toggleButton;
        int i = this.action;
        EqualizerFragment fragment = this.target;
        switch (i) {
            case 0:
                Checks.checkParameter(fragment, "this$0");
                Context context = fragment.getContext();
                // Runs only while the fragment still has a context and c_2.b is set. Clearing
                // c_2.b first turns any further posts of action 0 into no-ops until something sets
                // it again.
                if (context != null && c_2.b) {
                    c_2.b = false;
                    View view = fragment.toggleButton;
                    if (view != null) {
                        // isEqEnabled is static, yet an unset eqDataMg still throws here, so this
                        // step needs the fragment fully initialised.
                        if (fragment.eqDataMg == null) {
                            Checks.throwUninitialized("eqDataMg");
                            throw null;
                        }
                        view.setSelected(EqDataManager.isEqEnabled(context));
                    }
                    toggleButton = fragment.toggleButton;
                    if (toggleButton != null) {
                        fragment.bindToggleImage(toggleButton, context);
                    }
                    fragment.applyTheme(context);
                    break;
                }
                break;
            case 1:
                Checks.checkParameter(fragment, "this$0");
                // Clearing pendingStatus after showing it means a second post of action 1 shows
                // nothing.
                if (fragment.pendingStatus != null) {
                    fragment.showStatusSafely(fragment.pendingStatus);
                    fragment.pendingStatus = null;
                    break;
                }
                break;
            case 2:
                Checks.checkParameter(fragment, "this$0");
                fragment.refreshMain();
                break;
            default:
                Checks.checkParameter(fragment, "this$0");
                View view2 = fragment.toggleAnimation;
                if (view2 != null) {
                    view2.setVisibility(8);
                    break;
                }
                break;
        }
    }
}
