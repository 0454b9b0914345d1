package G8

import equalizer.bassbooster.volumebooster.soundeffect.setting.faq.event.FaqQuestion

/**
 * Content of one FAQ entry: its question, the question and answer texts, and the fix-it actions
 * offered under the answer (action tag and link text).
 */
open class p_2(
    @JvmField val question: FaqQuestion,
    @JvmField val title: Int,
    @JvmField val answer: Int,
    @JvmField val actions: List<Pair<String, Int>>,
)
