package app.action;

import app.navigation.DialogManager;
import app.prompt.ConfirmDialogListener;
import equalizer.bassbooster.volumebooster.soundeffect.main.MainActivity;
import v4.ViewClickBinder;

public final class MainPermissionCallback implements ConfirmDialogListener {
    public final MainActivity activity;

    public MainPermissionCallback(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void onConfirm() {
        // Passes -1 as the request argument.
        ViewClickBinder.requestPermission(this.activity, -1);
    }

    @Override
    public final void onCancel() {
        // Cancelling only dismisses the dialog and requests nothing.
        DialogManager.dismissDialog(false);
    }
}
