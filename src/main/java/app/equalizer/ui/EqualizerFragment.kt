/*
 * Drives the equalizer screen: it loads the saved band levels and chooses a band-apply manager by
 * equalizer type, creates global BassBoost and Virtualizer effects, and binds the switch, save,
 * toggle, knob and band-list views. onAttachContext must run before initViews, because initViews,
 * applyTheme and updateSwitchIcon read the data manager, the apply manager, the adapter and the
 * resolved color ids that it sets. applyTheme is the one place that moves every control, the
 * adapter and both effects between the enabled and disabled look at once. On resume the code may
 * run one of two one-time hints, counted in preferences. onDestroy releases the effects unless
 * settings holder state 1 is active.
 */
package app.equalizer.ui

import app.ui.support.AppServiceLocator
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.media.audiofx.BassBoost
import android.media.audiofx.Virtualizer
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.Log
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.support.AppUtils
import app.borderlight.click.UiActionTask
import app.config.EqMode
import app.config.PlayerPreferences
import app.config.RemoteConfig
import colors.ColorResolver
import app.dialog.RenameDialog
import app.dialog2.BaseViewFragment
import app.permission.PreferenceStore
import app.theme.ThemeUtils
import app.ui.support.ForegroundState
import app.util.LocaleFocusHelper
import app.widget.ImageTintHelper
import audio.AudioEffectManager
import com.airbnb.lottie.LottieAnimationView
import com.bumptech.glide.c_2
import com.bumptech.glide.d_2
import com.bumptech.glide.e_2
import equalizer.bassbooster.volumebooster.soundeffect.R
import equalizer.bassbooster.volumebooster.soundeffect.main.MainActivity
import equalizer.bassbooster.volumebooster.soundeffect.view.KnobLightBarView
import equalizer.bassbooster.volumebooster.soundeffect.view.KnobNeedleView
import v4.ViewClickBinder

/**
 * Delayed work goes through mainHandler or the views' post calls, with small action objects that
 * get this fragment and an integer code; the code picks which action runs.
 */
class EqualizerFragment : BaseViewFragment() {
    @JvmField val mainHandler = Handler(Looper.getMainLooper())
    @JvmField val hideRunnable = DelayedAction(this, 2)

    /**
     * Set on the first resume that finds equalizer mode above 0, so the guide check runs at most
     * once in that case for the life of this instance.
     */
    @JvmField var guideShown: Boolean = false
    @JvmField var dialogFragment: RenameDialog? = null
    /**
     * Keeps a message from showStatusSafely that arrived before the fragment reached RESUMED.
     */
    @JvmField var pendingStatus: String? = null
    /**
     * Stays "default" until initViews reads the real theme; the image and tint helpers below
     * branch on this string.
     */
    var themeName: String = "default"

    var switchBackground: View? = null
    var switchIcon: AppCompatImageView? = null
    var switchText: AppCompatTextView? = null
    var switchArrow: AppCompatImageView? = null
    var saveBackground: View? = null
    var saveIcon: AppCompatImageView? = null
    @JvmField var toggleButton: AppCompatImageView? = null
    @JvmField var toggleAnimation: LottieAnimationView? = null
    @JvmField var adjustList: RecyclerView? = null
    @JvmField var boostBackground: AppCompatImageView? = null
    @JvmField var virtualizerBackground: AppCompatImageView? = null
    @JvmField var boostLightBar: KnobLightBarView? = null
    @JvmField var virtualizerLightBar: KnobLightBarView? = null
    var boostKnob: KnobNeedleView? = null
    var virtualizerKnob: KnobNeedleView? = null
    var boostLabel: AppCompatTextView? = null
    var virtualizerLabel: AppCompatTextView? = null

    /**
     * These lateinit fields are assigned in onAttachContext, and any method that reads them before
     * that call throws UninitializedPropertyAccessException.
     */
    lateinit var progressHelper: AudioEffectManager
    var adapter: EqualizerAdapter? = null

    @JvmField var bassBoost: BassBoost? = null
    @JvmField var virtualizer: Virtualizer? = null

    lateinit var eqDataMg: EqDataManager
    /**
     * The same list object is handed to the adapter and to eqApplyMg.updateItems, so the list
     * shown and the list applied stay in step until onActivityResult swaps in a new one.
     */
    lateinit var currBandLevels: ArrayList<Int>
    lateinit var eqApplyMg: LocaleFocusHelper

    /**
     * These hold resource ids resolved from theme attributes, not color values, and stay -1 until
     * onAttachContext runs.
     */
    var enabledColorA = -1
    var enabledColorB = -1
    var disabledColor = -1
    var isRtl = false

    override fun getLayoutId(): Int = R.layout.fragment_equalizer

    override fun onAttachContext(context: Context) {
        // The cast needs the host to be a FragmentActivity; any other Context throws
        // ClassCastException here.
        progressHelper = AudioEffectManager(context as FragmentActivity)

        // Each call reads the resource id that the current theme gives the attribute, or the
        // fallback color resource when the theme gives none.
        enabledColorA = app.util3.AppUtils.resolveResourceIdAttr(context, R.attr.main_tv_eq_enable1, R.color.white)
        enabledColorB = app.util3.AppUtils.resolveResourceIdAttr(context, R.attr.main_tv_eq_enable2, R.color.white)
        disabledColor = app.util3.AppUtils.resolveResourceIdAttr(context, R.attr.main_tv_eq_disable, R.color.gray_646d8b)
        isRtl = LocaleFocusHelper.isRtl(context)

        eqDataMg = EqDataManager.prefs.getRemoteConfig(context)
        currBandLevels = eqDataMg.getEqValues(context)
        // With the ten-band type the premium apply manager is used, and every other type gets the
        // manager built by EqualizerEffect's factory.
        eqApplyMg = if (EqDataManager.getEqType(context) == EqMode.TEN_BAND.ordinal) DynamicsEqualizer.logger.getPremiumManager() else EqualizerEffect.versionKey.create()

        // With no activity attached the adapter stays null, and initViews then sets a null adapter
        // on the band list.
        activity?.let {
            val eqAdapter = EqualizerAdapter(it, currBandLevels, eqApplyMg.getSupportedLanguages(), SavePresetListener(this))
            adapter = eqAdapter
            eqAdapter.enabled = EqDataManager.isEqEnabled(it)
            eqAdapter.notifyDataSetChanged()
        }

        try {
            // Priority Int.MAX_VALUE with audio session 0 asks the platform for the effect on the
            // global output mix at top priority; creating it can throw when the effect is not
            // available.
            val boost = BassBoost(Int.MAX_VALUE, 0)
            bassBoost = boost
            boost.enabled = true
            val virtualizerEffect = Virtualizer(Int.MAX_VALUE, 0)
            virtualizer = virtualizerEffect
            virtualizerEffect.enabled = true
            // This runs inside the same try, so if creating either effect fails, the apply manager
            // is not told the enabled state here.
            eqApplyMg.onVisibilityChanged(EqDataManager.isEqEnabled(context))
        } catch (e: Exception) {
            e_2.t("equalizer init", e)
        }
    }

    override fun initViews(activity: FragmentActivity) {
        themeName = ThemeUtils.getThemeName(activity)
        // The switch background is first drawn with the alternate-theme flag set; applyTheme later
        // redraws it with the flag cleared.
        switchBackground = findViewInRoot<View>(R.id.bg_eq_switch).also { background ->
            applySwitchBackground(activity, background, true)
        }
        switchIcon = findViewInRoot(R.id.iv_eq_switch)
        switchText = findViewInRoot(R.id.tv_eq_switch)
        // In right-to-left layouts the arrow is mirrored horizontally so it points the reading
        // direction.
        switchArrow = findViewInRoot<AppCompatImageView>(R.id.iv_eq_arrow).also { if (isRtl) it.scaleX = -1.0f }
        saveBackground = findViewInRoot(R.id.bg_eq_save)
        saveIcon = findViewInRoot<AppCompatImageView?>(R.id.iv_eq_save).also {
            // Theme "cost3" gets a selector drawable of its own for the save icon, and
            // tintSaveIcon leaves that theme untinted so the selector colors hold.
            if (themeName == "cost3") it?.setImageResource(R.drawable.selector_ic_eq_save_cost3) else it?.setImageResource(R.drawable.ic_eq_save)
        }
        toggleButton = findViewInRoot(R.id.tb_eq)
        toggleAnimation = findViewInRoot(R.id.tb_eq_anim)
        adjustList = findViewInRoot(R.id.rcv_eq_adjust)
        boostBackground = findViewInRoot<AppCompatImageView>(R.id.iv_bg_boost).also { applyKnobBackground(it, activity, true) }
        virtualizerBackground = findViewInRoot<AppCompatImageView>(R.id.iv_bg_virtualizer).also { applyKnobBackground(it, activity, true) }
        boostLightBar = findViewInRoot(R.id.ocb_fg_boost)
        virtualizerLightBar = findViewInRoot(R.id.ocb_fg_virtualizer)
        boostKnob = findViewInRoot(R.id.inner_boost)
        virtualizerKnob = findViewInRoot(R.id.inner_virtualizer)
        boostLabel = findViewInRoot(R.id.tv_bass_boost)
        virtualizerLabel = findViewInRoot(R.id.tv_virtualizer)

        // The preset icon and label are set here because they depend on eqDataMg, which
        // onAttachContext already loaded.
        updateSwitchIcon(activity)

        switchBackground?.let {
            // The integer code tells the shared click and touch handler classes which control
            // fired: 0 is the preset switch, 1 is save and 2 is the on/off toggle.
            ViewClickBinder.bind(it, EqFragmentClickHandler(this, activity, 0))
            it.setOnTouchListener(EqTouchListener(this, activity, 0))
        }
        saveBackground?.let {
            ViewClickBinder.bind(it, EqFragmentClickHandler(this, activity, 1))
            it.setOnTouchListener(EqTouchListener(this, activity, 1))
        }
        toggleButton?.let { it.isSelected = EqDataManager.isEqEnabled(activity) }
        toggleButton?.let { bindToggleImage(it, activity) }
        toggleButton?.let { ViewClickBinder.bind(it, EqFragmentClickHandler(this, activity, 2)) }
        // Orientation 0 is LinearLayoutManager.HORIZONTAL, so the band sliders scroll sideways.
        adjustList?.let { it.layoutManager = LinearLayoutManager(activity, 0, false) }
        adjustList?.let { it.adapter = adapter }
        boostKnob?.let { it.setOnChangeListener(KnobCallback(this, activity, 0)) }
        // Knob positions come back from the strengths saved in preferences, and each knob's change
        // listener is attached before its progress is set.
        boostKnob?.let { it.setProgress(PlayerPreferences.preferenceManager.getAdsPrefs(activity).getBassStrength()) }
        virtualizerKnob?.let { it.setOnChangeListener(KnobCallback(this, activity, 1)) }
        virtualizerKnob?.let { it.setProgress(PlayerPreferences.preferenceManager.getAdsPrefs(activity).getVirtualizerStrength()) }

        // Runs after every view is found, because applyTheme uses the nullable view fields and
        // skips any that are still null.
        applyTheme(activity)

        // On tall screens the three spacer views get taller heights from dimension resources, and
        // space1 takes its height from a theme attribute.
        if (app.util3.AppUtils.isTallScreen(activity)) {
            val space = findViewInRoot<View>(R.id.space1)
            val spaceParams = space.layoutParams as ConstraintLayout.LayoutParams
            val spaceHeightRes = app.util3.AppUtils.resolveResourceIdAttr(activity, R.attr.main_eq_space1_long, R.dimen.dp_22)
            spaceParams.height = d_2.m(activity, spaceHeightRes)
            space.layoutParams = spaceParams
            val space2 = findViewInRoot<View>(R.id.space2)
            val spaceParams2 = space2.layoutParams as ConstraintLayout.LayoutParams
            spaceParams2.height = d_2.m(activity, R.dimen.dp_16)
            space2.layoutParams = spaceParams2
            val space3 = findViewInRoot<View>(R.id.space3)
            val spaceParams3 = space3.layoutParams as ConstraintLayout.LayoutParams
            spaceParams3.height = d_2.m(activity, R.dimen.dp_28)
            space3.layoutParams = spaceParams3
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A refresh happens only in preset mode: the preset icon and label are redrawn and the
        // band levels are reloaded into the adapter. In custom mode the current edits are kept.
        if (!eqDataMg.customEnabled) {
            val context = context ?: return
            updateSwitchIcon(context)
            currBandLevels = eqDataMg.getEqValues(context)
            adapter?.apply {
                bands = currBandLevels
                notifyDataSetChanged()
            }
        }
    }

    /**
     * On pause an "EQ_Click" analytics event is logged for each effect that is enabled and has a
     * rounded strength above 0; failures are caught so pause always completes.
     */
    override fun onPause() {
        super.onPause()
        try {
            val virtualizerEffect = virtualizer
            if (virtualizerEffect != null && virtualizerEffect.enabled && virtualizerEffect.roundedStrength > 0) {
                val application = AppUtils.application
                if (application != null) {
                    if (TextUtils.isEmpty("action")) {
                        AppUtils.logAnalyticsEvent(application, "EQ_Click", null, true)
                    } else {
                        val bundle = Bundle()
                        bundle.putString("action", "Virtualizer_Adjust")
                        AppUtils.logAnalyticsEvent(application, "EQ_Click", bundle, true)
                    }
                }
            }
            val boost = bassBoost
            if (boost != null && boost.enabled && boost.roundedStrength > 0) {
                val application = AppUtils.application
                if (application != null) {
                    if (TextUtils.isEmpty("action")) {
                        AppUtils.logAnalyticsEvent(application, "EQ_Click", null, true)
                    } else {
                        val bundle = Bundle()
                        bundle.putString("action", "Bass_Adjust")
                        AppUtils.logAnalyticsEvent(application, "EQ_Click", bundle, true)
                    }
                }
            }
        } catch (e: Exception) {
            e_2.t("equalizer status", e)
        }
    }

    override fun onResume() {
        super.onResume()
        // Until guideShown is set, each resume checks whether the one-time hints are due.
        if (!guideShown) {
            activity?.let { activity ->
                if (PlayerPreferences.preferenceManager.getAdsPrefs(activity).getEqualizerMode() > 0) {
                    guideShown = true
                    if (shouldPlayBandsAnim(activity)) {
                        playAdjustHint(activity)
                    }
                    return
                }
                // While mode is still 0, UiActionTask code 20 is posted after 100 ms, and
                // guideShown stays false so the next resume checks again.
                mainHandler.postDelayed(UiActionTask(20, this, activity), 100L)
            }
        }
        // Action 0 runs after 300 ms and action 1 on the next message-loop pass, so action 1
        // normally runs first.
        mainHandler.postDelayed(DelayedAction(this, 0), 300L)
        mainHandler.post(DelayedAction(this, 1))
    }

    override fun onDestroy() {
        // When settings holder state 1 is active, the dialog and both effects are left in place
        // and only the base destroy runs.
        if (!ForegroundState.locator.getSettingsHolder().isActive(1)) {
            dialogFragment?.dismissSafely()
            try {
                eqApplyMg.refresh()
                bassBoost?.enabled = false
                // The effects are disabled before release, and the fields are cleared so later
                // code sees null instead of a released effect.
                bassBoost?.release()
                bassBoost = null
                virtualizer?.enabled = false
                virtualizer?.release()
                virtualizer = null
            } catch (e: Exception) {
                e_2.t("equalizer release", e)
            }
        }
        super.onDestroy()
    }

    // Returns true when the 10-band scroll hint should be played; otherwise may start the player guide animation.
    fun shouldPlayBandsAnim(activity: Activity): Boolean {
        // For non-ten-band types this only handles the player guide: the first time crossfadeLevel
        // is 0 it is set to 1, both in memory and in the prefs store, so the guide animation
        // starts at most once.
        if (EqDataManager.getEqType(activity) != EqMode.TEN_BAND.ordinal) {
            val store = PlayerPreferences.preferenceManager.getAdsPrefs(activity)
            if (store.getCrossfadeLevel() == 0) {
                store.crossfadeLevel = 1
                AppServiceLocator.getPrefsStore(store.context).putInt2(1, PlayerPreferences.crossfadeLevelKey)
                (activity as? MainActivity)?.let { main ->
                    main.findMusicFragment()?.let { musicFragment ->
                        val tapView = musicFragment.tapOpenPlayerView
                        // The player animation is shown when the tap-to-open view is missing or
                        // visible.
                        if (tapView == null || tapView.visibility == View.VISIBLE) {
                            musicFragment.playerAnimView?.visibility = View.VISIBLE
                            musicFragment.playerAnimView?.playAnimation()
                        }
                    }
                }
            }
            return false
        }
        val level = PlayerPreferences.preferenceManager.getAdsPrefs(activity).getEqualizerMode()
        val config = RemoteConfig.limitPolicy.getInstance()
        // The limit starts as retryCount and is replaced by adCount when that string is not empty;
        // if adCount does not parse as an integer, retryCount stays.
        var count = config.retryCount
        val tag = config.tag
        if (config.adCount.isEmpty()) {
            val message = "10bands anim count：$count"
            if (AppUtils.debugEnabled) {
                Log.d(tag, message)
            }
        } else {
            try {
                val message = "10bands anim count：" + config.adCount
                if (AppUtils.debugEnabled) {
                    Log.d(tag, message)
                }
                count = config.adCount.toInt()
            } catch (e: Exception) {
                e_2.t(app.util2.AppUtils.decodeString("", ""), e)
            }
        }
        // Each play raises the stored mode by one until it reaches the limit. With a limit of 3
        // and mode 2, mode becomes 3 and true is returned; on the next resume 3 < 3 fails and
        // false is returned.
        if (level < count) {
            val store = PlayerPreferences.preferenceManager.getAdsPrefs(activity)
            val nextLevel = level + 1
            store.equalizerMode = nextLevel
            AppServiceLocator.getPrefsStore(store.context).putInt2(nextLevel, PlayerPreferences.equalizerModeKey)
            return true
        }
        return false
    }

    /**
     * Both branches set the same views in the same order, the first to enabled colors and the
     * second to disabled ones; the choice follows EqDataManager.isEqEnabled, not the toggle view's
     * state.
     */
    fun applyTheme(context: Context) {
        if (EqDataManager.isEqEnabled(context)) {
            switchBackground?.isSelected = true
            switchBackground?.let { applySwitchBackground(context, it, false) }
            switchIcon?.isEnabled = true
            switchText?.isEnabled = true
            switchArrow?.isEnabled = true
            saveBackground?.isSelected = true
            boostBackground?.isEnabled = true
            boostBackground?.let { applyKnobBackground(it, context, false) }
            virtualizerBackground?.isEnabled = true
            virtualizerBackground?.let { applyKnobBackground(it, context, false) }
            val enabledTint = c_2.m(context, enabledColorA)
            // The tint is posted to the icon's queue, so it applies after any image change already
            // queued on that view.
            switchIcon?.let { it.post(TintRunnable(it, enabledTint, 0)) }
            switchText?.let { text ->
                text.setTextColor(ColorResolver.getColor(context, enabledColorA))
                e_2.D(text, enabledTint)
            }
            // In custom mode the save icon shows as selected with the enabled tint; in preset mode
            // it stays enabled but unselected, with the disabled tint.
            if (eqDataMg.customEnabled) {
                saveIcon?.let {
                    it.isEnabled = true
                    it.isSelected = true
                    tintSaveIcon(it, context, enabledTint, false)
                }
            } else {
                saveIcon?.let {
                    it.isEnabled = true
                    it.isSelected = false
                    tintSaveIcon(it, context, c_2.m(context, disabledColor), true)
                }
            }
            boostLightBar?.setEnable(true)
            virtualizerLightBar?.setEnable(true)
            boostKnob?.setEnable(true)
            virtualizerKnob?.setEnable(true)
            val knobTextColor = ColorResolver.getColor(context, enabledColorB)
            boostLabel?.setTextColor(knobTextColor)
            virtualizerLabel?.setTextColor(knobTextColor)
            adapter?.let {
                it.enabled = true
                it.notifyDataSetChanged()
            }
            // Enabling or disabling an audio effect can throw IllegalStateException after it is
            // released, so the change is caught here.
            try {
                bassBoost?.enabled = true
                virtualizer?.enabled = true
            } catch (e: Exception) {
                e_2.t("bassBoostVirtualizerEnableError", e)
            }
        } else {
            switchBackground?.isSelected = false
            switchBackground?.let { applySwitchBackground(context, it, false) }
            switchIcon?.isEnabled = false
            switchText?.isEnabled = false
            switchArrow?.isEnabled = false
            saveBackground?.isSelected = false
            boostBackground?.isEnabled = false
            boostBackground?.let { applyKnobBackground(it, context, false) }
            virtualizerBackground?.isEnabled = false
            virtualizerBackground?.let { applyKnobBackground(it, context, false) }
            val disabledText = ColorResolver.getColor(context, disabledColor)
            val disabledTint = c_2.m(context, disabledColor)
            switchIcon?.let { it.post(TintRunnable(it, disabledTint, 1)) }
            switchText?.let { text ->
                text.setTextColor(disabledText)
                e_2.D(text, disabledTint)
            }
            saveIcon?.let {
                it.isEnabled = false
                it.isSelected = false
                tintSaveIcon(it, context, disabledTint, false)
            }
            boostLightBar?.setEnable(false)
            virtualizerLightBar?.setEnable(false)
            boostKnob?.setEnable(false)
            virtualizerKnob?.setEnable(false)
            boostLabel?.setTextColor(disabledText)
            virtualizerLabel?.setTextColor(disabledText)
            adapter?.let {
                it.enabled = false
                it.notifyDataSetChanged()
            }
            try {
                bassBoost?.enabled = false
                virtualizer?.enabled = false
            } catch (e: Exception) {
                e_2.t("bassBoostVirtualizerDisableError", e)
            }
        }
        // Usage is tracked only for an enabled preset, not for custom mode. Built-in names lose
        // their spaces, so a preset named "Heavy Metal" is sent as "HeavyMetal", and custom models
        // are sent as "Custom".
        if (EqDataManager.isEqEnabled(context) && !eqDataMg.customEnabled) {
            val model = eqDataMg.findModelById(eqDataMg.selectedIndex)
            if (model.custom) {
                AppUtils.trackAction("EQ_Usage", "Custom")
            } else {
                AppUtils.trackAction("EQ_Usage", model.name.replace(" ", ""))
            }
        }
        // The apply manager always gets the final enabled state and the current band list, after
        // the UI has been set.
        eqApplyMg.updateItems(EqDataManager.isEqEnabled(context), currBandLevels)
    }

    fun updateSwitchIcon(context: Context) {
        switchIcon?.let { icon ->
            if (!eqDataMg.customEnabled) {
                val selectedIndex = eqDataMg.selectedIndex
                // Only indexes 0 to 19 have a preset drawable: index 5 shows drawableIds[5], and
                // 20 or -1 falls back to the custom icon, the same as custom mode does.
                if (selectedIndex < 20) {
                    if (selectedIndex >= 0 && selectedIndex < 20) {
                        icon.setImageResource(EqDataManager.drawableIds[selectedIndex])
                    } else {
                        icon.setImageResource(R.drawable.ic_eq_custom)
                    }
                } else {
                    icon.setImageResource(R.drawable.ic_eq_custom)
                }
            } else {
                icon.setImageResource(R.drawable.ic_eq_custom)
            }
            // The icon tint follows the enabled state separately from applyTheme, so this method
            // alone is enough after a preset change.
            ImageTintHelper.setImageTint(icon, c_2.m(context, if (EqDataManager.isEqEnabled(context)) enabledColorA else disabledColor))
        }
        if (eqDataMg.customEnabled) {
            switchText?.setText(R.string.equalizer_custom)
            // The save icon's selection is flipped only when it disagrees with the mode, so it is
            // not re-tinted on repeat calls.
            if (saveIcon?.isSelected == false) {
                saveIcon?.let {
                    it.isSelected = true
                    tintSaveIcon(it, context, c_2.m(context, enabledColorA), false)
                }
            }
        } else {
            val model = eqDataMg.findModelById(eqDataMg.selectedIndex)
            // Built-in presets in 0 to 19 take their label from a string resource, so it is
            // localized; custom models show their stored name.
            if (!model.custom && eqDataMg.selectedIndex < 20 && eqDataMg.selectedIndex >= 0) {
                switchText?.setText(EqDataManager.noCustomValues[eqDataMg.selectedIndex])
            } else {
                switchText?.text = model.name
            }
            if (saveIcon?.isSelected == true) {
                saveIcon?.let {
                    it.isSelected = false
                    tintSaveIcon(it, context, c_2.m(context, disabledColor), true)
                }
            }
        }
    }

    /**
     * Theme "default" and "free1" pick an image by enabled and selected state, and "cost1" and
     * "cost6" by enabled state only. Every other theme changes only when useLiteTheme is true,
     * which initViews passes and applyTheme does not, so applyTheme leaves those backgrounds as
     * first drawn.
     */
    fun applyKnobBackground(view: AppCompatImageView, context: Context, useLiteTheme: Boolean) {
        val isDefaultTheme = themeName == "default" || themeName == "free1"
        val isActiveTheme = themeName == "cost1" || themeName == "cost6"
        val knobSizeRes = app.util3.AppUtils.resolveResourceIdAttr(context, R.attr.main_ic_knob_size_eq, R.dimen.dp_130)
        val knobSize = d_2.m(context, knobSizeRes)
        // Theme "cost3" uses its own asset name for the full knob background.
        val assetName = if (themeName == "cost3") "ic_knob_bg_s" else "ic_knob_bg"
        if (isDefaultTheme) {
            if (view.isEnabled && view.isSelected) {
                app.util2.AppUtils.loadTransformedPreview(view, context, themeName, assetName, R.drawable.ic_knob_bg, knobSize, knobSize)
            } else if (view.isEnabled && !view.isSelected) {
                app.util2.AppUtils.loadTransformedPreview(view, context, themeName, "ic_knob_bg_min", R.drawable.ic_knob_bg_min, knobSize, knobSize)
            } else {
                app.util2.AppUtils.loadTransformedPreview(view, context, themeName, "", R.drawable.ic_knob_bg_gray, knobSize, knobSize)
            }
        } else if (isActiveTheme) {
            if (view.isEnabled) {
                app.util2.AppUtils.loadTransformedPreview(view, context, themeName, assetName, R.drawable.ic_knob_bg, knobSize, knobSize)
            } else {
                app.util2.AppUtils.loadTransformedPreview(view, context, themeName, "", R.drawable.ic_knob_bg_gray, knobSize, knobSize)
            }
        } else if (useLiteTheme) {
            app.util2.AppUtils.loadTransformedPreview(view, context, themeName, assetName, R.drawable.ic_knob_bg, knobSize, knobSize)
        }
    }

    fun bindToggleImage(view: AppCompatImageView, context: Context) {
        // The toggle gets the theme's open and closed images at a 50 dp size, with built-in
        // drawables as fallback.
        ThemeUtils.loadThemeImageWithSelection(
            view,
            context,
            true,
            false,
            themeName,
            d_2.m(context, R.dimen.dp_50),
            "img_eq_open",
            R.drawable.img_eq_open,
            "img_eq_close",
            R.drawable.img_eq_close,
        )
    }

    fun tintSaveIcon(view: AppCompatImageView, context: Context, primaryTint: ColorStateList, altTheme: Boolean) {
        // "cost3" is skipped, and "free1" with altTheme gets a fixed color in place of
        // primaryTint; every other case uses primaryTint.
        when {
            themeName == "cost3" -> Unit
            altTheme && themeName == "free1" -> ImageTintHelper.setImageTint(view, c_2.m(context, R.color.color_636a6c))
            else -> ImageTintHelper.setImageTint(view, primaryTint)
        }
    }

    fun applySwitchBackground(context: Context, view: View, useAlternateTheme: Boolean) {
        ThemeUtils.setBackgroundForTheme(
            view,
            context,
            themeName != "cost2",
            useAlternateTheme,
            themeName,
            "bg_eq_switch",
            R.drawable.bg_eq_switch,
            "bg_eq_switch_disable",
            R.drawable.bg_eq_switch_disable,
            198.0f,
            50.0f,
        )
    }

    /**
     * This only has an effect when the host is MainActivity, and then refreshes its notification.
     */
    fun refreshMain() {
        if (activity is MainActivity) {
            (activity as MainActivity).updateNotification()
        }
    }

    fun playAdjustHint(activity: Activity) {
        // Position 9 is the tenth band counting from 0, so the list scrolls to the far end, and
        // DelayedTask code 0 runs 500 ms later.
        adjustList?.smoothScrollToPosition(9)
        adjustList?.postDelayed(DelayedTask(this, activity, 0), 500L)
    }

    fun playToggleAnimation() {
        // A visible animation view means a run is already going, so a second call does nothing
        // until DelayedAction code 3, posted 1000 ms after play starts, has run.
        if (toggleAnimation?.visibility == View.VISIBLE) {
            return
        }
        toggleAnimation?.visibility = View.VISIBLE
        toggleAnimation?.playAnimation()
        toggleAnimation?.postDelayed(DelayedAction(this, 3), 1000L)
    }

    fun showStatusSafely(message: String) {
        try {
            // Before RESUMED the message is only stored in pendingStatus, so nothing is shown
            // while the fragment is off-screen.
            if (lifecycle.currentState < Lifecycle.State.RESUMED) {
                pendingStatus = message
                return
            }
            context?.let { d_2.P(it, message, 0, 6) }
        } catch (e: Exception) {
            e_2.t("st error", e)
        }
    }

    fun isDialogShowing(): Boolean {
        var showing = false
        // With no dialog fragment, or one that has no dialog yet, this reports false.
        if (dialogFragment != null) {
            showing = dialogFragment?.dialog?.isShowing ?: false
        }
        return showing
    }

    companion object {
        const val DEFAULT_STATE = 0
    }
}
