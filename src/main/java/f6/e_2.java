/*
 * Watches the sheet's state changes for the dialog it was made with, and ignores slides.
 */
package f6;

import android.app.Dialog;
import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

/**
 * Cancels the bottom-sheet dialog once its sheet is swiped away.
 */
public final class e_2 extends BottomSheetBehavior.BottomSheetCallback {
    public final Dialog dialog;

    public e_2(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onStateChanged(View bottomSheet, int newState) {
        // Only the hidden state acts. Collapsing or dragging leaves the dialog open.
        if (newState == BottomSheetBehavior.STATE_HIDDEN) {
            dialog.cancel();
        }
    }

    @Override
    public final void onSlide(View bottomSheet, float slideOffset) {
    }
}
