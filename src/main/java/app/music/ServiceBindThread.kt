package app.music

import app.music.ui.MusicServiceConnector

/** Binds the music controller service off the main thread. */
class ServiceBindThread(private val connector: MusicServiceConnector) : Thread() {
    override fun run() {
        connector.invoke()
    }
}
