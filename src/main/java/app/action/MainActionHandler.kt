/*
 * Dispatches MainActivity clicks and Boolean results according to the kind code fixed at
 * construction. Kinds 0 and 2 take the clicked image view and open the sidebar or the theme
 * settings screen, and kind 1 logs a click and starts MellaBexActivity. Kinds 3 to 14 and any
 * higher code cast the argument to Boolean and run one branch of handleToggle. Several branches
 * save a value twice, into the ads preferences object and into the prefs store, and many show a
 * dialog through DialogManager with the activity's appConfig as dismiss listener.
 */
package app.action

import android.content.Intent
import android.text.TextUtils
import android.util.Log
import androidx.appcompat.widget.AppCompatImageView
import androidx.lifecycle.Lifecycle
import app.config.PlayerPreferences
import app.dialog.KeepAliveRefuseDialog
import app.dialog.MemoryLackDialog
import app.dialog.VolumeMaxDialog
import app.navigation.DialogManager
import app.navigation.HighlightGuideView
import app.permission.PermissionHelper
import app.playerdialog.RefusePermissionDialog
import app.rating.RateDialogHelper
import consent.ServiceConnectionHolder
import app.state.PermissionState
import app.support.AppUtils
import tracking.EventTracker
import app.ui.support.AppServiceLocator
import com.bumptech.glide.c_2
import com.bumptech.glide.e_2
import equalizer.bassbooster.volumebooster.soundeffect.R
import equalizer.bassbooster.volumebooster.soundeffect.border.MellaBexActivity
import equalizer.bassbooster.volumebooster.soundeffect.main.MainActivity
import equalizer.bassbooster.volumebooster.soundeffect.skin.ThemeSettingActivity
import java.util.Date

/**
 * One instance serves one kind; a different kind is created where another reaction is needed, as
 * branch 6 does when it hands a kind-5 handler to the popup dialog.
 */
class MainActionHandler(private val activity: MainActivity, private val kind: Int) : Function1<Any?, Unit> {
    override fun invoke(p1: Any?) {
        when (kind) {
            // The view is only cast here; onViewClick ignores it and branches on kind again.
            0 -> onViewClick(p1 as AppCompatImageView)
            1 -> {
                val application = AppUtils.application
                if (application != null) {
                    if (TextUtils.isEmpty("action")) {
                        AppUtils.logAnalyticsEvent(application, "EQ_Click", null, true)
                    } else {
                        EventTracker.logEvent("action", "EdgeLighting", application, "EQ_Click", true)
                    }
                }
                MellaBexActivity.Companion.start(activity)
            }
            2 -> onViewClick(p1 as AppCompatImageView)
            // Kinds 3 through 14 and any unlisted code all cast the argument to Boolean, so a
            // non-Boolean argument throws.
            3 -> handleToggle(p1 as Boolean)
            4 -> handleToggle(p1 as Boolean)
            5 -> handleToggle(p1 as Boolean)
            6 -> handleToggle(p1 as Boolean)
            7 -> handleToggle(p1 as Boolean)
            8 -> handleToggle(p1 as Boolean)
            9 -> handleToggle(p1 as Boolean)
            10 -> handleToggle(p1 as Boolean)
            11 -> handleToggle(p1 as Boolean)
            12 -> handleToggle(p1 as Boolean)
            13 -> handleToggle(p1 as Boolean)
            14 -> handleToggle(p1 as Boolean)
            else -> handleToggle(p1 as Boolean)
        }
    }

    /**
     * Kind 0 opens the sidebar; every other kind reaching here, which from invoke means kind 2,
     * opens theme settings.
     */
    private fun onViewClick(iv: AppCompatImageView) {
        when (kind) {
            0 -> {
                val application = AppUtils.application
                if (application != null) {
                    if (TextUtils.isEmpty("action")) {
                        AppUtils.logAnalyticsEvent(application, "EQ_Click", null, true)
                    } else {
                        EventTracker.logEvent("action", "Sidebar", application, "EQ_Click", true)
                    }
                }
                activity.setSidebarOpen(true)
            }
            else -> {
                val application = AppUtils.application
                if (application != null) {
                    if (TextUtils.isEmpty("action")) {
                        AppUtils.logAnalyticsEvent(application, "EQ_Click", null, true)
                    } else {
                        EventTracker.logEvent("action", "Themes", application, "EQ_Click", true)
                    }
                }
                val prefs = PlayerPreferences.preferenceManager.getAdsPrefs(activity)
                // Opening themes clears the pending skin guide flag in both the preferences object
                // and the store, as the skin guide branch also does after showing.
                prefs.skinGuidePending = false
                AppServiceLocator.getPrefsStore(prefs.context).putBoolean2(PlayerPreferences.KEY_SKIN_GUIDE_PENDING, false)
                // Request code 2843 is the value the activity receives back with the theme
                // screen's result.
                activity.startActivityForResult(Intent(activity, ThemeSettingActivity::class.java), 2843, null)
            }
        }
    }

    /**
     * Each branch reacts to a Boolean status for one kind; kinds 0 to 2 never reach this method
     * from invoke.
     */
    private fun handleToggle(status: Boolean) {
        when (kind) {
            3 -> {
                val prefs = PlayerPreferences.preferenceManager.getAdsPrefs(activity)
                // The crossfade setting is saved first, then c_2.E runs with the activity, and the
                // activity is given status combined with its own visibility, so a false status
                // always reports false.
                prefs.crossfadeEnabled = status
                AppServiceLocator.getPrefsStore(prefs.context).putBoolean2(PlayerPreferences.KEY_CROSSFADE_ENABLED, status)
                c_2.E(activity)
                val adShowed = status && activity.isVisible
                activity.onVisibilityChanged(adShowed)
            }
            4 -> {
                if (status) {
                    // A true status sets notificationPending before binding the service
                    // connection; false does nothing.
                    activity.notificationPending = true
                    ServiceConnectionHolder.getInstance().bind(activity)
                }
            }
            5 -> {
                if (status) {
                    // True requests the audio permission; a return value of 3 marks the shared
                    // permission state as blocked.
                    if (PermissionHelper.requestAudioPermission(0, 6, activity) == 3) {
                        PermissionState.blocked = true
                    }
                } else if (!activity.isFinishing() && !activity.isDestroyed()) {
                    // A set keepAliveFlag is consumed once: it is cleared and the notification
                    // request is skipped this time.
                    if (activity.keepAliveFlag) {
                        activity.keepAliveFlag = false
                    } else if (!PermissionHelper.hasNotificationPermission(activity)) {
                        val prefsStore3 = AppServiceLocator.getPrefsStore(activity)
                        // A stored long of 0 or less, which includes the default when the key is
                        // missing, or a rationale being due for the audio permissions, allows the
                        // notification request.
                        val last = prefsStore3.getLong(app.util2.AppUtils.decodeString("", ""), 0L)
                        if (last <= 0L || PermissionHelper.shouldShowRationale(activity, PermissionHelper.audioPermissions)) {
                            // If the activity is not yet resumed, the request is deferred by
                            // setting resumeActionPending rather than being made now.
                            val ls = activity.lifecycle.currentState >= Lifecycle.State.RESUMED
                            if (ls) {
                                PermissionHelper.requestNotificationPermission(6, activity)
                            } else {
                                activity.resumeActionPending = true
                            }
                        }
                    }
                }
            }
            6 -> {
                EventTracker.logState("loadPermissionS: action = ", status)
                if (status) {
                    // The popup dialog gets a kind-5 handler, so its Boolean result runs the
                    // permission logic of branch 5.
                    DialogManager.showDialog(AppServiceLocator.showPopupDialog(activity, MainActionHandler(activity, 5), activity.appConfig))
                }
            }
            7 -> {
                if (status) {
                    // The refuse-permission dialog uses MainActivityCallback kind 0, while the
                    // default branch uses kind 1 of the same class.
                    val mainActivityCallback = MainActivityCallback(activity, 0)
                    val refusePermissionDialog = RefusePermissionDialog(activity, mainActivityCallback, activity.appConfig)
                    refusePermissionDialog.initSheet()

                    DialogManager.showDialog(refusePermissionDialog)
                }
            }
            8 -> {
                if (status) {
                    val callback = MainPermissionCallback(activity)
                    val dismissListener = activity.appConfig
                    val keepAliveRefuseDialog = KeepAliveRefuseDialog(activity, callback, dismissListener)
                    keepAliveRefuseDialog.initSheet()
                    DialogManager.showDialog(keepAliveRefuseDialog)
                    if (AppUtils.debugEnabled) {
                        Log.d(activity.logTag, "show KeepAlivePermissionRefuseDialog")
                    }
                }
            }
            9 -> {
                if (status) {
                    ServiceConnectionHolder.getInstance().bind(activity)
                }
            }
            10 -> {
                if (status) {
                    val dismissListener = activity.appConfig
                    val memoryLackDialog = MemoryLackDialog(activity)
                    memoryLackDialog.initSheet()
                    // The dismiss listener is set after initSheet, since this dialog's constructor
                    // takes only the activity.
                    memoryLackDialog.setOnDismissListener(dismissListener)
                    DialogManager.showDialog(memoryLackDialog)
                }
            }
            11 -> {
                // Requires a true status and a live activity; otherwise only a debug log is
                // written.
                if (status && !activity.isFinishing() && !activity.isDestroyed()) {
                    try {
                        val res = activity.lifecycle.currentState >= Lifecycle.State.RESUMED
                        // When the lifecycle is below RESUMED, the current dialog is dismissed
                        // through DialogManager instead of showing the rate invite.
                        if (!res) {
                            if (AppUtils.debugEnabled) {
                                Log.d(activity.logTag, "ask_rate: invite rate not show, lifecycle not resumed")
                            }
                            DialogManager.dismissDialog(false)
                        } else {
                            if (AppUtils.debugEnabled) {
                                Log.d(activity.logTag, "ask_rate: invite rate true")
                            }
                            RateDialogHelper.showIfEligible(activity, activity.appConfig)
                        }
                    } catch (e: Exception) {
                        e_2.t("ask_rate", e)
                    }
                } else if (AppUtils.debugEnabled) {
                    Log.d(activity.logTag, "ask_rate: invite rate not show, conflict or destroy")
                }
            }
            12 -> {
                // The same guards as kind 11 apply: true status, a live activity, then a resumed
                // lifecycle.
                if (status && !activity.isFinishing() && !activity.isDestroyed()) {
                    try {
                        val res = activity.lifecycle.currentState >= Lifecycle.State.RESUMED
                        if (!res) {
                            if (AppUtils.debugEnabled) {
                                Log.d(activity.logTag, "rate: show rate not show, lifecycle not resumed")
                            }
                            DialogManager.dismissDialog(false)
                        } else {
                            if (AppUtils.debugEnabled) {
                                Log.d(activity.logTag, "rate: show rate true")
                            }
                            // Keep the stored rating timestamp strictly increasing
                            val stamp = System.currentTimeMillis()
                            // For example, with c_2.e at 1000 and a clock reading of 1000, the
                            // stamp becomes 1001 and c_2.e becomes 1001; a reading of 1500 is used
                            // as is and stored in c_2.e.
                            val finalStamp = if (stamp > c_2.e) {
                                c_2.e = stamp
                                stamp
                            } else {
                                val s = c_2.e + 1
                                c_2.e = s
                                s
                            }
                            if (AppUtils.debugEnabled) {
                                Log.d(activity.logTag, "rate: longRatingTimestamp: " + Date(finalStamp))
                            }
                            val prefs = PlayerPreferences.preferenceManager.getAdsPrefs(activity)
                            // The stamp is saved to the preferences object and the store before
                            // the rating dialog is shown, so it stays saved even if showing throws
                            // and is caught below.
                            prefs.ratingTimestamp = finalStamp
                            AppServiceLocator.getPrefsStore(prefs.context).putLong2(finalStamp, PlayerPreferences.KEY_RATING_TIMESTAMP)

                            RateDialogHelper.showDialog(activity, false, activity.appConfig)
                        }
                    } catch (e: Exception) {
                        e_2.t("rate", e)
                    }
                } else if (AppUtils.debugEnabled) {
                    Log.d(activity.logTag, "rate: show rate not show, conflict or destroy")
                }
            }
            13 -> {
                if (AppUtils.debugEnabled) {
                    Log.d(activity.logTag, "showSkinGuide:----action = " + status.toString() + " ")
                }
                if (status) {
                    // The skin guide shows only when the activity is visible, alive and resumed;
                    // in each other case the current dialog is dismissed.
                    if (!activity.isVisible || activity.isFinishing() || activity.isDestroyed()) {
                        DialogManager.dismissDialog(false)
                    } else {
                        val res2 = activity.lifecycle.currentState >= Lifecycle.State.RESUMED
                        if (!res2) {
                            DialogManager.dismissDialog(false)
                        } else {
                            if (AppUtils.debugEnabled) {
                                Log.d(activity.logTag, "showSkinGuide:----show  ")
                            }
                            // The bubble highlights the activity's borderAnimation, and its select
                            // listener is a kind-0 GuideMarginAdjuster, which leaves margins
                            // unchanged.
                            val skinGuideView = HighlightGuideView(activity, R.layout.layout_bubble_skin, 0, activity.appConfig, 4)
                            val highLight = activity.borderAnimation
                            skinGuideView.setHighLight(highLight)
                            skinGuideView.setOnSelectViewListener(GuideMarginAdjuster(activity, 0))
                            skinGuideView.showView()
                            // Once shown, the skin guide pending flag is cleared in both stores,
                            // and the view is kept in activity.guideView.
                            val prefs = PlayerPreferences.preferenceManager.getAdsPrefs(activity)
                            prefs.skinGuidePending = false
                            AppServiceLocator.getPrefsStore(prefs.context).putBoolean2(PlayerPreferences.KEY_SKIN_GUIDE_PENDING, false)

                            activity.guideView = skinGuideView
                        }
                    }
                }
            }
            14 -> {
                if (status) {
                    val dismissListener = activity.appConfig
                    val volumeMaxDialog = VolumeMaxDialog(activity)
                    volumeMaxDialog.initSheet()
                    volumeMaxDialog.setOnDismissListener(dismissListener)
                    DialogManager.showDialog(volumeMaxDialog)
                }
            }
            else -> {
                // Any kind above 14 shows the activity dialog with a kind-1 MainActivityCallback
                // when status is true.
                if (status) {
                    DialogManager.showDialog(AppServiceLocator.showActivityDialog(activity, MainActivityCallback(activity, 1), activity.appConfig))
                }
            }
        }
    }
}
