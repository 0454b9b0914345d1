/*
 * Handles two controls on SplashLanActivity. Mode 0 logs Language_Back under Sidebar and finishes
 * the activity. Any other mode calls navigateNext(true) and logs nothing.
 */
package app.lang

import app.support.AppUtils
import android.text.TextUtils
import androidx.appcompat.widget.AppCompatImageView
import equalizer.bassbooster.volumebooster.soundeffect.splash.lan.SplashLanActivity
import tracking.EventTracker

class LanguageBackClick(
    val activity: SplashLanActivity,
    val mode: Int
) : Function1<AppCompatImageView, Unit> {
    override fun invoke(v: AppCompatImageView) {
        when (mode) {
            0 -> {
                val application = AppUtils.application
                if (application != null) {
                    if (TextUtils.isEmpty("action")) {
                        AppUtils.logAnalyticsEvent(application, "Sidebar", null, true)
                    } else {
                        EventTracker.track("action", "Language_Back", application, "Sidebar", true)
                    }
                }
                activity.finish()
            }
            else -> {
                activity.navigateNext(true)
            }
        }
    }
}
