package app.feedback.handlers

import java.util.concurrent.ConcurrentHashMap

/**
 * Flags the feedback screen sets in memory when it hands over to the camera, the album or the mail
 * app.
 */
object PrefsStore {
    @JvmField
    val entries: MutableMap<String, Boolean> = ConcurrentHashMap()

    @JvmField
    val store: MutableMap<String, Boolean> = entries
}
