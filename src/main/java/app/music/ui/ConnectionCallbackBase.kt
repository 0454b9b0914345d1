package app.music.ui

import android.os.Bundle
import app.util2.AppUtils
import equalizer.bassbooster.volumebooster.soundeffect.music.MusicControllerFragment

/**
 * The music panel's end of the player connection: the notification-listener service, its
 * media-session callback and the compat browser report track changes here.
 */
class ConnectionCallbackBase(@JvmField val fragment: MusicControllerFragment) {

    /** The bundle holds the title and the artist under the keys the service puts them with. */
    fun onMetadataUpdate(bundle: Bundle) {
        fragment.onMusicMetadata(bundle.getString(TITLE_KEY), bundle.getString(ARTIST_KEY))
    }

    companion object {
        @JvmField val TITLE_KEY: String = AppUtils.decodeString("", "")
        @JvmField val ARTIST_KEY: String = AppUtils.decodeString("", "")
    }
}
