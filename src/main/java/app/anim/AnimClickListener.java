package app.anim;

import android.view.View;

import app.dialog2.BaseBottomSheetDialog;

/**
 * Positive button of the thanks dialogs: the button shrinks briefly, then the dialog closes.
 * Kind 8 is the rate thanks dialog, kind 9 the feedback one; both close their dialog.
 */
public final class AnimClickListener implements View.OnClickListener {
    public final BaseBottomSheetDialog dialog;
    public final int kind;

    public AnimClickListener(BaseBottomSheetDialog dialog, int kind) {
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public final void onClick(View v) {
        v.animate().scaleX(0.9f).scaleY(0.9f).setDuration(80L)
                .withEndAction(() -> {
                    v.setScaleX(1f);
                    v.setScaleY(1f);
                    dialog.dismiss();
                }).start();
    }
}
