/*
 * Reacts to service binding with one ServiceConnection whose behavior is chosen by the integer
 * type given at construction, with target cast to whatever object that type expects. For type 2 it
 * hands a MainActivity the NotificationService obtained through a ServiceBinder, shows its
 * notification, and reapplies or displays the saved booster volume. For any type other than 0, 1
 * or 2 it gives a MusicControllerFragment its MusicControllerService and registers a media session
 * and a RemoteController. On disconnect, that same branch clears the fragment's service and helper
 * references.
 */
package android.support.v4.media

import android.content.ComponentName
import android.content.Context
import android.content.ServiceConnection
import android.media.AudioManager
import android.media.RemoteController
import android.os.IBinder
import android.util.Log
import app.action.LoudnessController
import app.config.PlayerPreferences
import app.support.AppUtils
import com.bumptech.glide.e_2
import equalizer.bassbooster.volumebooster.soundeffect.main.MainActivity
import equalizer.bassbooster.volumebooster.soundeffect.main.NotificationService
import equalizer.bassbooster.volumebooster.soundeffect.music.MusicControllerFragment
import equalizer.bassbooster.volumebooster.soundeffect.music.service.MusicControllerService
import app.navigation.ServiceBinder
import room.IMultiInstanceInvalidationService
import room.InvalidationServiceProxy

class ServiceConnectionHandler(
    val target: Any,
    val type: Int
) : ServiceConnection {

    fun isActive(tag: String): Boolean {
        c_2.w(target)
        throw NullPointerException()
    }

    override fun onServiceConnected(name: ComponentName?, service: IBinder?) {
        if (type == 0) {
            Thread.currentThread()
            c_2.w(target)
            throw NullPointerException()
        } else if (type == 1) {
            target as AppUtils
            if (service != null) {
                val local = service.queryLocalInterface("androidx.room.IMultiInstanceInvalidationService")
                if (local !is IMultiInstanceInvalidationService) {
                    InvalidationServiceProxy().remote = service
                }
            }
            throw NullPointerException()
        } else if (type == 2) {
            val activity = target as MainActivity
            val binder = service as ServiceBinder
            // The value from serviceRef.get() is cast as nullable, so a null result leaves
            // notificationService null and skips showNotification.
            val notifService = binder.serviceRef.get() as NotificationService?
            activity.notificationService = notifService
            notifService?.showNotification()

            // When the state was restored, the saved volume is pushed straight to the loudness
            // controller once and the flag is cleared. Later connections then take the else path
            // and only move the knob to the saved value.
            if (activity.restoredBoosterState) {
                activity.restoredBoosterState = false
                LoudnessController.lock.getBillingHelper().setLoudness(
                    PlayerPreferences.preferenceManager.getAdsPrefs(activity).volume
                )
            } else {
                val progress = PlayerPreferences.preferenceManager.getAdsPrefs(activity).volume
                activity.findBoosterFragment()?.setKnobProgress(progress, true)
                val msg = "onServiceConnected: progress = $progress"
                if (AppUtils.debugEnabled) Log.d(activity.logTag, msg)
            }
        } else {
            val binder = service as ServiceBinder
            val fragment = target as MusicControllerFragment
            val mcService = binder.serviceRef.get() as MusicControllerService
            fragment.musicService = mcService
            mcService.listener = fragment.musicHelper

            var mediaSessionRegistered: Boolean
            try {
                // A registration that throws is logged and counted as not registered, so setup
                // still continues with the RemoteController.
                mediaSessionRegistered = mcService.registerMediaSession()
            } catch (e: Exception) {
                e_2.t("MusicControllerService", e)
                mediaSessionRegistered = false
            }

            val rc = RemoteController(mcService, mcService)
            mcService.remoteController = rc
            rc.setArtworkConfiguration(400, 400)

            val am = mcService.getSystemService(Context.AUDIO_SERVICE) as AudioManager?
            if (am != null) {
                try {
                    // The two results are ORed: if registerMediaSession throws (false) and
                    // registerRemoteController returns true, the flag becomes true and the
                    // controller is kept. Only when both fail is it dropped, and if AudioManager
                    // is null this check is skipped and the controller stays assigned.
                    mediaSessionRegistered = mediaSessionRegistered or am.registerRemoteController(mcService.remoteController)
                } catch (e: Exception) {
                    e_2.t("MusicControllerService", e)
                }
                if (!mediaSessionRegistered) {
                    mcService.remoteController = null
                }
            }
        }
    }

    override fun onServiceDisconnected(name: ComponentName?) {
        if (type == 0) {
            Thread.currentThread()
            c_2.w(target)
            throw NullPointerException()
        } else if (type == 1) {
            target as AppUtils
            throw NullPointerException()
        } else if (type == 2) {
            // Nothing to release for the notification service
        } else {
            val fragment = target as MusicControllerFragment
            // Both references are cleared so the fragment no longer reaches a service that has
            // gone away.
            fragment.musicService = null
            fragment.musicHelper = null
        }
    }
}
