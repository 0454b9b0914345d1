/*
 * Tracks the one expanded FAQ binder and the arrow animation, so toggle can close the open entry
 * before it opens another. Tapping the open entry again only closes it.
 */
package equalizer.bassbooster.volumebooster.soundeffect.setting.faq

import android.animation.ValueAnimator
import android.widget.ScrollView
import equalizer.bassbooster.volumebooster.soundeffect.setting.faq.event.FaqEventKinds

/**
 * Keeps at most one FAQ entry open: opening one closes the other, turns its arrow and scrolls it
 * into view.
 */
class FaqAccordion(@JvmField val scrollView: ScrollView) {
    @JvmField
    var expanded: FaqQuestionBinder? = null

    @JvmField
    var animator: ValueAnimator? = null

    fun toggle(binder: FaqQuestionBinder) {
        // Stops a running turn so its updates cannot move an arrow after that arrow has been
        // reset.
        animator?.cancel()
        val previous = expanded
        if (previous != null) {
            previous.setExpanded(false)
            previous.icon.rotation = 0f
        }
        if (previous === binder) {
            expanded = null
            return
        }
        expanded = binder
        binder.setExpanded(true)
        binder.onEvent(binder.content.question, FaqEventKinds.question)
        animator = ValueAnimator.ofFloat(0f, 180f).apply {
            duration = 200L
            addUpdateListener { binder.icon.rotation = it.animatedValue as Float }
            start()
        }
        // Posted, so the scroll runs after the current click has returned.
        scrollView.post { scrollView.smoothScrollTo(0, binder.container.top) }
    }
}
