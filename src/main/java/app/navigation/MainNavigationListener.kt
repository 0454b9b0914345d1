/*
 * Handles clicks on a highlight guide view. Kind 0 passes control to the host's selectListener,
 * which must be a GuideMarginAdjuster, and branches on that adjuster's own kind to act on the
 * activity it holds. Adjuster kind 0 closes MainActivity's guide. Kind 1 logs a start click and
 * advances PreInstallGuideActivity. Kind 2 logs the same click and calls checkAndShowAd on
 * SplashPrivacyActivity. Any other adjuster kind calls handleResult(true) on SplashLanActivity.
 * Each branch casts the context to one activity type, so a mismatched pairing throws
 * ClassCastException.
 */
package app.navigation

import app.config.PlayerPreferences
import android.app.Application
import android.text.TextUtils
import app.action.GuideMarginAdjuster
import tracking.EventTracker
import app.handler.BaseActivity
import kotlin.jvm.functions.Function1
import app.support.AppUtils
import equalizer.bassbooster.volumebooster.soundeffect.main.MainActivity
import equalizer.bassbooster.volumebooster.soundeffect.splash.guide.PreInstallGuideActivity
import equalizer.bassbooster.volumebooster.soundeffect.splash.guide.SplashPrivacyActivity
import equalizer.bassbooster.volumebooster.soundeffect.splash.lan.SplashLanActivity

class MainNavigationListener(
    val host: HighlightGuideView,
    val kind: Int,
) : Function1<Any?, Unit> {
    
    override fun invoke(o: Any?) {
        when (kind) {
            0 -> {
                val listener = host.selectListener
                // With no listener set, a kind 0 click does nothing at all, and the guide is not
                // dismissed.
                if (listener != null) {
                    // The cast requires the listener to be a GuideMarginAdjuster; any other
                    // listener type throws.
                    val m = listener as GuideMarginAdjuster
                    val a2 = m.kind
                    val b1: BaseActivity = m.context
                    when (a2) {
                        0 -> {
                            val activity = b1 as MainActivity
                            val guide = activity.guideView
                            if (guide != null) {
                                guide.dismissView()
                            }
                            // The reference is cleared after dismissal, so a repeated click finds
                            // null and skips dismissView.
                            activity.guideView = null
                        }
                        1 -> {
                            val c1: Application? = AppUtils.application
                            if (c1 != null) {
                                // The checked string is a non-empty literal, so
                                // "Guide_Start_Click" goes through trackAction.
                                if (TextUtils.isEmpty("action")) {
                                    AppUtils.logAnalyticsEvent(c1, "NewUser", null, true)
                                } else {
                                    EventTracker.trackAction("action", "Guide_Start_Click", c1, "NewUser", true)
                                }
                            }
                            PreInstallGuideActivity.navigateNext(b1 as PreInstallGuideActivity, false)
                        }
                        2 -> {
                            val c1: Application? = AppUtils.application
                            if (c1 != null) {
                                if (TextUtils.isEmpty("action")) {
                                    AppUtils.logAnalyticsEvent(c1, "NewUser", null, true)
                                } else {
                                    EventTracker.trackAction("action", "Guide_Start_Click", c1, "NewUser", true)
                                }
                            }
                            val activity = b1 as SplashPrivacyActivity
                            val s = PlayerPreferences.preferenceManager
                            // For kind 2 the click is logged before checkAndShowAd runs.
                            activity.checkAndShowAd()
                        }
                        else -> {
                            val activity = b1 as SplashLanActivity
                            val state = SplashLanActivity.state
                            activity.handleResult(true)
                        }
                    }
                }
            }
            else -> {
                // Any host kind other than 0 dismisses the guide directly without consulting
                // selectListener.
                host.dismissView()
            }
        }
    }
}
