/*
 * Dialog action that requests a permission-related state for MainActivity. onAction calls
 * ContextUtil.requestState with false for mode 0 and with true for any other mode, and stores the
 * result in permissionPending. Only when the result is true does it set
 * LocaleFocusHelper.initialized and post an empty message with what = requestCodeSpare to the
 * activity's uiHandler, delayed by 200 ms.
 */
package app.action;

import app.collections.Checks;
import app.playerdialog.DialogOptions;
import app.navigation.ContextUtil;
import app.util.LocaleFocusHelper;
import equalizer.bassbooster.volumebooster.soundeffect.main.MainActivity;

public final class MainActivityCallback implements DialogOptions {
    public final int mode;
    public final MainActivity activity;

    public MainActivityCallback(MainActivity mainActivity, int mode) {
        this.mode = mode;
        this.activity = mainActivity;
    }

    @Override // app.playerdialog.DialogOptions
    public final void onAction() {
        int mode = this.mode;
        MainActivity activity = this.activity;
        switch (mode) {
            case 0:
                Checks.checkNotNullParameter(activity, "this$0");
                // The flag is overwritten on every call, so a false result clears a pending state
                // left by an earlier call.
                activity.permissionPending = ContextUtil.requestState(false, activity);
                if (activity.permissionPending) {
                    LocaleFocusHelper.initialized = true;
                    activity.uiHandler.sendEmptyMessageDelayed(activity.requestCodeSpare, 200L);
                    break;
                }
                break;
            default:
                Checks.checkNotNullParameter(activity, "this$0");
                activity.permissionPending = ContextUtil.requestState(true, activity);
                if (activity.permissionPending) {
                    LocaleFocusHelper.initialized = true;
                    activity.uiHandler.sendEmptyMessageDelayed(activity.requestCodeSpare, 200L);
                    break;
                }
                break;
        }
    }
}
