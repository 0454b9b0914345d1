package equalizer.bassbooster.volumebooster.soundeffect.setting.faq.event

/**
 * Something the user did on an FAQ answer.
 */
abstract class FaqEvent

/**
 * The user tapped the answer's fix-it action.
 */
class FaqActionEvent(@JvmField val action: String) : FaqEvent()

/**
 * Back from a fix-it action: whether what it asked for is now granted.
 */
class FaqResultEvent(@JvmField val action: String, @JvmField val granted: Boolean) : FaqEvent()

/**
 * The plain events: the question was opened, the answer helped or did not, anything else.
 */
object FaqEventKinds {
    private class Kind(val name: String) : FaqEvent() {
        override fun toString(): String = name
    }

    @JvmField val question: FaqEvent = Kind("question")
    @JvmField val yes: FaqEvent = Kind("yes")
    @JvmField val no: FaqEvent = Kind("no")
    @JvmField val other: FaqEvent = Kind("other")
}
