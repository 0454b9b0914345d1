package locator

import android.content.Context
import android.media.AudioManager
import android.os.Build
import app.support.AppUtils

/**
 * Shared objects looked up by the notification entry points.
 */
object ServiceLocator {
    @JvmField
    val repository = PlaybackRepository()
}

/** How many audio playbacks are running; count is 0 when nothing plays. */
class PlaybackState(val count: Int)

class PlaybackRepository {
    fun currentState(): PlaybackState {
        val context = AppUtils.application ?: return PlaybackState(0)
        val audioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager? ?: return PlaybackState(0)
        return if (Build.VERSION.SDK_INT >= 26) {
            PlaybackState(audioManager.activePlaybackConfigurations.size)
        } else {
            PlaybackState(if (audioManager.isMusicActive) 1 else 0)
        }
    }
}
