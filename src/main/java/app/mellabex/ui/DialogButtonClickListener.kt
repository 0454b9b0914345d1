/*
 * Closes a ResetBorderDialog from its buttons. Action type 0 only dismisses, while any other type
 * first sets the dialog's changed flag to true and then dismisses, so the flag is already set when
 * the dialog closes.
 */
package app.mellabex.ui

import android.view.View

/** Routes OK / Cancel clicks on the reset dialog. */
class DialogButtonClickListener(
    private val dialog: ResetBorderDialog,
    private val actionType: Int,
) : (Any) -> Unit {

    override fun invoke(view: Any) = when (actionType) {
        0 -> onCancelClick(view as View)
        else -> onOkClick(view as View)
    }

    private fun onOkClick(@Suppress("UNUSED_PARAMETER") view: View) {
        dialog.changed = true
        dialog.dismiss()
    }

    private fun onCancelClick(@Suppress("UNUSED_PARAMETER") view: View) {
        dialog.dismiss()
    }
}
