package app.dialog;

import androidx.fragment.app.u_2;

/**
 * Holds a RenameDialog together with a second object. Both fields are final and neither is
 * null-checked.
 */
public final class DialogPair {
    public final RenameDialog first;
    public final u_2 second;

    public DialogPair(RenameDialog first, u_2 second) {
        this.first = first;
        this.second = second;
    }
}
