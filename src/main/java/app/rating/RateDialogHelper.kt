/*
 * Shows the two rating dialogs through DialogManager and keeps their counters in the ads
 * preferences. Both entry points first ask the remote limit policy, and when it refuses they call
 * the listener's onDismiss(null) and return without showing anything. The ask-rate path raises the
 * stored session id by one and stores a strictly increasing show time. The rate path, unless it
 * comes from the exit flow, logs the view and raises the repeat count. Each new value is written
 * both to the prefs object and to the prefs store.
 */
package app.rating

import android.app.Activity
import android.text.TextUtils
import tracking.EventTracker
import app.config.PlayerPreferences
import app.config.RemoteConfig
import app.dialog2.DismissListener
import app.navigation.DialogDismissListener
import app.navigation.DialogManager
import app.settings.sidebar.DialogDismissHandler
import app.support.AppUtils
import app.ui.support.AppServiceLocator
import equalizer.bassbooster.volumebooster.soundeffect.main.MainActivity
import kotlin.jvm.internal.Ref

/**
 * This class presents the Rate Dialogs.
 */
object RateDialogHelper {

    /**
     * Shows the ask-rate dialog when the limit policy allows it and records
     * the show time and show count.
     */
    fun showIfEligible(activity: MainActivity, listener: DialogDismissHandler?) {
        if (!RemoteConfig.limitPolicy.getInstance().isRateUsOpened()) {
            listener?.onDismiss(null)
            return
        }

        // A fresh flag is made for each show and shared with the request, so the click handler can
        // mark it.
        val handledFlag = Ref.BooleanRef()

        DialogManager.showDialog(
            AskRateDialog(activity, RateRequest(handledFlag, activity, listener))
        )

        // Update values
        val preferences = PlayerPreferences.preferenceManager.getAdsPrefs(activity)
        val now = System.currentTimeMillis()
        // Keep the stored time strictly increasing
        val last = com.bumptech.glide.c_2.e
        // If the clock has not passed the last value, one is added to that value instead; for
        // example, last 1000 and now 1000 store 1001.
        val newValue = if (now > last) {
            com.bumptech.glide.c_2.e = now
            now
        } else {
            val bumped = last + 1
            com.bumptech.glide.c_2.e = bumped
            bumped
        }
        preferences.rateShownTime = newValue
        preferences.context.let {
            AppServiceLocator.getPrefsStore(it).putLong2(newValue, PlayerPreferences.KEY_RATE_SHOWN_TIME)
        }

        // The session id is raised after the dialog is queued, and the new value names the
        // page-view event; for example, 3 gives AskRate3_PV.
        val updatedSession = preferences.getAudioSessionId() + 1
        preferences.audioSessionId = updatedSession
        preferences.context.let {
            AppServiceLocator.getPrefsStore(it).putInt2(updatedSession, PlayerPreferences.audioSessionIdKey)
        }

        val trackingLabel: String = "AskRate" + updatedSession + "_PV"

        AppUtils.application?.let {
            if (TextUtils.isEmpty("action")) {
                AppUtils.logAnalyticsEvent(it, "Rate", null, true)
            } else {
                EventTracker.logEvent("action", trackingLabel, it, "Rate", true)
            }
        }
    }

    /**
     * Shows the rate dialog when the limit policy allows it.
     *
     * @param isFromExitFlow when {@code true}, the show is neither logged nor counted.
     * @param defaultListener notified at once when the dialog is not allowed; may be {@code null}.
     */
    fun showDialog(
        activity: Activity,
        isFromExitFlow: Boolean,
        defaultListener: DialogDismissListener?,
    ) {
        // When the policy refuses, any non-null listener must be a DialogDismissHandler for the
        // cast that follows, or it throws.
        if (!RemoteConfig.limitPolicy.getInstance().isRateUsOpened()) {
            (defaultListener as DialogDismissHandler?)?.onDismiss(null)
            return
        }
        val request: RateParams = RateParams(activity, isFromExitFlow, defaultListener)
        val req = RateRequest2(request)
        val dialog = RateDialog(activity, req)
        // The dismiss listener gets the same RateParams that the dialog's request holds.
        dialog.setOnDismissListener(DismissListener(request, 10))
        DialogManager.showDialog(dialog)

        if (!isFromExitFlow) {
            AppUtils.application?.let {
                if (TextUtils.isEmpty("action")) {
                    AppUtils.logAnalyticsEvent(it, "Rate", null, true)
                } else {
                    EventTracker.logEvent("action", "Rate_PV", it, "Rate", true)
                }
            }

            val preferences = PlayerPreferences.preferenceManager
            val repeatCount = preferences.getAdsPrefs(activity).getRepeatCount()
            val updatedCount = repeatCount + 1
            // Per-count events are logged only for the first three shows, giving Rate_PV_1 through
            // Rate_PV_3, while the stored count keeps rising past 3.
            if (updatedCount <= 3) {
                val trackingLabel: String = "Rate_PV_$updatedCount"
                AppUtils.application?.let {
                    if (TextUtils.isEmpty("action")) {
                        AppUtils.logAnalyticsEvent(it, "Rate", null, true)
                    } else {
                        EventTracker.logEvent("action", trackingLabel, it, "Rate", true)
                    }
                }
            }
            val prefs = preferences.getAdsPrefs(activity)
            prefs.repeatCount = updatedCount
            prefs.context.let {
                AppServiceLocator.getPrefsStore(it).putInt2(updatedCount, PlayerPreferences.repeatCountKey)
            }
        }
    }
}
