package app.channel

/**
 * A channel together with the handler told about elements it could not deliver.
 */
class ChannelHolder(@JvmField val callback: ((Any?) -> Unit)?)
