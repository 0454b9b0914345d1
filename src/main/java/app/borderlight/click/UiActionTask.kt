/*
 * Runs one UI or SDK action chosen by mode, casting the two constructor arguments to whatever that
 * mode expects. Modes 0 to 15 pass the pair unchanged to static methods. The higher modes act on
 * views, fragments and activities: focusing a field and showing the keyboard, selecting a color,
 * reacting to a booster preference key, logging a page view, queueing a dialog action, connecting
 * music controls and scrolling the theme list. The instance keeps no state beyond its three
 * fields, so each call to run repeats the same single action. A pair that does not match its mode
 * throws ClassCastException at the cast.
 */
package app.borderlight.click

import android.app.Activity
import android.content.Context
import android.text.TextUtils
import android.view.ViewGroup
import android.view.WindowInsets
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.RelativeLayout
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.action.DialogResultHandler
import app.action.MainActionHandler
import app.config.PlayerPreferences
import app.config.PrefKeys
import app.equalizer.ui.ActivityBooleanAction
import app.equalizer.ui.EqualizerFragment
import app.navigation.ContextUtil
import app.navigation.DialogManager
import app.music.ServiceBindThread
import app.music.ui.MusicServiceConnector
import app.tabs.PageEntry
import app.theme.ThemeUtils
import app.ui.compat.StyleHolder
import app.util2.AppUtils
import app.volume.AnimateAction
import app.volume.NoOpAction
import app.volume.VolumeAdjustAction
import app.volume.VolumeFragment
import app.equalizer.ui.EqDataManager
import tracking.EventTracker
import com.inmobi.media.J1
import com.inmobi.media.L7
import com.inmobi.media.O7
import com.inmobi.media.W7
import com.inmobi.media.j7_2
import com.inmobi.media.k3_2
import com.inmobi.media.k7_2
import com.inmobi.media.qb_2
import com.inmobi.media.t5
import com.inmobi.media.x8_2
import com.inmobi.media.y5_2
import com.inmobi.sdk.InMobiSdk
import com.inmobi.sdk.SdkInitializationListener
import equalizer.bassbooster.volumebooster.soundeffect.R
import equalizer.bassbooster.volumebooster.soundeffect.borderlighting.view.colorpickerview.ColorPickerView
import equalizer.bassbooster.volumebooster.soundeffect.main.MainActivity
import equalizer.bassbooster.volumebooster.soundeffect.music.MusicControllerFragment
import equalizer.bassbooster.volumebooster.soundeffect.skin.ThemeSettingActivity
import org.json.JSONObject

class UiActionTask(
    val mode: Int,
    val primary: Any?,
    val secondary: Any?
) : Runnable {

    override fun run() {
        val arg1 = primary
        val arg2 = secondary

        // Modes 0 to 15 only cast and call. Mode 5 accepts a null Int, and mode 7 passes arg1
        // without a cast.
        when(mode) {
            0 -> com.inmobi.media.b2_2.a(arg1 as com.inmobi.media.b2_2, arg2 as ViewGroup)
            1 -> com.inmobi.media.i1_2.a(arg1 as com.inmobi.media.i1_2, arg2 as RelativeLayout)
            2 -> com.inmobi.media.i5_2.a(arg1 as com.inmobi.media.i5_2, arg2 as com.inmobi.media.k0_2)
            3 -> com.inmobi.media.ja_2.a(arg1 as com.inmobi.media.ja_2, arg2 as com.inmobi.media.ma_2)
            4 -> k3_2.a(arg1 as Map<String, *>, arg2 as Context)
            5 -> k3_2.a(arg1 as Int?, arg2 as Context)
            6 -> k3_2.b(arg1 as WindowInsets, arg2 as Context)
            7 -> k7_2.a(arg1, arg2 as k7_2)
            8 -> com.inmobi.media.o0_2.a(arg1 as j7_2, arg2 as com.inmobi.media.w0_2)
            9 -> t5.a(arg1 as t5, arg2 as W7)
            10 -> com.inmobi.media.w0_2.a(arg1 as com.inmobi.media.w0_2, arg2 as JSONObject)
            11 -> com.inmobi.media.w0_2.a(arg1 as Context, arg2 as com.inmobi.media.w0_2)
            12 -> com.inmobi.media.w0_2.a(arg1 as com.inmobi.media.w0_2, arg2 as qb_2)
            13 -> x8_2.a(arg1 as L7, arg2 as O7)
            14 -> y5_2.a(arg1 as y5_2, arg2 as J1)
            15 -> InMobiSdk.c(arg1 as SdkInitializationListener, arg2 as String)

            16 -> {
                val editText = arg1 as EditText
                val activity = arg2 as Activity
                // Both focus flags are set first because requestFocus returns false and does
                // nothing on a view that cannot take focus.
                editText.isFocusable = true
                editText.isFocusableInTouchMode = true
                editText.requestFocus()
                val service = activity.getSystemService(Context.INPUT_METHOD_SERVICE)
                // The is check also covers a null service. In that case the field gets focus, but
                // no keyboard is requested.
                if (service is InputMethodManager) {
                    service.showSoftInput(editText, 0)
                }
            }

            17 -> {
                val arg17 = arg1 as Int?
                val colorPickerView = arg2 as ColorPickerView
                // A null color is ignored. An IllegalAccessException from selectColor is printed
                // and swallowed, so run ends normally.
                if (arg17 != null) {
                    try {
                        colorPickerView.selectColor(arg17)
                    } catch (e:IllegalAccessException) {
                        e.printStackTrace()
                    }
                }
            }

            18 -> {
                val mainActivity = arg1 as MainActivity
                val key = arg2 as String
                // return@let below only leaves this block. The volume fragment handling after it
                // runs for every key, whether or not the booster fragment, its context or its
                // views exist.
                mainActivity.findBoosterFragment()?.let { boosterFragment ->
                    val context = boosterFragment.context ?: return@let
                    val volumeProgress = boosterFragment.sbVolumeProgress ?: return@let
                    val knobNeedle = boosterFragment.knobNeedleView ?: return@let

                    // Branches are compared with key in order and the first equal one runs. A key
                    // matching none of them changes nothing in the booster fragment.
                    when (key) {
                        PrefKeys.getSecondKey(), PrefKeys.getThirdKey(), PrefKeys.getFourthKey() -> {
                            // A missing audio helper or maximum volume throws out of run, which
                            // also skips the volume fragment part below.
                            val maxVolume = boosterFragment.audioManagerUtil?.getMaxVolume()
                                ?: throw UninitializedPropertyAccessException("audioManagerUtil")
                            // The system volume is raised to its maximum and the bar set to 100
                            // before the preset is applied.
                            boosterFragment.savedVolume = maxVolume
                            boosterFragment.audioManagerUtil?.setVolume(maxVolume)
                            volumeProgress.progress = 100
                            // The initial volume and progress are recorded only when the device
                            // reports a nonzero maximum.
                            if (boosterFragment.savedVolume != 0) {
                                boosterFragment.initialVolume = boosterFragment.savedVolume
                                boosterFragment.initialProgress = 100
                            }
                            // Each preset key maps to a fixed gain: second 25, third 50, fourth
                            // 100. The knob's present progress is passed as the current level,
                            // with the volume fixed at 100.
                            val overallGain = when {
                                key == PrefKeys.getSecondKey() -> 25f
                                key == PrefKeys.getThirdKey() -> 50f
                                key == PrefKeys.getFourthKey() -> 100f
                                else -> return@let
                            }
                            VolumeFragment.checkBoostAndApply(
                                boosterFragment, 100f, knobNeedle.getProgress(), overallGain
                            )
                        }
                        // Toggles the boost. A stored level of 35 shows the off message and goes
                        // from 35 to 0. A stored level of -5 is clamped to 0, so the boost turns
                        // on at 10 with the booster-on message.
                        AppUtils.decodeString("", "") -> {
                            var currentLevel = PlayerPreferences.preferenceManager.getAdsPrefs(context).getVolumeLevel()
                            if (currentLevel < 0.0f) currentLevel = 0.0f
                            if (currentLevel == 0.0f) {
                                val message = boosterFragment.getString(R.string.booster_on_with_10_gpt)
                                boosterFragment.navigateTo(message, true)
                                VolumeFragment.checkBoostAndApply(
                                    boosterFragment,
                                    volumeProgress.progress.toFloat(),
                                    0f,
                                    10f
                                )
                            } else {
                                val message = boosterFragment.getString(R.string.is_turned_off)
                                boosterFragment.navigateTo(message, false)
                                VolumeFragment.checkBoostAndApply(
                                    boosterFragment,
                                    volumeProgress.progress.toFloat(),
                                    currentLevel,
                                    0f
                                )
                            }
                        }
                        AppUtils.decodeString("", "") -> {
                            var currentLevel = PlayerPreferences.preferenceManager.getAdsPrefs(context).getVolumeLevel()
                            // At zero or below nothing is lowered. If the volume bar is still
                            // above 0, a dialog action carrying VolumeAdjustAction with 0 is
                            // queued under code 10; otherwise nothing happens.
                            if (currentLevel <= 0.0f) {
                                if (volumeProgress.progress > 0) {
                                    val activityRef = boosterFragment.activity
                                    if (activityRef is MainActivity) {
                                        val action = DialogResultHandler(
                                            activityRef,
                                            VolumeAdjustAction(boosterFragment, 0),
                                            0
                                        )
                                        DialogManager.addDialogAction(activityRef, 10, action)
                                    }
                                }
                                return@let
                            }
                            // Lowers the level by 10. From 15 it goes to 5 with the decrease
                            // message. From 8 the result -2 is not applied; the boost is turned
                            // off from 8 to 0 instead.
                            val targetLevel = currentLevel - 10.0f
                            when {
                                targetLevel <= 0.0f -> {
                                    val message = boosterFragment.getString(R.string.is_turned_off)
                                    boosterFragment.navigateTo(message, false)
                                    VolumeFragment.checkBoostAndApply(
                                        boosterFragment,
                                        volumeProgress.progress.toFloat(),
                                        currentLevel,
                                        0f
                                    )
                                }
                                else -> {
                                    val label = boosterFragment.getString(R.string.decrease_10)
                                    // The message is a formatted string resource that embeds the
                                    // decrease label.
                                    val message = boosterFragment.requireContext()
                                        .getString(2131820617, label)
                                    boosterFragment.navigateTo(message, true)
                                    VolumeFragment.checkBoostAndApply(
                                        boosterFragment,
                                        volumeProgress.progress.toFloat(),
                                        currentLevel,
                                        targetLevel
                                    )
                                }
                            }
                        }
                        AppUtils.decodeString("", "") -> {
                            var currentLevel = PlayerPreferences.preferenceManager.getAdsPrefs(context).getVolumeLevel()
                            // At 100 or above there is no room to raise the level. If the volume
                            // bar is also at 100 or more, MainActionHandler with 14 is queued;
                            // otherwise a dialog action with VolumeAdjustAction 1 is queued. Both
                            // use code 10.
                            if (currentLevel >= 100.0f) {
                                if (volumeProgress.progress >= 100) {
                                    val activityRef = boosterFragment.activity
                                    if (activityRef is MainActivity) {
                                        val action = MainActionHandler(activityRef, 14)
                                        DialogManager.addDialogAction(activityRef, 10, action)
                                    }
                                } else {
                                    val activityRef = boosterFragment.activity
                                    if (activityRef is MainActivity) {
                                        val action = DialogResultHandler(
                                            activityRef,
                                            VolumeAdjustAction(boosterFragment, 1),
                                            1
                                        )
                                        DialogManager.addDialogAction(activityRef, 10, action)
                                    }
                                }
                                return@let
                            }
                            // A step that would reach 100 is capped and animated instead of
                            // applied directly. From 92 the target is 100, and AnimateAction runs
                            // through runIfAllowed with NoOpAction.FOURTH as the other action.
                            if (currentLevel + 10.0f >= 100.0f) {
                                val targetLevel = 100.0f
                                val currentProgress = volumeProgress.progress.toFloat()
                                val gainAction = VolumeAdjustAction(boosterFragment, 2)
                                val animation = AnimateAction(
                                    currentLevel, targetLevel, gainAction, boosterFragment
                                )
                                boosterFragment.runIfAllowed(
                                    targetLevel, currentProgress, animation, NoOpAction.FOURTH
                                )
                                return@let
                            }
                            // Clamping happens only after the upper-limit checks. A negative level
                            // is raised to 0 here and then boosted to 10 with the booster-on
                            // message.
                            if (currentLevel < 0.0f) currentLevel = 0.0f
                            val messageText = if (currentLevel == 0.0f) {
                                boosterFragment.getString(R.string.booster_on_with_10_gpt)
                            } else {
                                val label = boosterFragment.getString(2131820716)
                                boosterFragment.requireContext()
                                    .getString(2131820617, label)
                            }
                            boosterFragment.navigateTo(messageText, true)
                            // From 40 the level goes to 50, with a message formatted around
                            // another label resource.
                            VolumeFragment.checkBoostAndApply(
                                boosterFragment,
                                volumeProgress.progress.toFloat(),
                                currentLevel,
                                currentLevel + 10.0f
                            )
                        }
                    }
                }
                val volumeFragment = mainActivity.findVolumeFragment()
                if (volumeFragment != null) {
                    val context = volumeFragment.context
                    if (context != null) {
                        // Only these two keys reach the equalizer toggle. A null eqDataMg throws
                        // before any status is shown.
                        if (key == AppUtils.decodeString("", "") || key == PrefKeys.getFifthKey()) {
                            if (volumeFragment.eqDataMg == null) {
                                throw UninitializedPropertyAccessException("eqDataMg")
                            }
                            // The text is chosen from the state before the click below, so an
                            // enabled equalizer shows the off text.
                            if (EqDataManager.isEqEnabled(context)) {
                                val statusText = volumeFragment.getString(R.string.equalizer_off_toast)
                                volumeFragment.showStatusSafely(statusText)
                            } else {
                                val statusText = volumeFragment.getString(R.string.equalizer_on_toast)
                                volumeFragment.showStatusSafely(statusText)
                            }
                            val toggleButton = volumeFragment.toggleButton
                            // performClick runs the button's own click handling; a null button
                            // means nothing happens.
                            toggleButton?.performClick()
                        }
                    }
                }
            }

            19 -> {
                val mainActivity = arg1 as MainActivity
                val pageEntry = arg2 as PageEntry
                // A page view is logged only when the settings container exists, a drawer layout
                // exists and that drawer is not open over the container.
                val container = mainActivity.settingFragmentContainer ?: return
                if (mainActivity.drawerLayout == null ||
                    mainActivity.drawerLayout!!.isDrawerOpen(container)
                ) {
                    return
                }
                // Kind 0 is logged under Equalizer and every other kind under Volume. Nothing is
                // logged while the application reference is null.
                when (pageEntry.kind) {
                    0 -> {
                        val application0 = app.support.AppUtils.application
                        if (application0 != null) {
                            if (TextUtils.isEmpty("action")) {
                                app.support.AppUtils.logAnalyticsEvent(application0, "Screen_PV", null, true)
                            } else {
                                EventTracker.trackEvent(
                                    "action",
                                    "Equalizer",
                                    application0,
                                    "Screen_PV",
                                    true
                                )
                            }
                        }
                    }
                    else -> {
                        val application = app.support.AppUtils.application
                        if (application != null) {
                            if (TextUtils.isEmpty("action")) {
                                app.support.AppUtils.logAnalyticsEvent(application, "Screen_PV", null, true)
                            } else {
                                EventTracker.trackEvent(
                                    "action",
                                    "Volume",
                                    application,
                                    "Screen_PV",
                                    true
                                )
                            }
                        }
                    }
                }
            }

            20 -> {
                val fragment = arg1 as EqualizerFragment
                val activity = arg2 as FragmentActivity
                // Acts only while the fragment is resumed. A previously stored callback is invoked
                // with false and cleared before the new action is queued under code 4, so the
                // earlier requester still gets an answer.
                if (fragment.isResumed) {
                    val existingCallback = DialogManager.pendingCallback
                    if (existingCallback != null) {
                        existingCallback.invoke(false)
                        DialogManager.pendingCallback = null
                    }
                    val action = ActivityBooleanAction(fragment, activity, 1)
                    DialogManager.addDialogAction(activity, 4, action)
                }
            }

            21 -> {
                val context = arg1 as Context
                val fragment = arg2 as MusicControllerFragment

                // Without notification-listener access, a StyleHolder is connected for the
                // fragment's current package and music helper. With access, a
                // MusicServiceConnector is started on its own ServiceBindThread instead of this
                // thread.
                if (!ContextUtil.isNotificationListenerEnabled(context)) {
                    val keyEventSender = StyleHolder()
                    fragment.keyEventSender = keyEventSender

                    val connected = keyEventSender.connect(
                        context, fragment.currentPackage, fragment.musicHelper
                    )

                    // A failed connection is disconnected and the field is cleared, so the
                    // fragment does not keep an unconnected sender.
                    if (!connected) {
                        val sender = fragment.keyEventSender!!
                        sender.disconnect()
                        fragment.keyEventSender = null
                    }
                } else {
                    var sessionManager = MusicServiceConnector(context, fragment)
                    var sessionThread = ServiceBindThread(sessionManager)
                    sessionThread.start()
                }
            }

            else -> {
                // Scrolls the list to the first theme whose name equals the current theme name.
                // The index stays -1 when none matches and is passed on unchanged.
                val activity = arg1 as ThemeSettingActivity
                val recyclerView = arg2 as RecyclerView
                val themes = activity.themes
                var index = -1
                for (i in themes.indices) {
                    if (themes[i].name == ThemeUtils.getThemeName(activity)) {
                        index = i
                        break
                    }
                }
                recyclerView.scrollToPosition(index)
            }

        }

    }
}
