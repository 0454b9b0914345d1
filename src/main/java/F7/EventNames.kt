package F7

/**
 * Names of the subscription events. A name is the opener's prefix and the action, for example
 * "Sidebar_SubscribeYear_Click"; each numbered supplier stands for one opener and one action.
 */
internal object EventNames {
    val PREFIXES = arrayOf("Sidebar", "Faq", "NotifStyle", "Splash", "Guide", "Other")

    fun name(slot: Int, action: String): String = PREFIXES[slot - 1] + "_" + action
}

/**
 * Event names for the screen shown, cancel, yearly and exit-offer purchases and the exit offer.
 */
class EventNameSource(@JvmField val index: Int) : () -> String? {
    override fun invoke(): String? = when (index) {
        0 -> EventNames.name(1, "Subscribe_Show")
        1, 2 -> EventNames.name(index + 4, "SubscribeMon_Success")
        in 3..7 -> EventNames.name(index - 1, "Cancel_Click")
        8, 9, 10 -> EventNames.name(index - 7, "SubscribeYear_Success")
        11 -> EventNames.name(2, "Subscribe_Show")
        12, 13, 14 -> EventNames.name(index - 8, "SubscribeYear_Success")
        in 15..20 -> EventNames.name(index - 14, "ExitSubscribe_Success")
        21 -> EventNames.name(1, "ExitSubscribe_Show")
        22 -> EventNames.name(3, "Subscribe_Show")
        in 23..27 -> EventNames.name(index - 21, "ExitSubscribe_Show")
        else -> null
    }
}

/**
 * Event names for the screen shown, the subscribe clicks and monthly purchases.
 */
class EventNameSupplier(@JvmField val index: Int) : () -> String? {
    override fun invoke(): String? = when (index) {
        3 -> EventNames.name(4, "Subscribe_Show")
        in 5..10 -> EventNames.name(index - 4, "ExitSubscribe_Click")
        11, 12, 13 -> EventNames.name(index - 10, "SubscribeYear_Click")
        14 -> EventNames.name(5, "Subscribe_Show")
        15, 16, 17 -> EventNames.name(index - 11, "SubscribeYear_Click")
        in 18..23 -> EventNames.name(index - 17, "SubscribeMon_Click")
        24 -> EventNames.name(6, "Subscribe_Show")
        in 25..28 -> EventNames.name(index - 24, "SubscribeMon_Success")
        else -> null
    }
}
