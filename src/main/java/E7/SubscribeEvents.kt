package E7

/**
 * Picks the event name for the opener the paywall came from. The six suppliers stand for the
 * openers sidebar, FAQ, notification style, splash, guide and any other, in that order; a missing
 * supplier logs nothing for its opener.
 */
object SubscribeEvents {
    private val OPENERS = listOf("sidebar", "faq", "notif_style", "splash", "guide")

    @JvmStatic
    fun buildEventName(
        subFrom: String,
        sidebar: (() -> String?)?,
        faq: (() -> String?)?,
        notifStyle: (() -> String?)?,
        splash: (() -> String?)?,
        guide: (() -> String?)?,
        other: (() -> String?)?,
    ): String? {
        val suppliers = listOf(sidebar, faq, notifStyle, splash, guide, other)
        val slot = OPENERS.indexOf(subFrom).let { if (it < 0) suppliers.size - 1 else it }
        return suppliers[slot]?.invoke()
    }
}
