/*
 * Forwards a cancel of MusicSelectDialog to its dismiss listener. The cast holds because that
 * dialog's constructor accepts only a DialogDismissHandler.
 */
package app.playerdialog;

import android.content.DialogInterface;

import app.settings.sidebar.DialogDismissHandler;

public final class CancelDismissListener implements DialogInterface.OnCancelListener {
    public final MusicSelectDialog dialog;

    public CancelDismissListener(MusicSelectDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        MusicSelectDialog musicSelectDialog = this.dialog;
        ((DialogDismissHandler) musicSelectDialog.dismissListener).onDismiss(musicSelectDialog);
    }
}
