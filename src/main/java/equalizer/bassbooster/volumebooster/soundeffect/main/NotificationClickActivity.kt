/*
 * Handles a notification tap: sets the ad flag from playback state, forwards the tap's extras to
 * NotificationClickReceiver as a broadcast, then finishes without any transition.
 */
package equalizer.bassbooster.volumebooster.soundeffect.main

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.util.Log
import flags.AppFlags
import locator.ServiceLocator

class NotificationClickActivity: Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val playbackState = ServiceLocator.repository.currentState()
        val isPlaying = playbackState.count > 0
        // Ads show only when the state's count is zero or less; any positive count turns them off.
        AppFlags.showAds = !isPlaying

        // Any failure while building or sending the broadcast is only printed, so finish still
        // runs.
        runCatching {
            val intent = Intent(this, NotificationClickReceiver::class.java)
            intent.putExtras(this.intent)
            sendBroadcast(intent)

            Log.d("NotificationClickActivity", "sendBroadcast success.")
        }.onFailure {
            it.printStackTrace()
        }

        finish()
        overridePendingTransition(0, 0)
    }
}
