/*
 * Runs a three-page onboarding pager for pre-install new users and logs view and click events as
 * the user moves through it. Pages advance from the start button or the bubble guide through
 * onNextClicked. On the last page it either plays a full-screen ad loading animation or opens
 * MainActivity and finishes. initViews fixes the player mode and starts the native ad load,
 * initListeners binds views and the pager callback, and onResume reloads ads or shows the bubble
 * guide. onDestroy undoes the handler posts, the pager callback and the full ad listener that the
 * other methods set up.
 */
package equalizer.bassbooster.volumebooster.soundeffect.splash.guide

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewpager2.widget.ViewPager2
import com.airbnb.lottie.LottieAnimationView
import equalizer.bassbooster.volumebooster.soundeffect.R
import equalizer.bassbooster.volumebooster.soundeffect.ad.openad.LoadingActivity
import equalizer.bassbooster.volumebooster.soundeffect.main.MainActivity
import ltd.zank.common.core.activity.PolicyActivity
import app.action.GuideMarginAdjuster
import ads.FullAdContainer
import ads.PreInstallGuideNativeAd
import app.support.AppUtils
import app.dialog2.BaseEdgeToEdgeActivity
import app.ad.openad.AdCallbackDispatcher
import v4.ViewClickBinder
import config.PlayerMode
import app.config.PlayerPreferences
import app.config.PrefKeys
import app.config.RemoteConfig
import app.callbacks.DebugConfigStore
import app.guide.GuideClickListener
import app.guide.GuidePagerAdapter
import app.guide.GuideStepRunnable
import app.dialog.ActionClickHandler
import app.navigation.HighlightGuideView
import app.ui.support.ForegroundState
import app.util.LocaleFocusHelper
import referrer.ReferrerStore
import app.bridge.FlutterAnalytics
import app.theme.ThemeActivityCallbacks
import tracking.EventTracker

class PreInstallGuideActivity : BaseEdgeToEdgeActivity() {

    /**
     * Hidden by onAdLoadEnd; onPause copies whether it is still visible into
     * LocaleFocusHelper.initialized.
     */
    var nativeAdLoadingView: View? = null
    /**
     * Hosts the native ad: showNativeAd makes it visible, and onResume hides it again after an ad
     * click.
     */
    var adLayout: ViewGroup? = null
    /**
     * Assigned in initListeners, so it is null before that; onNextClicked treats a null pager as
     * page 0.
     */
    @JvmField
    var viewPager: ViewPager2? = null
    /**
     * The three indicators are kept in page order, so pageChangeCallback can match each one's list
     * index to the selected position.
     */
    var indicator1: View? = null
    var indicator2: View? = null
    var indicator3: View? = null
    var startButton: AppCompatTextView? = null

    /**
     * When true at onResume, the native ad is destroyed and reloaded instead of preloading the
     * full ad and showing the bubble guide.
     */
    @JvmField
    var adClicked = false
    /**
     * Read from the intent extra and saved and restored under the same key; onResume clears it
     * before showing the guide, so the guide is shown once.
     */
    var showBubbleGuide = false
    var guideView: HighlightGuideView? = null
    @JvmField
    var awaitingAdResult = false
    /**
     * Follows the selected page through pageChangeCallback; initViews logs the first-page view
     * only while it is 0.
     */
    @JvmField
    var currentPage = 0

    /**
     * Set when the full ad loading starts, from a per-process timestamp that never repeats.
     */
    @JvmField
    var startMillis = 0L
    /**
     * Runs on the main looper; onDestroy removes every pending post, so the delayed
     * GuideStepRunnable cannot fire after destruction.
     */
    @JvmField
    val handler = Handler(Looper.getMainLooper())
    @JvmField
    val minDisplayMillis = 3000L

    /**
     * Added to the full ad's listeners on the last page and removed again in onDestroy.
     */
    val adListener = ThemeActivityCallbacks(this, 2)
    /**
     * Installed as the native ad delegate in initViews, before any load starts.
     */
    val adCallbackDispatcher = AdCallbackDispatcher(this, 8)
    // Marks the indicator of the selected page, as the privacy guide does.
    val pageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
        // Example: position 1 gives indicator2 the solid background, and indicator1 and indicator3
        // get the faded one.
        override fun onPageSelected(position: Int) {
            currentPage = position
            val indicators = listOf(indicator1, indicator2, indicator3)
            indicators.forEachIndexed { index, indicator ->
                indicator?.setBackgroundResource(
                    if (index == position) R.drawable.shape_bg_2f81bd_r1 else R.drawable.shape_bg_2f81bd_a30_r1
                )
            }
        }
    }

    companion object {
        const val DEFAULT_INDEX = 0

        @JvmStatic
        fun onNextClicked(activity: PreInstallGuideActivity, fromClick: Boolean) {
            val viewPager = activity.viewPager
            val currentItem = viewPager?.currentItem ?: 0
            val debugConfigStore = DebugConfigStore.prefStore
            // A current item outside 0 to 2 matches no branch, so nothing happens.
            when (currentItem) {
                0 -> {
                    activity.viewPager?.setCurrentItem(1)
                    if (fromClick) {
                        debugConfigStore.getAnalyticsTracker(activity)
                        if (ReferrerStore.getInstallType() == 2) {
                            val context = AppUtils.application
                            if (context != null) {
                                if (TextUtils.isEmpty("action")) {
                                    AppUtils.logAnalyticsEvent(context, "Preinstall_NewUser", null, true)
                                } else {
                                    EventTracker.logEventWithParam("action", "Guide1_Next_Click", context, "Preinstall_NewUser", true)
                                }
                            }
                        }
                    }
                }
                1 -> {
                    activity.viewPager?.setCurrentItem(2)
                    if (fromClick) {
                        debugConfigStore.getAnalyticsTracker(activity)
                        if (ReferrerStore.getInstallType() == 2) {
                            val context = AppUtils.application
                            if (context != null) {
                                if (TextUtils.isEmpty("action")) {
                                    AppUtils.logAnalyticsEvent(context, "Preinstall_NewUser", null, true)
                                } else {
                                    EventTracker.logEventWithParam("action", "Guide2_Next_Click", context, "Preinstall_NewUser", true)
                                }
                            }
                        }
                    }
                }
                2 -> {
                    if (fromClick) {
                        debugConfigStore.getAnalyticsTracker(activity)
                        if (ReferrerStore.getInstallType() == 2) {
                            val context = AppUtils.application
                            if (context != null) {
                                if (TextUtils.isEmpty("action")) {
                                    AppUtils.logAnalyticsEvent(context, "Preinstall_NewUser", null, true)
                                } else {
                                    EventTracker.logEventWithParam("action", "Guide3_Start_Click", context, "Preinstall_NewUser", true)
                                }
                            }
                        }
                    }
                    val fullAdContainer = FullAdContainer
                    // The ad must be both ready and available; if either check fails, the user
                    // goes straight to MainActivity.
                    if (fullAdContainer.getAd().isReady(activity) && fullAdContainer.getAd().isAvailable(activity)) {
                        // Hides the bottom group so the loading animation takes the place of the
                        // buttons; the !! throws if the layout lacks these views.
                        activity.findViewById<View>(R.id.group_guide_bottom)!!.visibility = View.INVISIBLE
                        val adLoadingView = activity.findViewById<LottieAnimationView>(R.id.loading_full_view)!!
                        val adLoadingLayoutParams = adLoadingView.layoutParams as ConstraintLayout.LayoutParams
                        val isLongScreen = app.util3.AppUtils.isLongScreen(adLoadingView.context)
                        debugConfigStore.getAnalyticsTracker(adLoadingView.context)
                        val storedValue = FlutterAnalytics.userProperties[app.util2.AppUtils.decodeString("", "")] as String?
                        val isAdjustAd = app.util2.AppUtils.decodeString("", "") != storedValue

                        EventTracker.logFlag("isAdjustAd: ", isAdjustAd)
                        // The bottom margin is chosen from two flags. Example: a long screen with
                        // isAdjustAd true uses dp_68, and a short screen with it false uses dp_15.
                        val marginPx = if (isLongScreen && isAdjustAd) {
                            com.bumptech.glide.d_2.m(adLoadingView.context, R.dimen.dp_68)
                        } else if (isLongScreen && !isAdjustAd) {
                            com.bumptech.glide.d_2.m(adLoadingView.context, R.dimen.dp_42)
                        } else if (!isLongScreen && isAdjustAd) {
                            com.bumptech.glide.d_2.m(adLoadingView.context, R.dimen.dp_48)
                        } else {
                            com.bumptech.glide.d_2.m(adLoadingView.context, R.dimen.dp_15)
                        }
                        adLoadingLayoutParams.bottomMargin = marginPx

                        // The params are assigned back so the view is laid out again with the new
                        // margin.
                        adLoadingView.layoutParams = adLoadingLayoutParams
                        // Mirrors the animation horizontally for right-to-left locales.
                        adLoadingView.scaleX = if (LocaleFocusHelper.isRtl(activity)) -1f else 1f
                        adLoadingView.playAnimation()
                        adLoadingView.visibility = View.VISIBLE
                        // After the remote-config delay, GuideStepRunnable runs with this activity
                        // and 0.
                        activity.handler.postDelayed(
                            GuideStepRunnable(activity, 0),
                            RemoteConfig.limitPolicy.getInstance().getGuideFullLoadingTimeMs(),
                        )
                        // Keeps the recorded timestamp strictly increasing between calls
                        val currentTime = System.currentTimeMillis()
                        val lastTimestamp = com.bumptech.glide.c_2.e
                        // Example: if the stored stamp is 1000 and the clock also reads 1000, the
                        // stored stamp and startMillis both become 1001.
                        activity.startMillis = if (currentTime > lastTimestamp) {
                            com.bumptech.glide.c_2.e = currentTime
                            currentTime
                        } else {
                            val incremented = lastTimestamp + 1
                            com.bumptech.glide.c_2.e = incremented
                            incremented
                        }
                        // The listener is attached only after the loading view is shown.
                        fullAdContainer.getAd().addListener(activity.adListener)
                    } else {
                        // MainActivity is opened and this activity finishes.
                        activity.navigateToMain()
                    }
                }
            }
        }

        // The bubble guide's confirm button moves on like the start button, without the click event
        @JvmStatic
        fun navigateNext(activity: PreInstallGuideActivity, fromClick: Boolean) {
            // Passes fromClick through unchanged, so the caller decides whether click events are
            // logged.
            onNextClicked(activity, fromClick)
        }

        @JvmStatic
        fun applyStartButtonBackground(activity: PreInstallGuideActivity, button: View?) {
            // Sets the faded background, the same drawable used for unselected indicators.
            button?.setBackgroundResource(R.drawable.shape_bg_2f81bd_a30_r1)
        }

        @JvmStatic
        fun onAdLoadEnd(activity: PreInstallGuideActivity) {
            activity.nativeAdLoadingView?.visibility = View.GONE
            val nativeAdContainer = PreInstallGuideNativeAd.getAd()
            if (nativeAdContainer.nativeAd != null && nativeAdContainer.shouldShow(activity)) {
                activity.showNativeAd(activity)
            }
        }
    }

    override fun getLayoutResId(): Int = R.layout.activity_preinstall_guide

    override fun getTopViewId(): Int? = R.id.cl_content

    override fun initViews() {
        val preferenceLocator = PlayerPreferences.preferenceManager
        // Raises the stored player mode to 2 when it is below GUIDE's ordinal; a higher mode is
        // never lowered.
        if (preferenceLocator.getAdsPrefs(this).getPlayerMode() < PlayerMode.GUIDE.ordinal) {
            preferenceLocator.getAdsPrefs(this).setPlayerMode(2)
        }

        // Missing extras or a missing key give false.
        showBubbleGuide =
            intent.extras?.getBoolean(PrefKeys.getFirstKey()) ?: false

        AppUtils.application?.let {
            if (TextUtils.isEmpty("action")) {
                AppUtils.logAnalyticsEvent(it, "Screen_PV", null, true)
            } else {
                EventTracker.logEventWithParam("action", "GuidePage_PV", it, "Screen_PV", true)
            }
        }
        AppUtils.application?.let {
            if (TextUtils.isEmpty("action")) {
                AppUtils.logAnalyticsEvent(it, "NewUser", null, true)
            } else {
                EventTracker.logEventWithParam("action", "Guide_PV", it, "NewUser", true)
            }
        }
        val nativeAdContainer = PreInstallGuideNativeAd.getAd()
        PreInstallGuideNativeAd.delegate = adCallbackDispatcher
        // Loads only when showing is allowed and no ad is held yet, so a native ad that is already
        // loaded is reused.
        if (nativeAdContainer.shouldShow(this) && nativeAdContainer.nativeAd == null) {
            nativeAdContainer.loadAd(this)
        }
        DebugConfigStore.prefStore.getAnalyticsTracker(this)
        // The first-page view event is logged only for install type 2 on page 0.
        if (ReferrerStore.getInstallType() == 2 && currentPage == 0) {
            app.util2.AppUtils.trackPreinstallEvent("Guide1_PV")
        }
    }

    override fun initListeners() {
        // The adapter and callback are set here; the callback is unregistered in onDestroy.
        viewPager = findViewById(R.id.vp_guide)
        viewPager?.adapter = GuidePagerAdapter(this)
        viewPager?.registerOnPageChangeCallback(pageChangeCallback)
        indicator1 = findViewById(R.id.indicator1)
        indicator2 = findViewById(R.id.indicator2)
        indicator3 = findViewById(R.id.indicator3)
        adLayout = findViewById(R.id.ad_layout)
        nativeAdLoadingView = findViewById(R.id.native_ad_loading)
        nativeAdLoadingView?.let {
            val loadingView = it.findViewById<LottieAnimationView>(R.id.loading_native_full_view)
            // Mirrors the native loading animation for right-to-left locales.
            loadingView?.scaleX = if (LocaleFocusHelper.isRtl(this)) -1f else 1f
        }
        startButton = findViewById(R.id.bt_start)
        startButton?.let { button ->
            ViewClickBinder.bind(button, ActionClickHandler(this, 11))
        }

        intent.extras?.getBoolean(app.util2.AppUtils.decodeString("", ""))
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        // Overrides the value initViews read from the intent, so a recreated activity keeps the
        // state saved at teardown.
        showBubbleGuide = savedInstanceState.getBoolean(PrefKeys.getFirstKey())
    }

    override fun onResume() {
        super.onResume()
        // The flag is cleared first so the next resume takes the normal path. Swiping is
        // re-enabled, and the old native ad is destroyed before a fresh one is loaded.
        if (adClicked) {
            adClicked = false
            viewPager?.setUserInputEnabled(true)
            adLayout?.visibility = View.GONE
            val nativeAdContainer = PreInstallGuideNativeAd.getAd()
            nativeAdContainer.destroyAd(this); nativeAdContainer.loadAd(this)
        } else {
            // Preloads the full ad on every normal resume, so it may be ready by the last page.
            FullAdContainer.getAd().loadAd(this)
            showBubbleGuide.let {
                // The bubble needs a visible start button to highlight; otherwise the flag stays
                // set for a later resume.
                if (it && startButton?.visibility == View.VISIBLE) {
                    showBubbleGuide = false
                    // The guide view is built once and reused on later resumes.
                    if (guideView == null) {
                        guideView = HighlightGuideView(this, R.layout.layout_bubble_guide, 48, null, 8)
                        guideView?.setHighLight(startButton)
                        guideView?.setOnSelectViewListener(GuideMarginAdjuster(this, 1))
                    }
                    guideView?.showView()
                }
            }
        }
    }

    override fun onStart() {
        super.onStart()
        val foregroundActivities = ForegroundState.locator.getSettingsHolder().activities
        // True only when several activities are tracked, this guide is first, and the last one is
        // not LoadingActivity but is PolicyActivity or from this package. Example: guide followed
        // by PolicyActivity logs the views again, while the guide alone logs nothing here.
        val skipIntercept = foregroundActivities.size > 1 &&
                foregroundActivities.first() is PreInstallGuideActivity &&
                (foregroundActivities.last() !is LoadingActivity &&
                        (foregroundActivities.last() is PolicyActivity ||
                                foregroundActivities.last().componentName.className.startsWith(packageName)))
        if (skipIntercept) {
            AppUtils.application?.let {
                if (TextUtils.isEmpty("action")) {
                    AppUtils.logAnalyticsEvent(it, "Screen_PV", null, true)
                } else {
                    EventTracker.logEventWithParam("action", "GuidePage_PV", it, "Screen_PV", true)
                }
            }
            AppUtils.application?.let {
                if (TextUtils.isEmpty("action")) {
                    AppUtils.logAnalyticsEvent(it, "NewUser", null, true)
                } else {
                    EventTracker.logEventWithParam("action", "Guide_PV", it, "NewUser", true)
                }
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Uses the same key as the intent extra, so onRestoreInstanceState reads it back.
        outState.putBoolean(PrefKeys.getFirstKey(), showBubbleGuide)
    }

    override fun onPause() {
        super.onPause()
        // Records whether the native loading spinner was still showing when the activity paused.
        LocaleFocusHelper.initialized = nativeAdLoadingView?.visibility == View.VISIBLE
    }

    override fun onDestroy() {
        // Pending posts are removed before super, so no delayed step runs against a destroyed
        // activity.
        handler.removeCallbacksAndMessages(null)
        viewPager?.unregisterOnPageChangeCallback(pageChangeCallback)
        (FullAdContainer.getAd().listeners as MutableCollection<Any?>).remove(adListener)
        super.onDestroy()
    }

    fun showNativeAd(context: Context) {
        // The native ad is shown only on the third page (index 2), and only if shouldShow allows
        // it.
        if (viewPager?.currentItem == 2) {
            val nativeAdContainer = PreInstallGuideNativeAd.getAd()
            if (nativeAdContainer.shouldShow(context)) {
                adLayout?.let {
                    it.visibility = View.VISIBLE
                    nativeAdContainer.showAd(this, it)
                    // The ad's close button is handled by GuideClickListener with this activity.
                    it.findViewById<View>(R.id.iv_close)?.setOnClickListener(GuideClickListener(this))
                }
            }
        }
    }

    fun navigateToMain() {
        // Logs only when debug output is enabled.
        if (AppUtils.debugEnabled) {
            Log.d("ad_log", "startMainPage")
        }
        startActivity(Intent(this, MainActivity::class.java))
        // Finishing removes the guide from the back stack, so Back from MainActivity does not
        // return here.
        finish()
    }

}
