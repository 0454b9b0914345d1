/*
 * Builds an FAQ entry's views once: the title goes into the question row, and an AnswerState is
 * added to the links frame. That state holds the answer text, one underlined link per action and
 * the yes/no row. Expanding shows the frame and refreshes the links, greying out and disabling
 * those whose request isDone reports as granted. Each tap on a link or on a yes/no button goes to
 * onEvent with this entry's question.
 */
package equalizer.bassbooster.volumebooster.soundeffect.setting.faq

import android.app.Activity
import android.content.ContextWrapper
import android.graphics.Paint
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import G8.p_2
import equalizer.bassbooster.volumebooster.soundeffect.R
import equalizer.bassbooster.volumebooster.soundeffect.setting.faq.event.FaqActionEvent
import equalizer.bassbooster.volumebooster.soundeffect.setting.faq.event.FaqEvent
import equalizer.bassbooster.volumebooster.soundeffect.setting.faq.event.FaqEventKinds
import equalizer.bassbooster.volumebooster.soundeffect.setting.faq.event.FaqQuestion

/**
 * One FAQ entry on screen: the question row, and under it the answer with its fix-it links and a
 * "did this help" row, shown while the entry is expanded.
 */
class FaqQuestionBinder(
    @JvmField val container: View,
    @JvmField val question: TextView,
    @JvmField val icon: ImageView,
    @JvmField val links: FrameLayout,
    @JvmField val content: p_2,
    @JvmField val onEvent: (FaqQuestion, FaqEvent) -> Unit,
    @JvmField val style: FaqStyle,
) {
    /**
     * Set once in init. refresh is called through it on every expand or collapse.
     */
    @JvmField
    var state: AnswerState? = null

    init {
        question.setText(content.title)
        var context = container.context
        // A view's context can be a wrapper around the activity, so the chain is unwrapped until
        // an Activity is found. If the chain ends without one, the cast below throws.
        while (context is ContextWrapper && context !is Activity) context = context.baseContext
        state = AnswerState(context as Activity).also { links.addView(it.root) }
    }

    fun setVisible(visible: Boolean) {
        container.visibility = if (visible) View.VISIBLE else View.GONE
    }

    fun setExpanded(expanded: Boolean) {
        links.visibility = if (expanded) View.VISIBLE else View.GONE
        // Refreshing on each toggle picks up grants made on a settings screen since the last
        // toggle.
        state?.refresh()
    }

    /**
     * The answer views; refresh marks the actions whose request is already granted.
     */
    inner class AnswerState(private val activity: Activity) {
        @JvmField
        val root = LinearLayout(activity).apply { orientation = LinearLayout.VERTICAL }
        /**
         * Pairs each action key with its link so refresh can recolour it.
         */
        private val actionViews = ArrayList<Pair<String, TextView>>()

        init {
            root.addView(TextView(activity).apply {
                setText(content.answer)
                setTextColor(style.textColor)
            })
            for ((action, label) in content.actions) {
                val link = TextView(activity).apply {
                    setText(label)
                    paintFlags = paintFlags or Paint.UNDERLINE_TEXT_FLAG
                    setPadding(0, 16, 0, 16)
                    setOnClickListener {
                        // The subscribe key opens nothing here, yet its tap is still reported like
                        // the others.
                        if (action != "subscribe_now") FaqActions.open(activity, action)
                        onEvent(content.question, FaqActionEvent(action))
                    }
                }
                actionViews.add(action to link)
                root.addView(link)
            }
            val helpful = LinearLayout(activity).apply { orientation = LinearLayout.HORIZONTAL }
            helpful.addView(TextView(activity).apply { setText(R.string.faq_helpful); setTextColor(style.textColor) })
            helpful.addView(answerButton(activity, R.string.faq_yes, FaqEventKinds.yes))
            helpful.addView(answerButton(activity, R.string.faq_no, FaqEventKinds.no))
            root.addView(helpful)
            // Run once here so the links already show their done state before the first expand.
            refresh()
        }

        private fun answerButton(activity: Activity, text: Int, event: FaqEvent) = TextView(activity).apply {
            setText(text)
            setTextColor(style.linkColor)
            setPadding(32, 0, 0, 0)
            setOnClickListener { onEvent(content.question, event) }
        }

        fun refresh() {
            for ((action, view) in actionViews) {
                val done = FaqActions.isDone(activity, action)
                view.setTextColor(if (done) style.doneColor else style.linkColor)
                // A disabled link no longer fires its click. Keys that isDone does not know, such
                // as the subscription ones, stay enabled.
                view.isEnabled = !done
            }
        }
    }
}
