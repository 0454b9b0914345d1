/*
 * Bundles unrelated jobs in one class whose untyped fields change meaning with the constructor.
 * Built from an activity, it may hold a Vibrator for a buzz gated by a preference; holding a
 * Visualizer, it reports and tears down capture. Built from an OkHttp request and response, it
 * keeps that pair. As a consent-form listener, it reads vibrator as a ServiceConnectionHolder and
 * instance as a FormLoadFailedListener. Methods cast the fields directly, so each must follow the
 * constructor whose types it expects. The companion adds a stateless HTTP cache check and a static
 * slot.
 */
package audio

import app.action.FormLoadFailedListener
import android.content.Context
import android.media.audiofx.Visualizer
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator
import androidx.fragment.app.FragmentActivity
import com.bumptech.glide.c_2
import com.bumptech.glide.d_2
import com.bumptech.glide.e_2
import com.google.android.ump.ConsentForm
import com.google.android.ump.UserMessagingPlatform
import app.config.PlayerPreferences
import consent.ServiceConnectionHolder
import equalizer.bassbooster.volumebooster.soundeffect.main.MainActivity
import equalizer.bassbooster.volumebooster.soundeffect.splash.SplashActivity
import app.consent.ConsentHolder
import java.net.HttpURLConnection
import okhttp3.Request
import okhttp3.Response
import app.permission.PermissionHelper
import app.support.AppUtils

class AudioEffectManager : UserMessagingPlatform.OnConsentFormLoadSuccessListener {
    @JvmField
    var instance: Any? = null
    /**
     * Holds a Vibrator, Visualizer, Response or ServiceConnectionHolder depending on setup, and
     * the methods below cast it to the type they expect.
     */
    @JvmField
    var vibrator: Any? = null
    // The visualizer's capture listener, while vibrator holds the visualizer.
    @JvmField
    var varActivity: Any? = null

    constructor()

    constructor(context: FragmentActivity) {
        this.instance = context
        // The Vibrator is fetched only when d_2.f returns 0 for the first vibrate permission;
        // otherwise the field stays null and vibrate does nothing.
        if (d_2.f(context, PermissionHelper.vibratePermissions[0]) == 0) {
            vibrator = (instance as Context).getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
        }
    }

    constructor(request: Request, response: Response) {
        this.instance = request
        this.vibrator = response
    }

    fun isEnabled(): Boolean = vibrator is Visualizer && (vibrator as Visualizer).enabled

    fun release() {
        // Any failure while disabling or releasing is logged, including a field that is not a
        // Visualizer, and the field is cleared anyway so a second call does nothing.
        if (vibrator != null) {
            try {
                (vibrator as Visualizer).enabled = false
                (vibrator as Visualizer).setDataCaptureListener(null, 0, false, false)
                (vibrator as Visualizer).release()
            } catch (e: Exception) {
                e_2.t("VisualizerManager", e)
            }
            vibrator = null
        }
    }

    /**
     * Vibrates with a fixed waveform when vibration is enabled.
     *
     * @param repeat Index in the waveform to repeat from, or -1 to play it once
     */
    fun vibrate(repeat: Int) {
        val canVibrate = PlayerPreferences.preferenceManager.getAdsPrefs((instance as Context)).isNormalizeEnabled()
        val vibrator = this.vibrator as Vibrator?
        if (vibrator != null && canVibrate) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // Timings start with an off period, so each cycle waits 300 ms and then buzzes for
                // 100 ms; repeat 0 loops until cancelled, and -1 plays once.
                vibrator.vibrate(VibrationEffect.createWaveform(longArrayOf(300, 100), repeat))
            } else {
                vibrator.vibrate(longArrayOf(300, 100), repeat)
            }
        }
    }

    companion object {
        /** Whether the response may be stored in the HTTP cache. */
        @JvmStatic
        fun isCacheable(request: Request, response: Response): Boolean {
            // 302 and 307 are cacheable only with an Expires header, a max-age, public or private,
            // and unlisted codes return false. For example, a bare 302 with max-age -1 returns
            // false.
            when (response.code) {
                HttpURLConnection.HTTP_OK, 203, 204, 300, 301, HttpURLConnection.HTTP_NOT_FOUND, 405, 410, 414, 501, 308 -> {
                }
                HttpURLConnection.HTTP_MOVED_TEMP, 307 -> {
                    if (response.header("Expires") == null && response.cacheControl.maxAgeSeconds == -1 && !response.cacheControl.isPublic && !response.cacheControl.isPrivate) return false
                }
                else -> return false
            }
            // A no-store directive on either the request or the response vetoes caching, even for
            // a 200.
            return !response.cacheControl.noStore && !request.cacheControl.noStore
        }

        @JvmField
        var sharedInstance: AudioEffectManager? = null
    }

    override fun onConsentFormLoadSuccess(consentForm: ConsentForm) {
        (vibrator as ServiceConnectionHolder).form = consentForm
        if (instance != null) {
            val g = instance as FormLoadFailedListener

            val num: Int = g.mode
            val obj = g.activity

            // Mode 0 casts the listener's activity to MainActivity and any other mode to
            // SplashActivity; apart from that cast, both branches log, set adConsent and refresh
            // consentGranted from d_2.y.
            when (num) {
                0 -> {
                    AppUtils.logError("onFormLoaded")
                    PlayerPreferences.preferenceManager.getAdsPrefs(obj as MainActivity).adConsent = true
                    ConsentHolder.consentGranted = d_2.y(obj)
                }
                else -> {
                    AppUtils.logError("onFormLoaded")
                    PlayerPreferences.preferenceManager.getAdsPrefs(obj as SplashActivity).adConsent = true
                    ConsentHolder.consentGranted = d_2.y(obj)
                }
            }
        }
    }

}
