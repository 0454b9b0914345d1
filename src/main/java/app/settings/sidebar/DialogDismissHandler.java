/*
 * Dismiss listener whose behavior is chosen by an integer type fixed at construction;
 * SidebarActionHandler creates it with type 1 for its permission bottom sheet. For type 4 it
 * clears DialogManager's showing flag and hands any pending callback a true result. It then drops
 * that callback so one dismissal delivers it once.
 */
package app.settings.sidebar;

import android.content.DialogInterface;

import app.callbacks.DebugInfoDialog;
import kotlin.jvm.functions.Function1;
import app.navigation.DialogDismissListener;
import app.navigation.DialogManager;

import equalizer.bassbooster.volumebooster.soundeffect.setting.SettingsFragment;

public final class DialogDismissHandler implements DialogDismissListener {
    /**
     * Selects the branch taken in onDismiss; values outside 0 to 15 fall into the default branch.
     */
    public final int type;

    public DialogDismissHandler(final int type) {
        this.type = type;
    }

    @Override
    public final void onDismiss(final DialogInterface dialogInterface) {
        int type = this.type;
        int defaultValue;
        switch (type) {
            case 0:
                defaultValue = SettingsFragment.DEFAULT_VALUE;
                return;
            case 1:
                defaultValue = SettingsFragment.DEFAULT_VALUE;
                return;
            case 2:
            case 3:
                break;
            case 4:
                // Reset before the callback runs, so the callback already sees the flag as false.
                DialogManager.isShowing = false;
                Function1 callback = DialogManager.pendingCallback;
                if (callback != null) {
                    callback.invoke(Boolean.TRUE);
                    // Cleared only after invoke returns, so a later dismiss does not deliver the
                    // same result again; if invoke throws, the callback stays set.
                    DialogManager.pendingCallback = null;
                    break;
                }
                break;
            case 5:
            case 6:
            case 7:
            case 8:
            case 9:
            case 10:
            case 11:
            case 12:
            case 13:
            case 14:
            case 15:
            default:
                defaultValue = DebugInfoDialog.FIRST_INDEX;
                return;
        }
    }
}
