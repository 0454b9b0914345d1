/*
 * Extends the sheet host's default accessibility node. The dialog's cancelable flag is read fresh
 * on every call, so changing it later changes both what the node offers and whether a dismiss
 * request is honoured.
 */
package app.widget;

import android.os.Bundle;
import android.view.View;

import androidx.core.view.AccessibilityDelegateCompat;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;

import app.dialog2.BaseBottomSheetDialog;

/**
 * Accessibility for a bottom sheet: offers the dismiss action while the sheet is cancelable and
 * cancels the sheet when that action is performed.
 */
public final class WindowInsetsListener extends AccessibilityDelegateCompat {
    public final BaseBottomSheetDialog dialog;
    public final int kind;

    public WindowInsetsListener(BaseBottomSheetDialog dialog, int kind) {
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfoCompat info) {
        super.onInitializeAccessibilityNodeInfo(host, info);
        if (dialog.cancelable) {
            info.addAction(AccessibilityNodeInfoCompat.ACTION_DISMISS);
            info.setDismissable(true);
        } else {
            // Dismissable is set to false explicitly here rather than left at whatever the default
            // delegate set.
            info.setDismissable(false);
        }
    }

    @Override
    public boolean performAccessibilityAction(View host, int action, Bundle args) {
        // A dismiss request on a non-cancelable sheet is not consumed here; it falls through to
        // the default handling, which reports the result.
        if (action == AccessibilityNodeInfoCompat.ACTION_DISMISS && dialog.cancelable) {
            dialog.cancel();
            return true;
        }
        return super.performAccessibilityAction(host, action, args);
    }
}
