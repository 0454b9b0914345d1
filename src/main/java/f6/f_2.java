package f6;

import android.view.View;
import android.view.Window;

import androidx.core.view.WindowInsetsCompat;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

/**
 * Edge-to-edge callback of a bottom-sheet dialog: holds the window it styles while the dialog is
 * attached; e(null) lets it go. The sheet's moves leave the window as it is.
 */
public final class f_2 extends BottomSheetBehavior.BottomSheetCallback {
    public Window window;
    public final View bottomSheet;
    public final WindowInsetsCompat insets;

    /* Made for the sheet with the insets the window last applied to it. */
    public f_2(View bottomSheet, WindowInsetsCompat insets) {
        this.bottomSheet = bottomSheet;
        this.insets = insets;
    }

    public final void e(Window window) {
        this.window = window;
    }

    @Override
    public final void onStateChanged(View bottomSheet, int newState) {
    }

    @Override
    public final void onSlide(View bottomSheet, float slideOffset) {
    }
}
