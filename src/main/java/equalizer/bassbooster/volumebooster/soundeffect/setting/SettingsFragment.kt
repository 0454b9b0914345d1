/*
 * Builds the settings side panel. initViews binds every row view, gives tall screens a taller
 * header and taller rows, fills the switches, the EQ type label and the version text from stored
 * preferences, and binds each row to a SidebarItemHandler with its own index. onResume syncs the
 * spectrum switch with the audio permission. It also checks that the saved player id still matches
 * a player, loading the icon through loadMusicPlayerIcon or clearing the id. onResume reads the
 * lateinit ivMusicPlayer directly when it clears the id, so initViews must have run before it.
 */
package equalizer.bassbooster.volumebooster.soundeffect.setting

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.os.Looper
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.constraintlayout.widget.Group
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import app.config.EqMode
import app.config.PlayerPreferences
import app.config.RemoteConfig
import app.dialog2.BaseBottomSheetDialog
import app.dialog2.BaseViewFragment
import app.handler.ComponentHandler
import app.callbacks.DebugConfigStore
import app.util2.AppUtils
import com.bumptech.glide.load.engine.DiskCacheStrategy
import app.navigation.ContextUtil
import app.permission.PermissionHelper
import app.ui.support.ForegroundState
import app.settings.sidebar.SidebarItemHandler
import app.theme.ThemeUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.c_2
import com.bumptech.glide.d_2
import com.bumptech.glide.e_2
import equalizer.bassbooster.volumebooster.soundeffect.R
import equalizer.bassbooster.volumebooster.soundeffect.main.MainActivity
import v4.ViewClickBinder
import java.util.Properties

/**
 * Supplies BaseViewFragment with the layout id and the view setup hook, and keeps a bottom sheet
 * dialog reference that onDestroy may dismiss.
 */
class SettingsFragment : BaseViewFragment() {

    lateinit var viewThemes: View
    lateinit var viewBorderSetting: View
    lateinit var viewMusicPlayer: View
    lateinit var ivMusicPlayer: AppCompatImageView
    lateinit var viewVibrateSetting: View
    /**
     * Nullable, unlike most row views, so every write to it goes through a safe call and is
     * skipped while it is null.
     */
    var rbVibrateSetting: AppCompatImageView? = null
    lateinit var viewTypeEq: View
    lateinit var tvTypeEq: AppCompatTextView
    lateinit var groupTypeEq: Group
    lateinit var viewMusicSpectrum: View
    @JvmField var rbMusicSpectrum: AppCompatImageView? = null
    lateinit var viewBoostMemory: View
    lateinit var viewBoostMemoryClick: View
    var rbBoostMemory: AppCompatImageView? = null
    lateinit var viewFeedback: View
    lateinit var viewLanguage: View
    lateinit var viewRateUs: View
    lateinit var groupRateUs: Group
    lateinit var viewPrivacyPolicy: View
    lateinit var viewTerms: View
    lateinit var tvVersion: AppCompatTextView
    @JvmField var needsRefresh = false

    companion object {
        const val DEFAULT_VALUE = 0
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_settings
    }

    override fun initViews(activity: FragmentActivity) {
        viewThemes = findViewInRoot(R.id.view_themes)
        viewBorderSetting = findViewInRoot(R.id.view_border_setting)
        viewMusicPlayer = findViewInRoot(R.id.view_player_setting)
        ivMusicPlayer = findViewInRoot(R.id.view_music_player_icon)
        viewVibrateSetting = findViewInRoot(R.id.view_vibrate_setting)
        rbVibrateSetting = findViewInRoot(R.id.rb_vibrate_setting)
        viewTypeEq = findViewInRoot(R.id.view_type_eq)
        tvTypeEq = findViewInRoot(R.id.tv_type_eq_title)
        groupTypeEq = findViewInRoot(R.id.group_type_eq)
        viewMusicSpectrum = findViewInRoot(R.id.view_music_spectrum)
        rbMusicSpectrum = findViewInRoot(R.id.rb_music_spectrum)
        viewBoostMemory = findViewInRoot(R.id.view_boost_memory)
        viewBoostMemoryClick = findViewInRoot(R.id.view_boost_memory_click)
        rbBoostMemory = findViewInRoot(R.id.rb_boost_memory)
        viewFeedback = findViewInRoot(R.id.view_feedback)
        viewLanguage = findViewInRoot(R.id.view_language)
        viewRateUs = findViewInRoot(R.id.view_rate_us)
        groupRateUs = findViewInRoot(R.id.group_rate_us)
        viewPrivacyPolicy = findViewInRoot(R.id.view_privacy_policy)
        viewTerms = findViewInRoot(R.id.view_terms)
        tvVersion = findViewInRoot(R.id.tv_version)

        // Tall screens get a taller header and taller setting rows
        if (app.util3.AppUtils.isTallScreen(activity)) {
            // The ConstraintSet is cloned from the live layout, edited and applied back, so only
            // the header ratio changes and every other constraint stays as inflated.
            findViewInRoot<ConstraintLayout>(R.id.cl_layout).let {
                val set = ConstraintSet()
                set.clone(it)
                // The h prefix makes the height follow the width: a header 1080 px wide becomes
                // 1080 × 150 / 310 ≈ 522 px tall.
                set.getConstraint(R.id.view_bg_top).layout.dimensionRatio = "h,310:150"
                set.applyTo(it)
            }
            // Loads the long cover for the current theme at 310 by 150, the same proportion as the
            // ratio set just above.
            AppUtils.loadScaledPreview(findViewInRoot(R.id.view_bg_top), activity,
                ThemeUtils.getThemeName(activity),
                "img_sidebar_cover_long", 2131165785, 310f, 150f
            )

            val tvBoostMemoryDes = findViewInRoot<AppCompatTextView>(R.id.tv_boost_memory_des)
            // The params are edited and then assigned back, because assigning them is what makes
            // the view lay itself out again.
            val mBoostMemoryDesLp = tvBoostMemoryDes.layoutParams as ConstraintLayout.LayoutParams
            mBoostMemoryDesLp.topMargin = d_2.m(activity, R.dimen.dp_26)
            tvBoostMemoryDes.layoutParams = mBoostMemoryDesLp

            val mFeedbackLp = viewFeedback.layoutParams as ConstraintLayout.LayoutParams
            mFeedbackLp.height = d_2.m(activity, R.dimen.dp_48)
            mFeedbackLp.topMargin = d_2.m(activity, R.dimen.dp_10)
            viewFeedback.layoutParams = mFeedbackLp

            // Each listed row gets the same height. viewFeedback is left out because it was sized
            // above together with its top margin, and viewBoostMemoryClick is not resized.
            arrayOf(viewThemes, viewBorderSetting, viewMusicPlayer, viewVibrateSetting, viewTypeEq,
                viewMusicSpectrum, viewBoostMemory, viewLanguage, viewRateUs, viewPrivacyPolicy,
                viewTerms).forEach { view ->
                val lp = view.layoutParams as ConstraintLayout.LayoutParams
                lp.height = d_2.m(activity, R.dimen.dp_48)
                view.layoutParams = lp
            }
        } else {
            // Short screens keep the header ratio from the layout file and load the shorter cover
            // at 310 by 128.
            AppUtils.loadScaledPreview(findViewInRoot(R.id.view_bg_top), activity,
                ThemeUtils.getThemeName(activity),
                "img_sidebar_cover", 2131165784, 310f, 128f
            )
        }

        // These two switches are set only here, while the spectrum switch is refreshed in every
        // onResume.
        rbVibrateSetting?.isSelected = PlayerPreferences.preferenceManager.getAdsPrefs(activity).isNormalizeEnabled()
        rbBoostMemory?.isSelected = PlayerPreferences.preferenceManager.getAdsPrefs(activity).isSurroundEnabled()

        // An SDK_INT above P means API 29 and later. Older versions hide the whole EQ type group.
        // The label shows "10" only when the stored mode equals EqMode.TEN_BAND.ordinal, so any
        // other stored value shows "5".
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
            val type = if (PlayerPreferences.preferenceManager.getAdsPrefs(activity)
                    .getAudioFocusMode() == EqMode.TEN_BAND.ordinal ) "10" else "5"
            tvTypeEq.text = activity.getString(R.string.eq_preset, type)
            groupTypeEq.visibility = View.VISIBLE
        } else {
            groupTypeEq.visibility = View.GONE
        }

        // The Rate Us row and its group are shown only when the remote limit policy reports the
        // feature as open.
        groupRateUs.visibility =
            if (RemoteConfig.limitPolicy.getInstance().isRateUsOpened()) View.VISIBLE else View.GONE
        DebugConfigStore.prefStore.getAnalyticsTracker(activity)
        var debugStr = ""
        // Any failure here is caught and logged, including a missing config.properties or a failed
        // package lookup, and debugStr then keeps its initial value. Otherwise the optional
        // "version" property is appended to the version name, so "2.1.0" plus "-b3" gives
        // "2.1.0-b3".
        kotlin.runCatching {
            val properties = Properties()
            activity.assets.open("config.properties").use { properties.load(it) }
            debugStr =
                activity.packageManager.getPackageInfo(activity.packageName, 0).versionName +
                    if (properties.containsKey("version")) properties.getProperty("version") else ""
        }.onFailure {
            e_2.t("getVersionStringError", it)
        }
        tvVersion.text = getString(R.string.version_format, debugStr)

        // Every binding passes this fragment and an index from 0 to 12. The index is the only
        // thing that tells the handlers apart, so renumbering changes which action a row triggers.
        ViewClickBinder.bind(viewRateUs, SidebarItemHandler(this, 0))
        ViewClickBinder.bind(viewPrivacyPolicy, SidebarItemHandler(this, 1))
        ViewClickBinder.bind(viewTerms, SidebarItemHandler(this, 2))
        ViewClickBinder.bind(tvVersion, SidebarItemHandler(this, 3))
        ViewClickBinder.bind(viewThemes, SidebarItemHandler(this, 4))
        ViewClickBinder.bind(viewBorderSetting, SidebarItemHandler(this, 5))
        ViewClickBinder.bind(viewMusicPlayer, SidebarItemHandler(this, 6))
        ViewClickBinder.bind(viewVibrateSetting, SidebarItemHandler(this, 7))
        ViewClickBinder.bind(viewTypeEq, SidebarItemHandler(this, 8))
        ViewClickBinder.bind(viewMusicSpectrum, SidebarItemHandler(this, 9))
        ViewClickBinder.bind(viewBoostMemoryClick, SidebarItemHandler(this, 10))
        ViewClickBinder.bind(viewFeedback, SidebarItemHandler(this, 11))
        ViewClickBinder.bind(viewLanguage, SidebarItemHandler(this, 12))
    }

    override fun onAttachContext(context: Context) {
    }

    /**
     * Does nothing when the fragment is detached or hosted by any activity other than
     * MainActivity, because the type check fails on null too.
     */
    fun closeMainActivityPanel() {
        if (activity is MainActivity) (activity as MainActivity).setSidebarOpen(false)
    }

    override fun onResume() {
        super.onResume()
        // Runs on every onResume() call, so the spectrum switch is re-checked against the current
        // permission state rather than only at view creation.
        activity?.let {
            // Only the first entry of PermissionHelper.audioPermissions is checked. Any result
            // other than PERMISSION_GRANTED turns the spectrum off.
            if (d_2.f(
                    it,
                    PermissionHelper.audioPermissions[0]
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                rbMusicSpectrum?.isSelected = false
                // The disabled state is also saved to preferences, so the stored setting cannot
                // stay on after the permission is gone.
                PlayerPreferences.preferenceManager.getAdsPrefs(it).setGaplessEnabled(false)
            } else {
                rbMusicSpectrum?.isSelected = PlayerPreferences.preferenceManager.getAdsPrefs(it).isGaplessEnabled()
            }

            // An empty stored id skips the player lookup entirely, and the icon view is then left
            // untouched.
            val userId = PlayerPreferences.preferenceManager.getAdsPrefs(it).getUserId()
            if (userId.isNotEmpty()) {
                if (ContextUtil.findPlayers(it, userId).isNotEmpty()) {
                    loadMusicPlayerIcon()
                } else {
                    // Clearing the id means later resumes skip the lookup until a new id is saved.
                    // The icon view is also reloaded through Glide with both memory and disk
                    // caching off.
                    PlayerPreferences.preferenceManager.getAdsPrefs(it).setUserId("")
                    Glide.with(this).load("").skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE)
                        .into(ivMusicPlayer)
                }
            }
        }
    }

    /**
     * Public and callable outside the lifecycle, so it returns early when the fragment is detached
     * or initViews has not yet set ivMusicPlayer. Either case would otherwise throw.
     */
    fun loadMusicPlayerIcon() {
        val activity = activity ?: return
        if (!::ivMusicPlayer.isInitialized) return
        // Both caches are skipped, so a replaced icon file at the same path is read fresh each
        // time instead of showing a stale cached image.
        Glide.with(this).load(ContextUtil.getIconFilePath(activity))
            .skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).into(ivMusicPlayer)
    }

    /**
     * Set from outside the code here. onDestroy dismisses it when it is non-null and the holder
     * check there fails.
     */
    @JvmField var dialog: BaseBottomSheetDialog? = null
    @JvmField val handler =
        ComponentHandler(this, Looper.getMainLooper(), 6)
    @JvmField val handlerMessageWhat = 6943

    override fun onDestroy() {
        // The dialog is dismissed only when ForegroundState reports no MainActivity left, and
        // always before super.onDestroy() runs.
        if (!ForegroundState.locator.getSettingsHolder().isActive(1)) {
            // The safe call makes a null dialog a no-op. Dismissing happens before super.onDestroy
            // so the dialog is closed while the fragment is still in its destroy step.
            dialog?.dismiss()
        }

        super.onDestroy()
    }
}
