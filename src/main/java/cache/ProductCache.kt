package cache

import java.util.concurrent.ConcurrentHashMap

/**
 * Values the app keeps in memory for the paywall, by key.
 */
object ProductCache {
    @JvmField
    val entries: MutableMap<String, String> = ConcurrentHashMap()
}
