/*
 * Dialog dismiss callback type that adds no methods of its own.
 */
package app.navigation;

import android.content.DialogInterface;

public interface DialogDismissListener extends DialogInterface.OnDismissListener {
}
