/*
 * Casts the stored target by kind and reacts only to the back key (code 4). Kind 0 calls
 * dismissSafely on a BaseDialogFragment, 1 dismisses an EqDeleteDialog, 2 dismisses a RateDialog,
 * and any other value finishes a SplashCrashHandleActivity. A target of the wrong type for its
 * kind fails with ClassCastException on the first key event.
 */
package app.dialog2;

import android.content.DialogInterface;
import android.view.KeyEvent;

import app.dialog.EqDeleteDialog;

import app.rating.RateDialog;

import equalizer.bassbooster.volumebooster.soundeffect.splash.SplashCrashHandleActivity;

// Back key handling shared by several screens; kind selects the type of target.
public final class DialogKeyListener implements DialogInterface.OnKeyListener {
    public final int kind;
    public final Object target;

    public DialogKeyListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final boolean onKey(DialogInterface dialog, int keyCode, KeyEvent keyEvent) {
        int kind = this.kind;
        Object obj = this.target;
        switch (kind) {
            case 0:
                BaseDialogFragment baseDialogFragment = (BaseDialogFragment) obj;
                if (keyCode != 4) {
                    // Other keys return false, so the dialog's own key handling still applies.
                    return false;
                }
                baseDialogFragment.dismissSafely();
                return true;
            case 1:
                EqDeleteDialog eqDeleteDialog = (EqDeleteDialog) obj;
                if (keyCode != 4) {
                    return false;
                }
                eqDeleteDialog.dismiss();
                return true;
            case 2:
                RateDialog rateDialog = (RateDialog) obj;
                // Only the down event (action 0) counts here; the other kinds act on both the down
                // and up events of one press.
                if (keyCode != 4 || keyEvent.getAction() != 0) {
                    return false;
                }
                rateDialog.dismiss();
                return true;
            default:
                SplashCrashHandleActivity splashCrashHandleActivity = (SplashCrashHandleActivity) obj;
                if (keyCode != 4) {
                    return false;
                }
                splashCrashHandleActivity.finish();
                // False is returned even after finishing, so the dialog still runs its own back
                // handling.
                return false;
        }
    }
}
