/*
 * Routes clicks from the rating dialogs to their actions, chosen by kind: kinds 0 and 1 come from
 * an AskRateDialog, and any other kind comes from a RateDialog's text view. On the ask-rate
 * dialog, when its request is present, kind 0 marks the request handled and opens the rate dialog,
 * while kind 1 opens the feedback screen; both log an event tagged with the stored session id and
 * then dismiss. On the rate dialog, the chosen rating is saved and either leads on to the store or
 * opens feedback, and the dialog is then dismissed.
 */
package app.rating

import android.content.Intent
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import tracking.EventTracker
import app.config.PlayerPreferences
import app.util.LocaleFocusHelper
import app.dialog2.BaseBottomSheetDialog
import app.feedback.FeedbackHelper
import app.support.AppUtils
import app.task.ActivityRunnable
import app.ui.support.AppServiceLocator

class RateClickHandler(
    val target: BaseBottomSheetDialog,
    val kind: Int,
) : (Any?) -> Unit {

    fun onClick(view: View) {
        when (kind) {
            0 -> {
                val dlg = target as AskRateDialog
                val req = dlg.listener
                if (req != null) {
                    // Marks the shared flag so that any holder of the same Ref.BooleanRef sees the
                    // positive answer.
                    req.handled.element = true
                    val ctx = req.activity
                    // Passing true as isFromExitFlow means showDialog neither logs this show nor
                    // raises the repeat count.
                    RateDialogHelper.showDialog(ctx, true, req.dismissListener)
                    // For a stored session id of 2, the label is AskRate2_Good.
                    val eventValue = "AskRate" + PlayerPreferences.preferenceManager.getAdsPrefs(ctx).getAudioSessionId() + "_Good"
                    AppUtils.application?.let {
                        if (TextUtils.isEmpty("action")) {
                            AppUtils.logAnalyticsEvent(it, "Rate", null, true)
                        } else {
                            EventTracker.logEvent("action", eventValue, it, "Rate", true)
                        }
                    }
                }
                dlg.dismiss()
            }
            else -> {
                // Reached for kind 1, which is the negative answer.
                val dlg = target as AskRateDialog
                val req = dlg.listener
                if (req != null) {
                    val ctx = req.activity
                    // The stored app locale is passed only when one was saved, and null is passed
                    // otherwise.
                    app.util2.AppUtils.openFeedbackScreen(ctx, if (LocaleFocusHelper.hasStoredLanguage(ctx)) LocaleFocusHelper.getAppLocale(ctx) else null)
                    val eventValue = "AskRate" + PlayerPreferences.preferenceManager.getAdsPrefs(ctx).getAudioSessionId() + "_NotReally"
                    AppUtils.application?.let {
                        if (TextUtils.isEmpty("action")) {
                            AppUtils.logAnalyticsEvent(it, "Rate", null, true)
                        } else {
                            EventTracker.logEvent("action", eventValue, it, "Rate", true)
                        }
                    }
                }
                dlg.dismiss()
            }
        }
    }

    fun onTextClick(v: AppCompatTextView) {
        val dlg = target as RateDialog
        // The store page opens only for a rating of exactly 5.
        if (dlg.rating == 5) {
            val ctx = dlg.activity
            val url = "https://play.google.com/store/apps/details?id=" + ctx.packageName
            // Prefer the Play Store app, fall back to any handler of the link
            try {
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                intent.setPackage("com.android.vending")
                ctx.startActivity(intent)
            } catch (e: Exception) {
                e.printStackTrace()
                try {
                    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    ctx.startActivity(intent)
                } catch (e2: Exception) {
                    e2.printStackTrace()
                }
            }
        }
        val cb = dlg.callback
        if (cb != null) {
            val rating = dlg.rating
            val params = cb.params
            val preferenceManager = PlayerPreferences.preferenceManager
            val activity = params.activity
            val prefs = preferenceManager.getAdsPrefs(activity)
            // The rating is kept both on the prefs object and in the prefs store under
            // lastRatingKey.
            prefs.lastRating = rating
            AppServiceLocator.getPrefsStore(prefs.context).putInt2(rating, PlayerPreferences.lastRatingKey)
            if (rating == 5) {
                // A rating of 5 posts ActivityRunnable with kind 2 to the main looper after 300 ms
                // instead of opening feedback.
                Handler(Looper.getMainLooper()).postDelayed(ActivityRunnable(activity, 2), 300L)
            } else {
                app.util2.AppUtils.openFeedbackScreen(activity, if (LocaleFocusHelper.hasStoredLanguage(activity)) LocaleFocusHelper.getAppLocale(activity) else null)
            }
            // When enabled, the event is logged as AskRate_<rating>, for example AskRate_4;
            // otherwise the rating goes to FeedbackHelper, together with the repeat count while
            // that count is at most 3.
            if (params.enabled) {
                val eventValue = "AskRate_$rating"
                AppUtils.application?.let {
                    if (TextUtils.isEmpty("action")) {
                        AppUtils.logAnalyticsEvent(it, "Rate", null, true)
                    } else {
                        EventTracker.logEvent("action", eventValue, it, "Rate", true)
                    }
                }
            } else {
                FeedbackHelper.logRating(rating)
                val count = preferenceManager.getAdsPrefs(activity).getRepeatCount()
                if (count <= 3) {
                    FeedbackHelper.logRatingWithCount(rating, count)
                }
            }
        }
        dlg.dismiss()
    }

    /**
     * Kinds 0 and 1 both go to onClick, which tells them apart by kind again; p1 must be a View
     * there and an AppCompatTextView otherwise, or the cast throws.
     */
    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> onClick(p1 as View)
            1 -> onClick(p1 as View)
            else -> onTextClick(p1 as AppCompatTextView)
        }
    }
}
