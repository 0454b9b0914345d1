/*
 * Routes a ColorPickerDialog button click by action code. 0 dismisses the dialog, and any other
 * value passes the dialog's current selectedColor to its callback without dismissing.
 */
package app.mellabex.ui;

import android.view.View;

import app.collections.Checks;

public final class DialogClickListener implements View.OnClickListener {
    public final int action;
    public final ColorPickerDialog dialog;

    public DialogClickListener(ColorPickerDialog dialog, int action) {
        this.action = action; this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0: {
                Checks.checkParameter(this.dialog, "this$0");
                this.dialog.dismiss();
                break;
            }
            // Any code other than 0 lands here, so the select button works for any non-zero code,
            // not only 1.
            default: {
                Checks.checkParameter(this.dialog, "this$0");
                this.dialog.callback.invoke((Object)this.dialog.selectedColor);
            }
        }
    }
}
