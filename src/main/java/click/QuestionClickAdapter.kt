package click

import equalizer.bassbooster.volumebooster.soundeffect.setting.faq.FaqQuestionBinder

/**
 * Kind 1: a click anywhere on an FAQ row opens or closes that row.
 */
class QuestionClickAdapter(
    @JvmField val kind: Int,
    @JvmField val action: (FaqQuestionBinder) -> Unit,
    @JvmField val binder: FaqQuestionBinder,
) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        action(binder)
    }
}
