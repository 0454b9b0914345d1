package app.host

import app.bridge.SettingsProvider

/**
 * The host API the engine's channels call into; set once the engine is started.
 */
object HostApiRegistry {
    var api: SettingsProvider? = null
}
