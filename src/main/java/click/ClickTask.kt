package click

import android.view.View

/**
 * A click that hands its item on to the listener; kind 2 is a style row of the notification style
 * chooser.
 */
class ClickTask(
    @JvmField val kind: Int,
    @JvmField val listener: (Any?) -> Unit,
    @JvmField val item: Any?,
) : (View) -> Unit {
    override fun invoke(view: View) {
        listener(item)
    }
}
