/*
 * Turns one Function1 class into many small click and formatting callbacks. The constructor
 * captures a target object and an id, and invoke runs the branch for that id. Most branches cast
 * the captured object to a dialog, activity or view, then dismiss, finish, click or launch
 * something, and often record an event through EventTracker. Branch 3 also searches the package
 * manager for a system file manager to open, and falls back to the home screen. Branches 13 to 15
 * return a string built from the argument and the captured object. The last branch opens the
 * feedback dialog on a FeedbackHolder's activity.
 */
package app.dialog

import app.support.AppUtils
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.text.TextUtils
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.fragment.app.FragmentActivity
import app.config.PlayerPreferences
import app.feedback.handlers.FeedbackState
import app.permission.PermissionHelper
import app.playerdialog.AllowPermissionDialog
import app.util.LocaleFocusHelper
import equalizer.bassbooster.volumebooster.soundeffect.main.equalizer.EqEditActivity
import equalizer.bassbooster.volumebooster.soundeffect.music.PermissionGuideActivity
import equalizer.bassbooster.volumebooster.soundeffect.producelib.TermsOfUseActivity
import equalizer.bassbooster.volumebooster.soundeffect.splash.guide.PreInstallGuideActivity
import equalizer.bassbooster.volumebooster.soundeffect.splash.guide.SplashPrivacyActivity
import feedback.FeedbackDialog
import feedback.ui.FeedbackHolder
import ltd.zank.feedback.FeedbackActivity
import tracking.EventTracker
import java.util.Locale

/**
 * The type that instance must have depends on id, and a mismatch fails with ClassCastException at
 * the as cast, so each id must be paired with its matching object.
 */
class ActionClickHandler(
    val instance: Any?,
    val id: Int
) : Function1<Any?, Any?> {
    /**
     * Only branches 4, 10, 13, 14 and 15 read v; every branch except 13 to 15 ends by returning
     * Unit.
     */
    override fun invoke(v: Any?): Any? {
        when (id) {
            0 -> {
                // A null instance makes the safe call skip the click.
                val btn = instance as AppCompatImageView?
                btn?.performClick()
            }
            1 -> {
                (instance as VolumeMaxDialog).dismiss()
                val application = AppUtils.application
                if (application != null) {
                    if (TextUtils.isEmpty("action")) {
                        AppUtils.logAnalyticsEvent(application, "Warn_Limit", null, true)
                    } else {
                        EventTracker.track("action", "SystemMax_OK", application, "Warn_Limit", true)
                    }
                }
            }
            2 -> {
                val dialog = instance as KeepAliveDialog
                dialog.checked = true
                dialog.dismiss()
                // The mode picks the event name: protect mode gives Permission1_Allow, otherwise
                // Permission2_Allow.
                val event = "Permission${if (dialog.isProtectMode) "1" else "2"}_Allow"
                val application = AppUtils.application
                if (application != null) {
                    if (TextUtils.isEmpty("action")) {
                        AppUtils.logAnalyticsEvent(application, "Permission_KeepLive", null, true)
                    } else {
                        EventTracker.track("action", event, application, "Permission_KeepLive", true)
                    }
                }
            }
            3 -> {
                val dlg = instance as MemoryLackDialog
                dlg.dismiss()
                val application = AppUtils.application
                if (application != null) {
                    if (TextUtils.isEmpty("action")) {
                        AppUtils.logAnalyticsEvent(application, "Insufficient", null, true)
                    } else {
                        EventTracker.track("action", "Insufficient_FreeUp", application, "Insufficient", true)
                    }
                }
                // The dialog's activity supplies the PackageManager and starts the intents below.
                val ctx = dlg.activity
                // Any exception from the queries or from starting the home intent is printed and
                // swallowed, so the dialog stays dismissed and nothing opens.
                try {
                    val browse = Intent(Intent.ACTION_GET_CONTENT).apply {
                        type = "*/*"
                        addCategory(Intent.CATEGORY_OPENABLE)
                    }
                    val pm = ctx.packageManager
                    val candidates = pm
                        .queryIntentActivities(browse, PackageManager.MATCH_DEFAULT_ONLY)
                    // One package can expose several activities for this intent, and the set makes
                    // sure each package is scored only once.
                    val seen = HashSet<String>()
                    var bestPkg: String? = null
                    // Pick a system file manager: names mentioning "file" and the system flag raise the score.
                    for (ri in candidates) {
                        val ai = ri.activityInfo ?: continue
                        val pkg = ai.packageName
                        if (TextUtils.isEmpty(pkg) || !seen.add(pkg)) continue
                        // Trace: a system package x.filemanager whose activity name lacks file
                        // scores 10 + 40 = 50 and is picked. A system com.android package with one
                        // match gets 10 + 40 - 1 = 49, so it needs both matches to reach 59. A
                        // non-system app reaches at most 20 and never qualifies.
                        var score = 0
                        if (pkg.lowercase(Locale.ROOT).contains("file")) score += 10
                        val name = ai.name
                        if (name != null && name.lowercase(Locale.getDefault()).contains("file")) score += 10
                        val flags = ai.applicationInfo?.flags ?: 0
                        if (flags and ApplicationInfo.FLAG_SYSTEM != 0) score += 40
                        if (pkg.startsWith("com.android")) score -= 1
                        // The loop stops at the first package reaching 50, so query order decides
                        // between several qualifying apps.
                        if (score >= 50) { bestPkg = pkg; break }
                    }
                    // If no package qualified, bestPkg is still null and control goes straight to
                    // the home fallback.
                    if (!TextUtils.isEmpty(bestPkg)) {
                        val launch = Intent(Intent.ACTION_MAIN).apply {
                            addCategory(Intent.CATEGORY_LAUNCHER)
                            setPackage(bestPkg)
                        }
                        // A failure while resolving or starting the file manager is printed, and
                        // control falls through to the home screen.
                        try {
                            val launchers = pm
                                .queryIntentActivities(launch, 0)
                            // Only the package's first launcher activity is used; an empty result
                            // also falls through to home.
                            if (launchers.size > 0) {
                                val launchAi = launchers[0].activityInfo
                                if (launchAi != null) {
                                    // Setting the class makes the intent explicit for the resolved
                                    // activity.
                                    launch.setClassName(launchAi.packageName, launchAi.name)
                                    launch.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                    ctx.startActivity(launch)
                                    // Returning here skips the home fallback once the file manager
                                    // has started.
                                    return Unit
                                }
                            }
                        } catch (e: Exception) { e.printStackTrace() }
                    }
                    // Fall back to the home screen.
                    val home = Intent(Intent.ACTION_MAIN).apply {
                        // Assigning flags replaces the whole flag set with CLEAR_TOP.
                        flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                        addCategory(Intent.CATEGORY_HOME)
                    }
                    ctx.startActivity(home)
                } catch (e: Exception) { e.printStackTrace() }
            }
            4 -> {
                val clear = v as AppCompatImageView
                val field = instance as AppCompatEditText
                // Clearing the text and then selecting 0..0 leaves an empty field with the caret
                // at the start.
                field.setText("")
                field.setSelection(0, 0)
            }
            5 -> {
                val c = instance as RenameDialog
                // A null callback skips the confirm step, but the dialog is dismissed either way.
                c.callback?.onConfirm()
                c.dismissSafely()
            }
            6 -> {
                (instance as EqEditActivity).finish()
            }
            7 -> {
                (instance as PermissionGuideActivity).finish()
            }
            8 -> {
                val d = instance as AllowPermissionDialog
                d.shown = true
                d.dismiss()
                val application = AppUtils.application
                if (application != null) {
                    if (TextUtils.isEmpty("action")) {
                        AppUtils.logAnalyticsEvent(application, "Permission_Player", null, true)
                    } else {
                        EventTracker.track("action", "Allow_Allow", application, "Permission_Player", true)
                    }
                }
            }
            9 -> {
                (instance as TermsOfUseActivity).finish()
            }
            10 -> {
                // v carries the new toggle state; false leaves preferences and permissions
                // untouched.
                val enabled = v as Boolean
                if (enabled) {
                    val act = instance as FragmentActivity
                    PlayerPreferences.preferenceManager.getAdsPrefs(act).setGaplessEnabled(true)
                    // Only a result of 3 from the permission request sets
                    // LocaleFocusHelper.initialized; any other result leaves it as it was.
                    val r2 = PermissionHelper.requestAudioPermission(101, 4, act)
                    if (r2 == 3) {
                        LocaleFocusHelper.initialized = true
                    }
                }
            }
            // Branches 11 and 12 record the same NewUser event. Branch 11 then advances the
            // pre-install guide, and branch 12 lets the privacy screen check for an ad.
            11 -> {
                val application = AppUtils.application
                if (application != null) {
                    if (TextUtils.isEmpty("action")) {
                        AppUtils.logAnalyticsEvent(application, "NewUser", null, true)
                    } else {
                        EventTracker.track("action", "Guide_Start_Click", application, "NewUser", true)
                    }
                }
                PreInstallGuideActivity.onNextClicked(instance as PreInstallGuideActivity, true)
            }
            12 -> {
                val application = AppUtils.application
                if (application != null) {
                    if (TextUtils.isEmpty("action")) {
                        AppUtils.logAnalyticsEvent(application, "NewUser", null, true)
                    } else {
                        EventTracker.track("action", "Guide_Start_Click", application, "NewUser", true)
                    }
                }
                (instance as SplashPrivacyActivity).checkAndShowAd()
            }
            13 -> {
                // Formats one element for a collection's text. An element that is the collection
                // itself prints as a placeholder instead of recursing into the collection's own
                // toString, and a null v gives the string null.
                return if (v === instance as AbstractCollection<*>) "(this Collection)" else v.toString()
            }
            14 -> {
                val child = v as String
                val host = instance as String
                // Prefixes the captured string: host ab with child c gives abc.
                return host + child
            }
            15 -> {
                val rng = v as IntRange
                // The range is inclusive at both ends, so instance hello with 1..3 gives ell; a
                // range past the end throws.
                return (instance as CharSequence).substring(rng)
            }
            else -> {
                // Inside with, activity refers to the holder's activity, which must be a
                // FeedbackActivity.
                with (instance as FeedbackHolder) {
                    val act = activity as FeedbackActivity
                    val current = act.presenter
                    // A new dialog is made only when none is stored or the stored one is not
                    // added, so repeated clicks do not stack dialogs while one is showing.
                    if (current == null || !current.isAdded) {
                        val dlg = FeedbackDialog()
                        dlg.state = FeedbackState(act)
                        // The stored presenter is what the check above reads on the next click.
                        act.presenter = dlg
                        dlg.show(act.supportFragmentManager,
                            app.util2.AppUtils.decodeString("", ""))
                    }
                }
            }
        }
        return Unit
    }
}
