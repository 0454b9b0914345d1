/*
 * No-argument callback whose kind picks one of two actions. Kinds 0 to 2 need the context to be a
 * FragmentActivity. If that activity is finishing or destroyed they show a short message through
 * d_2.P; otherwise the fragment shows its player chooser. Any other kind binds the context to
 * MusicControllerService and records the connection and the bind result on the fragment. The
 * context-only constructor fixes the kind at 3, so instances built with it always take the binding
 * path.
 */
package app.music.ui

import android.content.Context
import android.content.Intent
import android.support.v4.media.ServiceConnectionHandler
import android.util.Log
import androidx.fragment.app.FragmentActivity
import com.bumptech.glide.d_2
import app.support.AppUtils
import equalizer.bassbooster.volumebooster.soundeffect.R
import equalizer.bassbooster.volumebooster.soundeffect.music.MusicControllerFragment
import equalizer.bassbooster.volumebooster.soundeffect.music.service.MusicControllerService
import app.navigation.ContextUtil
import kotlin.jvm.internal.Lambda

class MusicServiceConnector private constructor(
    @JvmField val kind: Int,
    @JvmField val fragment: MusicControllerFragment,
    @JvmField val context: Context,
) : Lambda<Unit>(0), () -> Unit {

    constructor(context: Context, fragment: MusicControllerFragment) : this(3, fragment, context)

    constructor(activity: FragmentActivity, fragment: MusicControllerFragment, kind: Int) : this(kind, fragment, activity)

    fun perform() {
        when (kind) {
            0, 1, 2 -> {
                // Throws ClassCastException if a kind 0 to 2 instance wraps a context that is not
                // a FragmentActivity.
                val activity = (context as FragmentActivity)
                if (activity.isFinishing || activity.isDestroyed) {
                    val message = fragment.getString(R.string.music_player_cannot_open_gpt)
                    d_2.P(activity, message, 0, 6)
                } else {
                    fragment.showPlayerChooser(activity)
                }
            }
            else -> {
                // A new connection is stored on the fragment before binding, so the fragment holds
                // the same object that bindService receives.
                fragment.serviceConnection = ServiceConnectionHandler(fragment, 3)
                val intent = Intent(context, MusicControllerService::class.java)
                // BIND_AUTO_CREATE creates the service if it is not running; bound records whether
                // the bind request was accepted.
                fragment.bound = context.bindService(intent, fragment.serviceConnection!!, Context.BIND_AUTO_CREATE)
                val msg = "mIsConnected = ${fragment.bound}"
                if (AppUtils.debugEnabled) {
                    Log.d("bindService", msg)
                }
            }
        }
    }

    override fun invoke() {
        perform()
    }
}
