/*
 * Routes the two buttons of an EqDeleteDialog: mode 0 dismisses it and passes the clicked view to
 * onDeleteClick, and any other mode dismisses it and passes the view to onCancelClick.
 */
package app.dialog

import android.view.View

class DialogButtonClick(
    val dialog: EqDeleteDialog,
    val mode: Int
) : Function1<View, Unit> {
    override fun invoke(v: View) {
        when (mode) {
            0 -> {
                dialog.dismiss()
                dialog.onDeleteClick.onClick(v)
            }
            else -> {
                dialog.dismiss()
                dialog.onCancelClick.onClick(v)
            }
        }
    }
}
