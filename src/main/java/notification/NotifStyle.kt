package notification

/**
 * Looks of the equalizer notification. Free1 is open to everyone, the Pro styles to subscribers.
 */
enum class NotifStyle(val id: Int, val isFree: Boolean) {
    Free1(0, true),
    Pro1(1, false),
    Pro2(2, false),
    Pro3(3, false);

    companion object {
        /** The style used when a Pro style is not available. */
        @JvmField
        val fallback = Free1

        @JvmStatic
        fun fromId(id: Int): NotifStyle? = entries.firstOrNull { it.id == id }
    }
}
