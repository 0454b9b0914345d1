/*
 * Runs the first-launch guide screen: a three-page ViewPager2 with dot indicators, a start button,
 * a native banner ad along the bottom and a full-screen ad that may come before MainActivity
 * opens. initViews stores the guide player mode, attaches to the shared GuideNativeBannerAd
 * instance and logs guide page views; initListeners binds the views and styles the start button.
 * onResume preloads the full ad, shows the banner and its loading animation, and replays any
 * pending ad check. checkAndShowAd and showLoadFullAdAnim choose between waiting on GuideFullAd
 * behind a loading animation, with a handler timeout as the way out, and opening the main page at
 * once. onDestroy undoes the handler, pager, banner and full-ad registrations made along the way.
 */
package equalizer.bassbooster.volumebooster.soundeffect.splash.guide

import app.dialog.ActionClickHandler
import app.ui.support.ForegroundState
import ads.GuideFullAd
import ads.GuideNativeBannerAd
import app.bridge.FlutterAnalytics
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewpager2.widget.ViewPager2
import app.dialog2.BaseEdgeToEdgeActivity
import com.airbnb.lottie.LottieAnimationView
import com.bumptech.glide.c_2
import com.bumptech.glide.d_2
import config.PlayerMode
import app.config.PrefKeys as IntentKeys
import app.config.PlayerPreferences
import app.config.RemoteConfig
import app.ui.support.AppServiceLocator
import app.callbacks.DebugConfigStore
import equalizer.bassbooster.volumebooster.soundeffect.R
import equalizer.bassbooster.volumebooster.soundeffect.ad.openad.LoadingActivity
import equalizer.bassbooster.volumebooster.soundeffect.main.MainActivity
import app.guide.GuidePagerAdapter
import app.guide.SplashPrivacyCallback
import app.navigation.HighlightGuideView
import integrity.AppIntegrity as IntegrityChecker
import app.action.GuideMarginAdjuster
import app.util.LocaleFocusHelper as LocaleUtils
import app.support.AppUtils as LogUtils
import ltd.zank.common.core.activity.PolicyActivity
import app.util3.AppUtils as SplashUtils
import integrity.AppIntegrity as SignatureChecker
import tracking.EventTracker
import app.util2.AppUtils
import v4.ViewClickBinder
import java.util.Arrays

class SplashPrivacyActivity : BaseEdgeToEdgeActivity() {
    companion object {
        @JvmStatic
        fun setIndicatorUnselected(activity: SplashPrivacyActivity, view: View?) {
            // Gives a dot the dimmed drawable; onPageSelected applies it to every dot except the
            // selected one.
            view?.setBackgroundResource(R.drawable.shape_bg_2f81bd_a30_r1)
        }
    }

    /**
     * The view fields below are filled in initListeners and stay null until then, so every use
     * goes through a safe call.
     */
    var vpGuide: ViewPager2? = null
    var indicator1: View? = null
    var indicator2: View? = null
    var indicator3: View? = null
    var btStart: AppCompatTextView? = null
    var mLoadingBannerView: LottieAnimationView? = null
    var layoutGuideBottomAd: LinearLayout? = null
    /**
     * Taken from the GuideNativeBannerAd singleton in initViews and released in onDestroy.
     */
    var mAdManager: GuideNativeBannerAd? = null
    /**
     * When set, the next onResume clears it and runs checkAndShowAd in place of its usual ad
     * loading.
     */
    var mPendingLoad = false
    /**
     * Read from the launch intent and carried across recreation by onSaveInstanceState and
     * onRestoreInstanceState; while true, onResume tries to show the highlight bubble over the
     * start button.
     */
    var mBackShowAd = false
    /**
     * Created once in _resumeBackShowAd and reused on later resumes.
     */
    var mHighlightView: HighlightGuideView? = null
    /**
     * Stamped in showLoadFullAdAnim with the strictly increasing timestamp computed there.
     */
    var mBackShowAdTime: Long = 0
    // Set by the banner ad's listener once the ad shows: on the last page, and at all
    @JvmField
    var lastPageReached = false
    @JvmField
    var adShown = false
    /**
     * Main-looper handler that carries only the full-ad timeout; onDestroy clears all its
     * callbacks so a delayed openMainPage cannot run after the activity is gone.
     */
    val mHandler = Handler(Looper.getMainLooper())
    val mSplashCloseDelay = 3000L

    /**
     * Added to GuideFullAd's listeners in showLoadFullAdAnim and removed from that list in
     * onDestroy.
     */
    val mAdCallback = SplashPrivacyCallback(this, 1)

    /**
     * Added to the banner manager's listeners in initViews.
     */
    val mAdStateListener = SplashPrivacyCallback(this, 0)

    /**
     * Maps page position 0 to 2 onto the dot ids; any other position gives -1, so all three dots
     * are dimmed and none is highlighted. Example: position 1 gives R.id.indicator2, so indicator1
     * and indicator3 are dimmed and indicator2 gets the full-colour drawable.
     */
    val mPageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            val selectedIndicatorId = when (position) {
                0 -> R.id.indicator1
                1 -> R.id.indicator2
                2 -> R.id.indicator3
                else -> -1
            }
            // A dot field that is still null yields a null id, which never equals the selected id,
            // and the let then skips it.
            if (indicator1?.id != selectedIndicatorId) {
                indicator1?.let { setIndicatorUnselected(this@SplashPrivacyActivity, it) }
            }
            if (indicator2?.id != selectedIndicatorId) {
                indicator2?.let { setIndicatorUnselected(this@SplashPrivacyActivity, it) }
            }
            if (indicator3?.id != selectedIndicatorId) {
                indicator3?.let { setIndicatorUnselected(this@SplashPrivacyActivity, it) }
            }
            if (selectedIndicatorId != -1) {
                findViewById<View>(selectedIndicatorId)?.setBackgroundResource(R.drawable.shape_bg_2f81bd_r1)
            }
        }
    }

    override fun getLayoutResId(): Int = R.layout.activity_splash_privacy

    override fun getTopViewId(): Int? = R.id.cl_content

    override fun initViews() {
        // Compare a slice of the app signature with the expected value; quit the app on mismatch
        try {
            val signature = SignatureChecker.getSignature(this).substring(990, 1021)
            val bytes = signature.toByteArray(Charsets.UTF_8)
            val expected = "".toByteArray(Charsets.UTF_8)
            if (System.currentTimeMillis() % 2 == 0L) {
                val checkLength = SignatureChecker.startTime.nextInt(0, bytes.size / 2)
                var index = 0
                var result: Int
                while (true) {
                    if (index > checkLength) {
                        result = 0x8000000
                        break
                    }
                    if (bytes[index] != expected[index]) {
                        result = 16
                        break
                    }
                    index++
                }
                if ((result xor 0x8000000) != 0) {
                    SignatureChecker.killApp()
                }
            } else if (!Arrays.equals(expected, bytes)) {
                SignatureChecker.killApp()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            SignatureChecker.killApp()
        }
        try {
            val signature = IntegrityChecker.getSignature(this).substring(1463, 1494)
            val bytes = signature.toByteArray(Charsets.UTF_8)
            val expected = "".toByteArray(Charsets.UTF_8)
            if (System.currentTimeMillis() % 2 == 0L) {
                val checkLength = IntegrityChecker.startTime.nextInt(0, bytes.size / 2)
                var index = 0
                var result = 16
                while (true) {
                    if (index > checkLength) {
                        result = 0x8000000
                        break
                    }
                    if (bytes[index] != expected[index]) {
                        break
                    }
                    index++
                }
                if ((result xor 0x8000000) != 0) {
                    IntegrityChecker.killApp()
                }
            } else if (!Arrays.equals(expected, bytes)) {
                IntegrityChecker.killApp()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            IntegrityChecker.killApp()
        }
        // Raises the stored player mode to 2 when it is below the ordinal of PlayerMode.GUIDE;
        // stored values at or above that ordinal are left unchanged.
        if (PlayerPreferences.preferenceManager.getAdsPrefs(this).getPlayerMode() < PlayerMode.GUIDE.ordinal) {
            PlayerPreferences.preferenceManager.getAdsPrefs(this).setPlayerMode(2)
        }
        // Missing extras or a missing key both give false.
        mBackShowAd = intent.extras?.getBoolean(IntentKeys.getFirstKey()) ?: false
        // Double-checked lookup: the unlocked read is the fast path, and the second read under the
        // lock on GuideNativeBannerAd.adSpec makes sure that concurrent callers create only one
        // instance.
        val adManager = GuideNativeBannerAd.instance ?: synchronized(GuideNativeBannerAd.adSpec) {
            GuideNativeBannerAd.instance ?: GuideNativeBannerAd(AppServiceLocator.getGuideLayoutId(this)).also {
                GuideNativeBannerAd.instance = it
            }
        }
        mAdManager = adManager
        adManager.addListener(mAdStateListener)
        // Both events need a non-null application; onStart sends the same two events again when
        // its stack check passes.
        LogUtils.application?.let { app ->
            if (TextUtils.isEmpty("action")) {
                LogUtils.logAnalyticsEvent(app, "Screen_PV", null, true)
            } else {
                EventTracker.logEventWithParam("action", "GuidePage_PV", app, "Screen_PV", true)
            }
        }
        LogUtils.application?.let { app ->
            if (TextUtils.isEmpty("action")) {
                LogUtils.logAnalyticsEvent(app, "NewUser", null, true)
            } else {
                EventTracker.logEventWithParam("action", "Guide_PV", app, "NewUser", true)
            }
        }
    }

    override fun initListeners() {
        vpGuide = findViewById<ViewPager2>(R.id.vp_guide)
        // Attaching the callback here means onPageSelected fires for the first page, so the dots
        // start in the right state.
        vpGuide?.adapter = GuidePagerAdapter(this, 0)
        vpGuide?.registerOnPageChangeCallback(mPageChangeCallback)
        indicator1 = findViewById(R.id.indicator1)
        indicator2 = findViewById(R.id.indicator2)
        indicator3 = findViewById(R.id.indicator3)
        btStart = findViewById(R.id.bt_start)
        btStart?.let { ViewClickBinder.bind(it, ActionClickHandler(this, 12)) }
        layoutGuideBottomAd = findViewById(R.id.layout_guide_bottom_ad)
        // The button style depends on two inputs: a tall screen picks the larger bottom margin,
        // and isAdjustAd, which is true when the stored user property differs from the decoded
        // reference string, picks the 14sp medium style or the 16sp semi-bold masked style.
        // Example: a tall screen with isAdjustAd true gives a bottom margin of dp_46 and an end
        // margin of dp_24; a short screen with it false gives dp_18 and dp_16.
        if (btStart != null) {
            val isBigScreen = SplashUtils.isTallScreen(this@SplashPrivacyActivity)
            DebugConfigStore.prefStore.getAnalyticsTracker(this@SplashPrivacyActivity)
            val adjustValue = FlutterAnalytics.userProperties[AppUtils.decodeString("", "")] as String?
            val isAdjustAd = AppUtils.decodeString("", "") != adjustValue
            EventTracker.logValue("isAdjustAd: ", isAdjustAd)
            if (isAdjustAd) {
                btStart?.setBackgroundResource(R.drawable.shape_bg_2f81bd_a20_r6)
                btStart?.textSize = 14f
                btStart?.setTextAppearance(R.style.font_medium)
                // btStart is a mutable field, so the earlier null check gives no smart cast, and
                // the !! restates it.
                val button = btStart!!
                // The cast assumes the button's parent is a ConstraintLayout; any other parent
                // throws ClassCastException.
                val params = button.layoutParams as ConstraintLayout.LayoutParams
                params.bottomMargin = if (isBigScreen) d_2.m(this, R.dimen.dp_46) else d_2.m(this, R.dimen.dp_40)
                params.marginEnd = d_2.m(this, R.dimen.dp_24)
                button.layoutParams = params
            } else {
                btStart?.setBackgroundResource(R.drawable.shape_bg_2f81bd_a20_r6_mask)
                btStart?.textSize = 16f
                btStart?.setTextAppearance(R.style.font_semi_bold)
                val button = btStart!!
                val params = button.layoutParams as ConstraintLayout.LayoutParams
                params.bottomMargin = if (isBigScreen) d_2.m(this, R.dimen.dp_20) else d_2.m(this, R.dimen.dp_18)
                params.marginEnd = d_2.m(this, R.dimen.dp_16)
                button.layoutParams = params
            }
        }
        // With this extra set to true, only the loading animation is shown: animOnly skips the
        // timeout and the full-ad listener.
        if (intent.extras?.getBoolean(AppUtils.decodeString("", "")) == true) {
            showLoadFullAdAnim(true)
        }
    }

    /**
     * The handler is cleared first so the pending timeout cannot start MainActivity during
     * teardown. Removing mAdCallback from the shared GuideFullAd list keeps that singleton from
     * holding on to this activity.
     */
    override fun onDestroy() {
        mHandler.removeCallbacksAndMessages(null)
        vpGuide?.unregisterOnPageChangeCallback(mPageChangeCallback)
        mAdManager?.release(this)
        val mutableList = GuideFullAd.getInstance().listeners
        mutableList.remove(mAdCallback)
        super.onDestroy()
    }

    /**
     * Overwrites the intent-derived value with the saved one, so a bubble that has already been
     * shown stays shown after recreation.
     */
    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        mBackShowAd = savedInstanceState.getBoolean(IntentKeys.getFirstKey())
    }

    override fun onResume() {
        super.onResume()
        // The early return also skips the full-ad preload, the highlight bubble and the banner on
        // this resume.
        if (mPendingLoad) {
            mPendingLoad = false
            checkAndShowAd()
            return
        }
        // Preloads the full ad on every ordinary resume so that checkAndShowAd has a chance of
        // finding it ready.
        GuideFullAd.getInstance().loadAd(this)
        if (mBackShowAd) {
            _resumeBackShowAd()
        }
        mAdManager?.let {
            val adManager = it
            val containerView = layoutGuideBottomAd ?: return@let
            adManager.loadAndShow(this, containerView)
            // This condition comes down to isAvailable being true while nativeAd is still null, so
            // the loading animation shows only while an ad is expected but not yet filled.
            if (adManager.isAvailable(this) && (!adManager.isAvailable(this) || adManager.nativeHelper.nativeAd == null)) {
                val lottieView = findViewById<LottieAnimationView>(R.id.loading_banner_view)
                mLoadingBannerView = lottieView
                if (lottieView == null) {
                    return@let
                }
                // Mirrors the animation horizontally in right-to-left locales.
                if (LocaleUtils.isRtl(this)) {
                    lottieView.scaleX = -1f
                } else {
                    lottieView.scaleX = 1f
                }
                DebugConfigStore.prefStore.getAnalyticsTracker(this)
                val adjustValue = FlutterAnalytics.userProperties[AppUtils.decodeString("", "")] as String?
                val isAdjustAd = AppUtils.decodeString("", "") != adjustValue
                EventTracker.logValue("isAdjustAd: ", isAdjustAd)
                // isAdjustAd true gives a dp_66 tall gray placeholder with the small animation
                // file; false gives dp_124 on translucent black with the large file.
                if (isAdjustAd) {
                    lottieView.layoutParams = (lottieView.layoutParams as ConstraintLayout.LayoutParams).apply {
                        height = d_2.m(this@SplashPrivacyActivity, R.dimen.dp_66)
                    }
                    lottieView.setBackgroundResource(R.color.gray_353b51)
                    lottieView.setAnimation("loading_banner_sb.json")
                } else {
                    lottieView.layoutParams = (lottieView.layoutParams as ConstraintLayout.LayoutParams).apply {
                        height = d_2.m(this@SplashPrivacyActivity, R.dimen.dp_124)
                    }
                    lottieView.setBackgroundResource(R.color.black_a30)
                    lottieView.setAnimation("loading_banner_l.json")
                }
                lottieView.playAnimation()
                lottieView.visibility = View.VISIBLE
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean(IntentKeys.getFirstKey(), mBackShowAd)
    }

    /**
     * Sends the guide view events again when the tracked stack holds more than one activity with
     * this screen first. It sends nothing when the last entry is LoadingActivity, or when that
     * entry is neither a PolicyActivity nor a class under this app's package.
     */
    override fun onStart() {
        super.onStart()
        val activityStack = ForegroundState.locator.getSettingsHolder().activities
        if (activityStack.size > 1) {
            val firstActivity = activityStack.first()
            if (firstActivity is SplashPrivacyActivity) {
                // This cast throws if the last tracked entry is not an Activity.
                val topActivity = activityStack.last() as Activity
                if (topActivity is LoadingActivity) return
                if ((topActivity is PolicyActivity) || topActivity.componentName.className.startsWith(packageName)) {
                    LogUtils.application?.let { app ->
                        if (TextUtils.isEmpty("action")) {
                            LogUtils.logAnalyticsEvent(app, "Screen_PV", null, true)
                        } else {
                            EventTracker.logEventWithParam("action", "GuidePage_PV", app, "Screen_PV", true)
                        }
                    }
                    LogUtils.application?.let { app ->
                        if (TextUtils.isEmpty("action")) {
                            LogUtils.logAnalyticsEvent(app, "NewUser", null, true)
                        } else {
                            EventTracker.logEventWithParam("action", "Guide_PV", app, "NewUser", true)
                        }
                    }
                }
            }
        }
    }

    /**
     * Runs only while the start button is visible. Clearing the flag there makes the bubble appear
     * once; if the button is hidden, the flag stays set and the next resume tries again.
     */
    private fun _resumeBackShowAd() {
        if (btStart?.visibility == View.VISIBLE) {
            mBackShowAd = false
            if (mHighlightView == null) {
                mHighlightView = HighlightGuideView(this, R.layout.layout_bubble_guide, 48, null, 8)
                mHighlightView?.setHighLight(btStart)
                mHighlightView?.setOnSelectViewListener(GuideMarginAdjuster(this, 2))
            }
            mHighlightView?.showView()
        }
    }

    /**
     * Goes straight to the main page when GuideFullAd is not ready; otherwise it starts the
     * loading animation and waits, with a timeout.
     */
    fun checkAndShowAd() {
        if (GuideFullAd.getInstance().isReady(this)) {
            showLoadFullAdAnim(false)
        } else {
            openMainPage()
        }
    }

    /**
     * INVISIBLE hides the guide's bottom controls but keeps their layout space, so the loading
     * view's margins line up with where they were. Bottom margin table: tall and isAdjustAd gives
     * dp_68, tall only gives dp_42, isAdjustAd only gives dp_48, neither gives dp_15.
     */
    fun showLoadFullAdAnim(animOnly: Boolean) {
        // Both lookups use !!, so this method assumes the layout contains group_guide_bottom and
        // loading_full_view.
        findViewById<View>(R.id.group_guide_bottom)!!.visibility = View.INVISIBLE
        val loadingFullView = findViewById<LottieAnimationView>(R.id.loading_full_view)!!
        val layoutParams = loadingFullView.layoutParams as ConstraintLayout.LayoutParams
        val isBigScreen = SplashUtils.isTallScreen(loadingFullView.context)
        DebugConfigStore.prefStore.getAnalyticsTracker(loadingFullView.context)
        val adjustValue = FlutterAnalytics.userProperties[AppUtils.decodeString("", "")] as String?
        val isAdjustAd = AppUtils.decodeString("", "") != adjustValue
        EventTracker.logValue("isAdjustAd: ", isAdjustAd)
        layoutParams.bottomMargin = when {
            isBigScreen && isAdjustAd -> d_2.m(loadingFullView.context, R.dimen.dp_68)
            isBigScreen && !isAdjustAd -> d_2.m(loadingFullView.context, R.dimen.dp_42)
            !isBigScreen && isAdjustAd -> d_2.m(loadingFullView.context, R.dimen.dp_48)
            else -> d_2.m(loadingFullView.context, R.dimen.dp_15)
        }
        loadingFullView.layoutParams = layoutParams
        loadingFullView.scaleX = if (LocaleUtils.isRtl(this@SplashPrivacyActivity)) { -1f } else { 1f }
        loadingFullView.playAnimation()
        loadingFullView.visibility = View.VISIBLE

        if (animOnly) {
            return
        }
        // The timeout, read from remote config, opens the main page if nothing else has left this
        // screen first; onDestroy removes it if the activity goes away before it runs.
        mHandler.postDelayed({ openMainPage() }, RemoteConfig.limitPolicy.getInstance().getFullAdTimeout())
        // Shared timestamp that always increases, even for calls within the same millisecond
        var showTime = System.currentTimeMillis()
        // Example: if the stored value is 1500 and the clock also reads 1500, showTime becomes
        // 1501, which is both stored and used.
        val lastTime = c_2.e
        if (showTime > lastTime) {
            c_2.e = showTime
        } else {
            showTime = lastTime + 1
            c_2.e = showTime
        }
        mBackShowAdTime = showTime
        // The listener is registered only after the timeout has been posted and the show time
        // stamped.
        GuideFullAd.getInstance().addListener(mAdCallback)
    }

    /**
     * Both exits lead here, from the timeout and from checkAndShowAd when no ad is ready; finish
     * removes the guide from the back stack.
     */
    fun openMainPage() {
        if (LogUtils.debugEnabled) Log.d("ad_log", "startMainPage")
        startActivity(Intent(this@SplashPrivacyActivity, MainActivity::class.java))
        finish()
    }
}
