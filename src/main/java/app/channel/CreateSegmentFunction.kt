/*
 * Creates the segment for id, linked after prev and sharing its channelId, which must be non-null.
 */
package app.channel

internal object CreateSegmentFunction : Function2<Long, ChannelSegment<Any>, ChannelSegment<Any>> {
    override fun invoke(id: Long, prev: ChannelSegment<Any>): ChannelSegment<Any> =
        ChannelSegment(id, prev, prev.channelId!!, 0)
}
