package equalizer.bassbooster.volumebooster.soundeffect.setting.faq

/**
 * Colours of the FAQ answers: the answer text, an open action link and an action already done.
 */
class FaqStyle(
    @JvmField val textColor: Int,
    @JvmField val linkColor: Int,
    @JvmField val doneColor: Int,
)
