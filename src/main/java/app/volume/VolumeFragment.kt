/*
 * Drives a volume screen that reads the system stream volume through MultiHandler and shows it on
 * a seek bar, a boost knob and a 4-column adapter grid. It stays in step with outside volume
 * changes through a VolumeChangeReceiver registered on the host activity. initViews reads lateinit
 * fields that onAttachContext sets, so onAttachContext must run first. Companion helpers store a
 * new level, report analytics buckets, and route boosted levels through runIfAllowed, which may
 * open a settings dialog before acting. On tall screens, layout sizes are replaced with values
 * resolved from theme attributes.
 */
package app.volume

import android.content.Context
import android.content.IntentFilter
import android.media.AudioManager
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatSeekBar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import tracking.EventTracker
import app.action.AudioSettingsHandler
import app.action.MainDialogCallback
import app.config.PlayerPreferences
import app.dialog2.BaseViewFragment
import app.dispatch.MultiHandler
import app.navigation.DialogManager
import app.support.AppUtils
import app.theme.ThemeUtils
import app.ui.support.AppServiceLocator
import audio.AudioEffectManager
import app.ui.support.ForegroundState
import display.isTallScreen
import display.resolveAttr
import equalizer.bassbooster.volumebooster.soundeffect.R
import equalizer.bassbooster.volumebooster.soundeffect.listener.VolumeChangeReceiver
import equalizer.bassbooster.volumebooster.soundeffect.main.MainActivity
import equalizer.bassbooster.volumebooster.soundeffect.view.KnobLightBarView
import equalizer.bassbooster.volumebooster.soundeffect.view.KnobNeedleView
import equalizer.bassbooster.volumebooster.soundeffect.view.MusicVSpectrumView
import v4.ViewClickBinder

class VolumeFragment : BaseViewFragment() {
    lateinit var musicSpectrumRight: MusicVSpectrumView
    lateinit var musicSpectrumLeft: MusicVSpectrumView
    lateinit var ivBgBoost: AppCompatImageView
    lateinit var knobNeedleView: KnobNeedleView
    lateinit var knobLightBarView: KnobLightBarView
    lateinit var sbVolumeProgress: AppCompatSeekBar
    lateinit var ivVolumeSystem: AppCompatImageView
    lateinit var vVolumeSystem: View
    lateinit var rcvVolumeAdjust: RecyclerView
    lateinit var volumeAdjustAdapter: VolumeAdapter
    /**
     * Registered on the host activity in onAttachContext; onDestroy unregisters it only under the
     * condition described there.
     */
    var volumeReceiver: VolumeChangeReceiver? = null
    /**
     * Wraps the platform AudioManager; its target is cast back to AudioManager in runIfAllowed.
     */
    lateinit var audioManagerUtil: MultiHandler
    lateinit var activityHelper: AudioEffectManager

    /**
     * Starting system volume and seek bar progress, both recorded at the end of seek bar setup in
     * initViews.
     */
    @JvmField var initialVolume = 0
    @JvmField var initialProgress = 0
    @JvmField var savedVolume = 0
    /**
     * When true, applyVolume skips saving and reporting, and setKnobProgress ignores animated
     * updates.
     */
    @JvmField var isBoostEnabled = false
    /**
     * One-shot flag: the next reportVolumeEvents call clears it and logs nothing.
     */
    var skipReport = false
    /**
     * Holds a navigateTo request made before the fragment reached RESUMED.
     */
    @JvmField var pendingName: String? = null
    @JvmField var pendingFlag = false
    /**
     * Replaced in initViews; setupKnobBackground treats "default" and "free1" as the default
     * theme.
     */
    var themeName = "default"

    /**
     * Main-thread handler, so posted tasks can touch views.
     */
    val handler = Handler(Looper.getMainLooper())
    /**
     * Single listener instance, attached to the knob in initViews.
     */
    internal val knobListener = VolumeSliderListener(this)

    override fun onPause() {
        super.onPause()
        // Drops both spectrum bars to zero so they do not stay frozen at the last level while
        // paused.
        setSpectrumLevel(0f)
    }

    override fun onResume() {
        super.onResume()
        // Task 1 is posted without delay and runs first; task 0 runs about 300 ms later. What each
        // index does is decided by DelayedTask.
        handler.postDelayed(DelayedTask(this, 0), 300L)
        handler.post(DelayedTask(this, 1))
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_volume
    }

    override fun onAttachContext(context: Context) {
        val fragmentActivity = context as FragmentActivity
        activityHelper = AudioEffectManager(fragmentActivity)
        audioManagerUtil = MultiHandler(context.getSystemService(Context.AUDIO_SERVICE) as AudioManager)
        volumeReceiver = VolumeChangeReceiver().apply {
            this.presenter = VolumeControllerRef(this@VolumeFragment)
        }
        activity?.registerReceiver(
            volumeReceiver,
            IntentFilter("android.media.VOLUME_CHANGED_ACTION")
        )

        // The progress given to the adapter is a float percentage, e.g. volume 7 of max 15 gives
        // 700 / 15 ≈ 46.67.
        val currentVolumes = audioManagerUtil.getVolume() * 100f
        val progress = currentVolumes / audioManagerUtil.getMaxVolume()

        volumeAdjustAdapter = VolumeAdapter(fragmentActivity, progress, VolumeControllerRef(this))
    }

    override fun initViews(context: FragmentActivity) {
        themeName = ThemeUtils.getThemeName(context)

        sbVolumeProgress = findViewInRoot(R.id.sb_bubble) as AppCompatSeekBar
        musicSpectrumRight = findViewInRoot(R.id.pb_visualizer_right) as MusicVSpectrumView
        musicSpectrumLeft = findViewInRoot(R.id.pb_visualizer_left) as MusicVSpectrumView
        ivBgBoost = findViewInRoot(R.id.iv_bg_boost) as AppCompatImageView

        setupKnobBackground(ivBgBoost, context, true)

        knobNeedleView = findViewInRoot(R.id.inner_boost) as KnobNeedleView
        knobLightBarView = findViewInRoot(R.id.ocb_fg_boost) as KnobLightBarView
        ivVolumeSystem = findViewInRoot(R.id.iv_volume_system) as AppCompatImageView
        vVolumeSystem = findViewInRoot(R.id.v_volume_system)
        rcvVolumeAdjust = findViewInRoot(R.id.rcv_volume_adjust) as RecyclerView

        // Four columns per row.
        rcvVolumeAdjust.layoutManager = GridLayoutManager(context, 4)
        rcvVolumeAdjust.adapter = volumeAdjustAdapter

        ViewClickBinder.bind(ivVolumeSystem, ViewClickAction(this, 0))
        ViewClickBinder.bind(vVolumeSystem, ViewClickAction(this, 1))

        // Selected state marks a non-zero system volume.
        ivVolumeSystem.isSelected = audioManagerUtil.getVolume() != 0

        savedVolume = audioManagerUtil.getVolume()
        val maxVol = audioManagerUtil.getMaxVolume()
        val currentVol = audioManagerUtil.getVolume()

        // Percentages for the current step and the next one; the snap below only applies when a
        // single step crosses 30 or 60. With max 7 and current 2: 28.57 and 42.86 give 30. With
        // current 4: 57.14 and 71.43 give 60. With max 15 and current 9, raw is exactly 60, so
        // neither branch matches and it stays 60.
        val rawPercent = (currentVol * 100f) / maxVol
        val nextRawPercent = ((currentVol + 1) * 100f) / maxVol

        // Snap to 30 or 60 when one volume step jumps over that mark
        val progressValue = when {
            rawPercent < 30f && nextRawPercent > 30f -> 30
            rawPercent < 60f && nextRawPercent > 60f -> 60
            else -> rawPercent.toInt()
        }

        sbVolumeProgress.progress = progressValue
        initialVolume = audioManagerUtil.getVolume()
        initialProgress = sbVolumeProgress.progress
        // maxVol is passed so the listener can map seek bar progress back to volume steps.
        sbVolumeProgress.setOnSeekBarChangeListener(VolumeSeekListener(this, maxVol))
        knobNeedleView.setOnChangeListener(knobListener)

        // Each override below resolves a theme attribute with the given dimen or drawable as
        // fallback. The layoutParams are assigned back so the view requests a new layout.
        if (context.isTallScreen()) {
            val space1 = findViewInRoot<View>(R.id.space1)
            (space1.layoutParams as ConstraintLayout.LayoutParams).apply {
                height = com.bumptech.glide.d_2.m(
                    context,
                    context.resolveAttr(R.attr.main_volume_space1_long, R.dimen.dp_24)
                )
            }.also { layout ->
                space1.layoutParams = layout
            }

            val space2 = findViewInRoot<View>(R.id.space2)
            (space2.layoutParams as ConstraintLayout.LayoutParams).apply {
                height = com.bumptech.glide.d_2.m(
                    context,
                    context.resolveAttr(R.attr.main_volume_space2_long, R.dimen.dp_52)
                )
            }.also { layout ->
                space2.layoutParams = layout
            }

            (musicSpectrumLeft.layoutParams as ConstraintLayout.LayoutParams).apply {
                width = com.bumptech.glide.d_2.m(
                    context,
                    context.resolveAttr(R.attr.main_layer_spectrum_long_w, R.dimen.dp_53)
                )
                height = com.bumptech.glide.d_2.m(
                    context,
                    context.resolveAttr(R.attr.main_layer_spectrum_long_h, R.dimen.dp_258)
                )
            }.also { layout ->
                musicSpectrumLeft.layoutParams = layout
            }

            (musicSpectrumRight.layoutParams as ConstraintLayout.LayoutParams).apply {
                width = com.bumptech.glide.d_2.m(
                    context,
                    context.resolveAttr(R.attr.main_layer_spectrum_long_w, R.dimen.dp_53)
                )
                height = com.bumptech.glide.d_2.m(
                    context,
                    context.resolveAttr(R.attr.main_layer_spectrum_long_h, R.dimen.dp_258)
                )
            }.also { layout ->
                musicSpectrumRight.layoutParams = layout
            }

            musicSpectrumLeft.progressDrawable = androidx.core.content.ContextCompat.getDrawable(
                context,
                context.resolveAttr(R.attr.main_layer_spectrum_long, R.drawable.layer_progress_bar_spectrum_long)
            )
            musicSpectrumRight.progressDrawable = androidx.core.content.ContextCompat.getDrawable(
                context,
                context.resolveAttr(R.attr.main_layer_spectrum_long, R.drawable.layer_progress_bar_spectrum_long)
            )

            (ivBgBoost.layoutParams as ConstraintLayout.LayoutParams).apply {
                topMargin = com.bumptech.glide.d_2.m(
                    context,
                    context.resolveAttr(R.attr.main_ic_knob_mt_long, R.dimen.dp_20)
                )
            }.also { layout ->
                ivBgBoost.layoutParams = layout
            }

            val volumeBoostText = findViewInRoot<View>(R.id.tv_volume_boost)
            (volumeBoostText.layoutParams as ConstraintLayout.LayoutParams).apply {
                bottomMargin = com.bumptech.glide.d_2.m(
                    context,
                    context.resolveAttr(R.attr.main_tv_knob_volume_mb_l, R.dimen.dp_46)
                )
            }.also { layout ->
                volumeBoostText.layoutParams = layout
            }

            val space3 = findViewInRoot<View>(R.id.space3)
            (space3.layoutParams as ConstraintLayout.LayoutParams).apply {
                height = com.bumptech.glide.d_2.m(
                    context,
                    context.resolveAttr(R.attr.main_volume_space3_long, R.dimen.dp_43)
                )
            }.also { layout ->
                space3.layoutParams = layout
            }
        }
    }

    fun reportVolumeEvents() {
        if (skipReport) {
            skipReport = false
            return
        }
        // when takes the first matching range, so boundary values fall into the lower bucket: 20
        // gives "Booster_20%", 35 gives "Booster_40%", and anything above 80 gives "Booster_100%".
        val ocbProgress = knobNeedleView.progress
        val reportKeyOcb = when (ocbProgress.toFloat()) {
            0f -> "Booster_off"
            in 0f..20f -> "Booster_20%"
            in 20f..40f -> "Booster_40%"
            in 40f..60f -> "Booster_60%"
            in 60f..80f -> "Booster_80%"
            else -> "Booster_100%"
        }
        // Both events in this method use the name "Volume_Level" with the parameter key "action";
        // only the value differs.
        AppUtils.application?.let { app ->
            if (TextUtils.isEmpty("action")) {
                AppUtils.logAnalyticsEvent(app, "Volume_Level", null, true)
            } else {
                EventTracker.logWithParam("action", reportKeyOcb, app, "Volume_Level", true)
            }
        }
        // The combined-volume event is only sent when the booster is on.
        if (ocbProgress.toFloat() > 0f) {
            val volumeProgressValue = sbVolumeProgress.progress.toFloat()
            // Seek bar progress scaled by the boost, e.g. boost 50 and progress 80 give 150 × 80 /
            // 100 = 120, which is "Volume_125%". Boost 100 and progress 100 give 200, which
            // matches no range and becomes "Volume_200%".
            val adjustedProgress = (ocbProgress + 100f) * volumeProgressValue / 100f
            val reportKeyVolume = when (adjustedProgress) {
                in 0f..30f -> "Volume_30%"
                in 30f..60f -> "Volume_60%"
                in 60f..100f -> "Volume_100%"
                in 100f..125f -> "Volume_125%"
                in 125f..150f -> "Volume_150%"
                in 150f..175f -> "Volume_175%"
                else -> "Volume_200%"
            }
            AppUtils.application?.let { app ->
                if (TextUtils.isEmpty("action")) {
                    AppUtils.logAnalyticsEvent(app, "Volume_Level", null, true)
                } else {
                    EventTracker.logWithParam("action", reportKeyVolume, app, "Volume_Level", true)
                }
            }
        }
    }

    fun setupKnobBackground(target: AppCompatImageView, context: FragmentActivity, isLong: Boolean) {
        // The boolean and the theme name are both passed on, so the loader can choose between
        // default and themed images.
        val isDefaultTheme = themeName == "default" || themeName == "free1"
        val selectedTheme = themeName

        // The knob image size comes from a theme attribute, with dp_220 as the fallback.
        val imageSizeAttr = app.util3.AppUtils.resolveResourceIdAttr(context, R.attr.main_ic_knob_size_volume, R.dimen.dp_220)

        ThemeUtils.loadThemeImageWithSelection(
            target,
            context,
            isDefaultTheme,
            isLong,
            selectedTheme,
            com.bumptech.glide.d_2.m(context, imageSizeAttr),
            "ic_knob_bg",
            2131165540,
            "ic_knob_bg_min",
            2131165542
        )
    }

    /**
     * Only the combination of an animated update and an enabled boost is ignored; every other call
     * sets the needle directly.
     */
    fun setKnobProgress(new: Float, animate: Boolean) {
        if (!animate || !isBoostEnabled) {
            knobNeedleView.setProgress(new)
        }
    }

    // The main screen's name for setKnobProgress.
    fun setBoosterPercent(new: Float, animate: Boolean) = setKnobProgress(new, animate)

    fun setSpectrumLevel(visualizerValue: Float) {
        // Scales the visualizer value by 10000 and truncates it, e.g. 0.25 becomes 2500; both bars
        // always get the same value.
        val progressValue = (10000f * visualizerValue).toInt()
        musicSpectrumLeft.setProgress(progressValue)
        musicSpectrumRight.setProgress(progressValue)
    }

    fun setSpectrumEnabled(enabled: Boolean) {
        // Bars are zeroed before they are disabled, so a disabled bar does not keep showing the
        // last level.
        if (!enabled) {
            setSpectrumLevel(0f)
        }
        musicSpectrumLeft.isEnabled = enabled
        musicSpectrumRight.isEnabled = enabled
    }

    /**
     * Once resumed, flag chooses between two navigation calls. Any exception is caught and logged
     * with the tag "st error", so a failed navigation does not propagate to the caller.
     */
    fun navigateTo(name: String, flag: Boolean) {
        try {
            if (lifecycle.currentState < Lifecycle.State.RESUMED) {
                // Kept until the fragment is resumed again
                pendingName = name
                pendingFlag = flag
            } else if (flag) {
                context?.let { com.bumptech.glide.d_2.N(it, name) }
            } else {
                context?.let { com.bumptech.glide.d_2.P(it, name, 0, 6) }
            }
        } catch (e: Exception) {
            com.bumptech.glide.e_2.t("st error", e)
        }
    }

    /**
     * Does nothing unless hosted by MainActivity. Otherwise it stores the current seek bar
     * progress in the prefs store and on the prefs object, then refreshes the notification.
     */
    fun saveVolumeProgress() {
        if (activity is MainActivity) {
            val mainActivity = activity as MainActivity
            val adsPrefs = PlayerPreferences.preferenceManager.getAdsPrefs(mainActivity)
            val volumeValue = sbVolumeProgress.progress.toFloat()
            AppServiceLocator.getPrefsStore(adsPrefs.context).putFloat2(PlayerPreferences.tokenKey, volumeValue)
            adsPrefs.playbackSpeed = volumeValue
            mainActivity.updateNotification()
        }
    }

    /**
     * Both callbacks are skipped entirely when the host is not a MainActivity.
     */
    fun runIfAllowed(boost: Float, volumePercent: Float, onAllow: () -> Unit, onDeny: () -> Unit) {
        if (activity is MainActivity) {
            val mainActivity = activity as MainActivity
            val audioUtil = audioManagerUtil
            val adsPrefs = PlayerPreferences.preferenceManager.getAdsPrefs(mainActivity)
            // The flags value is read from the prefs store only once and then cached on the prefs
            // object.
            if (adsPrefs.audioEffects == null) {
                adsPrefs.audioEffects = AppServiceLocator.getPrefsStore(adsPrefs.context).getInt(0, PlayerPreferences.audioEffectsKey)
            }
            val buffer = adsPrefs.audioEffects!!
            val audioManager = audioUtil.target as AudioManager
            // Bit 1 is checked for the headset output, bit 16 for the speaker
            val needsCheck = if (com.bumptech.glide.d_2.z(audioManager)) (buffer and 1) != 1 else (buffer and 16) != 16
            // When the relevant bit is already set, onAllow runs at once without any limit check.
            if (needsCheck) {
                // The two branches use different limits. In the first, (boost + 100) × volume /
                // 100 must stay below 100: boost 50 with volume 60 gives 90 and is allowed, while
                // boost 0 with volume 100 gives 100 and is not. In the second, boost + volume must
                // stay below 200.
                val overHeadsetLimit = com.bumptech.glide.d_2.z(audioUtil.target as AudioManager) &&
                    (boost + 100f) * volumePercent / 100f >= 100f
                val overSpeakerLimit = !com.bumptech.glide.d_2.z(audioUtil.target as AudioManager) &&
                    boost + volumePercent >= 200f
                if (!overHeadsetLimit && !overSpeakerLimit) {
                    onAllow.invoke()
                } else {
                    // Over the limit, the choice is handed to dialog 10. The handler gets the
                    // flags, the audio wrapper and both callbacks, so it decides which one runs.
                    DialogManager.addDialogAction(mainActivity, 10, AudioSettingsHandler(mainActivity, buffer, audioUtil, onAllow, onDeny, 1))
                }
            } else {
                onAllow.invoke()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The receiver is unregistered when the fragment is removed (a skin change replaces it), or when no
        // MainActivity is left.
        if (isRemoving || !ForegroundState.locator.getSettingsHolder().isActive(1)) {
            activity?.unregisterReceiver(volumeReceiver)
        }
    }

    companion object {
        const val DEFAULT_LEVEL = 0

        @JvmStatic
        fun applyVolume(currentFragment: VolumeFragment, context: Context, value: Float) {
            // The value is always stored first; muting and the possible dialog 9 only apply when
            // it is above zero.
            val preferenceManager = PlayerPreferences.preferenceManager
            preferenceManager.getAdsPrefs(context).setVolume(value)
            if (value > 0f) {
                val adsPrefs = preferenceManager.getAdsPrefs(context)
                adsPrefs.muteEnabled = true
                AppServiceLocator.getPrefsStore(adsPrefs.context).putBoolean2(PlayerPreferences.muteKey, true)
                // Dialog 9 opens only when getBitrate() is 0, the keep-alive permission is missing, and the
                // host is a MainActivity.
                if (preferenceManager.getAdsPrefs(context).getBitrate() == 0 &&
                    !ViewClickBinder.hasPermission(context) &&
                    currentFragment.activity is MainActivity
                ) {
                    val mainActivity = currentFragment.activity as MainActivity
                    DialogManager.addDialogAction(mainActivity, 9, MainDialogCallback(mainActivity, true))
                }
            }

            // Saving runs before reporting. Both are skipped while the boost is enabled, and
            // reporting may still be suppressed by skipReport.
            if (!currentFragment.isBoostEnabled) {
                com.bumptech.glide.c_2.E(context)
                currentFragment.saveVolumeProgress()
                currentFragment.reportVolumeEvents()
            }
        }

        /**
         * target and boost go to AnimateAction, which is the allow callback; NoOpAction.FOURTH is
         * passed as the deny callback.
         */
        @JvmStatic
        fun checkBoostAndApply(fragment: VolumeFragment, volume: Float, target: Float, boost: Float) {
            // The argument order is swapped here: boost goes first and volume second, to match
            // runIfAllowed's signature.
            fragment.runIfAllowed(
                boost,
                volume,
                AnimateAction(target, boost, NoOpAction.THIRD, fragment),
                NoOpAction.FOURTH
            )
        }
    }
}
