/*
 * Handles a Boolean result for audio settings in one of two modes chosen by kind. With kind 0,
 * true computes new audio flags, stores them in the ads preferences object and in the prefs store,
 * then runs onGranted; false runs onDenied. Any other kind shows a WarnVolumeDialog on true and
 * does nothing on false. That dialog's callback is a kind-0 copy of this handler with the same
 * arguments, so the flags are written when the dialog passes it a true result.
 */
package app.action

import android.media.AudioManager
import app.config.PlayerPreferences
import app.dialog.WarnVolumeDialog
import app.dispatch.MultiHandler
import app.navigation.DialogManager
import app.ui.support.AppServiceLocator
import com.bumptech.glide.d_2
import equalizer.bassbooster.volumebooster.soundeffect.main.MainActivity

class AudioSettingsHandler(private val activity: MainActivity, private val flags: Int, private val audioWrapper: MultiHandler, private val onGranted: Function0<Unit?>, private val onDenied: Function0<Unit?>, private val kind: Int) : Function1<Any?, Unit> {
    /**
     * The argument is cast to Boolean in both branches, so a non-Boolean result throws
     * ClassCastException.
     */
    override fun invoke(p1: Any?) {
        when(kind) {
            0 -> handleAudioResult(p1 as Boolean)
            else -> handleAudioResult(p1 as Boolean)
        }
    }

    private fun handleAudioResult(granted: Boolean) {
        when(kind) {
            0 -> {
                if (granted) {
                    val prefs = PlayerPreferences.preferenceManager.getAdsPrefs(activity)
                    val audioMgr = audioWrapper.target as AudioManager
                    // The base bit is 1 when d_2.z reports true for the AudioManager and 16
                    // otherwise, OR-ed into the incoming flags; for example flags 4 gives 5 or 20.
                    // The cast above throws if the wrapper's target is not an AudioManager.
                    val newFlags = (if (d_2.z(audioMgr)) 1 else 16) or flags
                    prefs.audioFlags = newFlags
                    AppServiceLocator.getPrefsStore(prefs.context).putInt2(newFlags, PlayerPreferences.KEY_AUDIO_FLAGS)

                    onGranted.invoke()
                } else {
                    onDenied.invoke()
                }
            }
            else -> {
                if (granted) {
                    val cb = AudioSettingsHandler(activity, flags, audioWrapper, onGranted, onDenied, 0)
                    val dismissListener = activity.appConfig
                    val dialog = WarnVolumeDialog(activity, cb, dismissListener)
                    dialog.initSheet()
                    DialogManager.showDialog(dialog)
                }
            }
        }
    }
}
