/*
 * Connects a permission prompt to MainActivity: onChecked requests the permission through
 * ViewClickBinder.requestPermission with code -1, and onUnchecked closes the current dialog with
 * DialogManager.dismissDialog(false).
 */
package app.action;

import app.navigation.DialogManager;
import app.dialog.PermissionCallback;
import equalizer.bassbooster.volumebooster.soundeffect.main.MainActivity;
import v4.ViewClickBinder;

public final class MainPermissionCallback implements PermissionCallback {
    public final MainActivity activity;

    public MainPermissionCallback(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void onChecked() {
        ViewClickBinder.requestPermission(this.activity, -1);
    }

    @Override
    public final void onUnchecked() {
        DialogManager.dismissDialog(false);
    }
}
