package equalizer.bassbooster.volumebooster.soundeffect.setting.faq

import android.view.View

/**
 * A click on one part of an FAQ row (0 the row, 1 the question, 2 the arrow), passed on by index.
 */
class ClickIndexListener(
    @JvmField val click: (Any?) -> Unit,
    @JvmField val index: Int,
) : View.OnClickListener {
    override fun onClick(v: View) {
        click(index)
    }
}
