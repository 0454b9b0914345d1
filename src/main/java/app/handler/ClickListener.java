package app.handler;

import android.view.View;

import app.dialog2.BaseBottomSheetDialog;

/**
 * Click on the dim area around a bottom sheet: cancels the sheet when it is cancelable and set to
 * cancel on an outside touch.
 */
public final class ClickListener implements View.OnClickListener {
    public final BaseBottomSheetDialog dialog;
    public final int kind;

    public ClickListener(BaseBottomSheetDialog dialog, int kind) {
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        if (dialog.cancelable && dialog.isShowing() && dialog.canceledOnTouchOutside) {
            dialog.cancel();
        }
    }
}
