/*
 * Sends a Screen_PV analytics event tagged with the screen shown: Equalizer for protocol 0 and
 * Volume for any other value. The two companion instances are shared, reusable callbacks for those
 * screens.
 */
package app.action

import android.text.TextUtils
import app.support.AppUtils
import tracking.EventTracker

class ScreenViewAction(val protocol: Int) :
    Function0<Unit> {
    override fun invoke() {
        reportScreenView()
    }

    private fun reportScreenView() {
        when (protocol) {
            0 -> {
                // When AppUtils.application is null, no event is sent.
                AppUtils.application?.run {
                    if (TextUtils.isEmpty("action")) {
                        AppUtils.logAnalyticsEvent(this, "Screen_PV", null, true)
                    } else {
                        EventTracker.logEventParam("action", "Equalizer", this, "Screen_PV", true)
                    }
                }
            }
            else -> {
                AppUtils.application?.run {
                    if (TextUtils.isEmpty("action")) {
                        AppUtils.logAnalyticsEvent(this, "Screen_PV", null, true)
                    } else {
                        EventTracker.logEventParam("action", "Volume", this, "Screen_PV", true)
                    }
                }
            }
        }
    }

    companion object {
        @JvmField
        val EQUALIZER_SCREEN = ScreenViewAction(0)
        @JvmField
        val VOLUME_SCREEN = ScreenViewAction(1)
    }
}
