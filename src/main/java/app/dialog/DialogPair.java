/*
 * Immutable pair of a RenameDialog and a FragmentActivity, both set once in the constructor and
 * exposed as final fields.
 */
package app.dialog;

import androidx.fragment.app.FragmentActivity;

public final class DialogPair {
    public final RenameDialog first;
    public final FragmentActivity second;

    public DialogPair(RenameDialog first, FragmentActivity second) {
        this.first = first;
        this.second = second;
    }
}
