/*
 * Handles clicks on the theme unlock dialog and the theme settings screen, with the integer type
 * choosing the action and target cast to the dialog or activity that action needs. invoke is the
 * entry point: type 0 logs an analytics event, puts the ThemeUnlockDialog into a loading state,
 * and then shows, waits for or starts loading a rewarded video ad. Every other type passes the
 * clicked view to onIconClick. That method logs an event and then either dismisses the dialog
 * (type 1) or finishes the ThemeSettingActivity (any other type).
 */
package app.theme

import ads.VideoAd
import app.ads.wrapper.VideoAd as RewardedVideoLoader
import ads.bridge.RewardedAdLoadListener
import ads.admob.FullScreenCallback as LoaderAction
import android.text.TextUtils
import android.util.Log
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import app.config.RemoteConfig
import app.support.AppUtils
import com.bumptech.glide.e_2
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.rewarded.RewardedAd
import app.ads.setup.AdsConfigurer as CrashReporter
import equalizer.bassbooster.volumebooster.soundeffect.skin.ThemeSettingActivity
import java.lang.ref.WeakReference
import tracking.EventTracker

/**
 * Generic click handler lambda.
 * type=0: unlock (video) click in ThemeUnlockDialog
 * type=1: click cancel in ThemeUnlockDialog
 * any other type: click back in ThemeSettingActivity
 */
class ThemeClickHandler(
    val target: Any,
    val type: Int
) : Function1<Any, Unit> {

    /**
     * Only type 1 treats target as a ThemeUnlockDialog. Every other type, including 0 if this is
     * called directly, casts target to ThemeSettingActivity, so target must match the type or the
     * cast throws.
     */
    fun onIconClick(view: AppCompatImageView) {
        if (type == 1) {
            val app = AppUtils.application
            if (app != null) {
                if (TextUtils.isEmpty("action")) {
                    AppUtils.logAnalyticsEvent(app, "Themes", null, true)
                } else {
                    EventTracker.track("action", "Popup_Cancel", app, "Themes", true)
                }
            }
            val dialog = target as ThemeUnlockDialog
            dialog.dismissSafely()
        } else {
            val app = AppUtils.application
            if (app != null) {
                if (TextUtils.isEmpty("action")) {
                    AppUtils.logAnalyticsEvent(app, "Themes", null, true)
                } else {
                    EventTracker.track("action", "Back_Click", app, "Themes", true)
                }
            }
            val activity = target as ThemeSettingActivity
            activity.finish()
        }
    }

    override fun invoke(it: Any) {
        if (type == 0) {
            if (AppUtils.debugEnabled) Log.d("videoAd", "VideoAd:----unlock click")
            val app = AppUtils.application
            if (app != null) {
                if (TextUtils.isEmpty("action")) {
                    AppUtils.logAnalyticsEvent(app, "Themes", null, true)
                } else {
                    EventTracker.track("action", "Popup_Video_Click", app, "Themes", true)
                }
            }
            val dialog = target as ThemeUnlockDialog
            // The dialog is made non-cancelable and switched from its failure views to the loading
            // view while the ad is fetched.
            dialog.isCancelable = false
            dialog.unlockIcon?.setPadding(0, 0, 0, 0)
            dialog.retryIcon?.visibility = View.GONE
            dialog.failedIcon?.visibility = View.GONE
            dialog.failedText?.visibility = View.GONE
            dialog.loadingView?.visibility = View.VISIBLE
            val listener = dialog.listener
            if (listener != null) {
                val videoAd = VideoAd.companion.getAdManager()
                val context = listener.activity
                val config = RemoteConfig.limitPolicy
                if (config.getInstance().isAdEnabled()) {
                    videoAd.activity = WeakReference(context)
                    // There are three outcomes: a ready ad is shown at once, a load already
                    // running is told a show is pending, and otherwise a new load starts. That new
                    // load gets a timeout and has showWhenLoaded set, so the ad appears once it
                    // arrives.
                    if (videoAd.canShow(context)) {
                        videoAd.showAd()
                        videoAd.afterShow()
                    } else if (videoAd.loading) {
                        videoAd.onLoadingPending()
                    } else {
                        videoAd.startTimeout()
                        videoAd.timedOut = false
                        if (config.getInstance().isAdEnabled()) {
                            videoAd.loading = true
                            videoAd.showWhenLoaded = true
                            // The loader is created once per ad manager and reused afterwards, and
                            // it reports load results through the manager's callbackDispatcher.
                            if (videoAd.rewardedAd == null) {
                                val adUnitId = videoAd.getAdUnitId(context)
                                val newLoader = RewardedVideoLoader(adUnitId)
                                videoAd.rewardedAd = newLoader
                                newLoader.callback = videoAd.callbackDispatcher
                            }
                            val loader = videoAd.rewardedAd
                            if (loader != null) {
                                e_2.i(context)
                                // A request is sent only when the loader is idle and holds no ad,
                                // so repeated clicks do not stack loads. When the click limit is
                                // reached, the load is failed directly without sending a request.
                                if (!loader.loading && loader.rewardedAd == null) {
                                    val appContext = context.applicationContext
                                    if (loader.isClickLimitReached(appContext)) {
                                        loader.handleLoadFailed(appContext)
                                    } else {
                                        val builder = AdRequest.Builder()
                                        val retryAction = LoaderAction(loader, appContext, 2)
                                        val loadCallback = RewardedAdLoadListener(loader, appContext, retryAction)
                                        // loading ends up true only if RewardedAd.load was called
                                        // without throwing. An exception is reported and passed to
                                        // the callback, and it leaves loading false so a later
                                        // click can retry.
                                        var started = true
                                        try {
                                            loader.callback?.z(appContext)
                                            RewardedAd.load(context, loader.url, builder.build(), loadCallback)
                                        } catch (e: Exception) {
                                            loader.callback?.w(e.message)
                                            CrashReporter.reportError(appContext, e)
                                            started = false
                                        }
                                        loader.loading = started
                                    }
                                }
                            }
                        }
                    }
                }
            }
        } else if (type == 1) {
            // The clicked view must be an AppCompatImageView, or the cast throws
            // ClassCastException.
            onIconClick(it as AppCompatImageView)
        } else {
            onIconClick(it as AppCompatImageView)
        }
    }
}
