package app.helpers;

import android.view.View;

import app.callbacks.DebugInfoDialog;
import app.callbacks.DialogClickListener;

/**
 * Wires the entries of the debug dialog one after another.
 */
public final class HashHelper {
    /**
     * Gives entry the click action of the given code and returns the view with nextId in root.
     */
    public static View bindClickAndFindNext(DebugInfoDialog dialog, int code, View entry, View root, int nextId) {
        entry.setOnClickListener(new DialogClickListener(dialog, code));
        return root.findViewById(nextId);
    }
}
