package app.channel

/**
 * Marks a channel slot that holds no element yet.
 */
object ChannelSentinel {
    @JvmField
    val NO_VALUE = Any()
}
