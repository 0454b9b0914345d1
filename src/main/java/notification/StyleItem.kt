package notification

import android.view.View

/**
 * One row of the style chooser: the row, and the frame and check mark shown on the current style.
 * The views come from the layout and must be there.
 */
class StyleItem(
    @JvmField val style: NotifStyle,
    root: View?,
    selectionFrame: View?,
    selectionMark: View?,
) {
    @JvmField val root: View = root!!
    @JvmField val selectionFrame: View = selectionFrame!!
    @JvmField val selectionMark: View = selectionMark!!
}
