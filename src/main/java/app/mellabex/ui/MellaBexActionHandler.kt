/*
 * Dispatches the edge-lighting screen's controls by actionType. Types 0 to 4 take an image view
 * and handle back, reset, full-screen, overlay and colour-link taps, while every other type takes
 * a picked colour string. Handlers read and write the settings object that
 * SettingsStore.DEFAULT_BOUNDS gives for the activity, then mirror the change onto the activity's
 * views. When colours are linked, a change pushes the stored colour values to borderLightView.
 * Reset compares stored settings with fixed defaults and opens a ResetBorderDialog only if one of
 * them differs.
 */
package app.mellabex.ui

import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import android.util.Log
import androidx.appcompat.widget.AppCompatImageView
import androidx.lifecycle.EdgeLightingResetAction
import app.floatwindow.FloatWindowManager
import hashing.HashHelper
import app.permission.PreferenceStore
import app.settings.SettingsStore
import app.support.AppUtils
import tracking.EventTracker
import app.ui.support.AppServiceLocator
import app.util.LocaleFocusHelper
import equalizer.bassbooster.volumebooster.soundeffect.R
import equalizer.bassbooster.volumebooster.soundeffect.border.MellaBexActivity

/** Click callbacks of [MellaBexActivity] (action types 0..4) and its colour-picked callback (any other type). */
class MellaBexActionHandler(
    private val activity: MellaBexActivity,
    private val actionType: Int,
) : (Any) -> Unit {

    /**
     * The cast follows the action type, so passing a view to the colour callback, or a string to a
     * click type, throws ClassCastException.
     */
    override fun invoke(viewOrColor: Any) = when (actionType) {
        0 -> onBackClick(viewOrColor as AppCompatImageView)
        1 -> onResetClick(viewOrColor as AppCompatImageView)
        2 -> onFullScreenClick(viewOrColor as AppCompatImageView)
        3 -> onOverlayClick(viewOrColor as AppCompatImageView)
        4 -> onColorLinkClick(viewOrColor as AppCompatImageView)
        else -> onColorPicked(viewOrColor as String)
    }

    /**
     * Reports a Back_Click event with the EdgeLighting label when AppUtils.application is
     * non-null, then finishes the activity in every case.
     */
    private fun onBackClick(@Suppress("UNUSED_PARAMETER") view: AppCompatImageView) {
        val helper = AppUtils.application
        if (helper != null) {
            val message = "Back_Click"
            if (TextUtils.isEmpty("action")) {
                AppUtils.logAnalyticsEvent(helper, "EdgeLighting", null, true)
            } else {
                EventTracker.trackEvent("action", message, helper, "EdgeLighting", true)
            }
        }
        activity.finish()
    }

    /**
     * Acts only when colours are not yet linked, so a second tap changes nothing; this handler has
     * no path that clears colorLinked.
     */
    private fun onColorLinkClick(view: AppCompatImageView) {
        if (!activity.colorLinked) {
            view.setSelected(true)
            SettingsStore.DEFAULT_BOUNDS.getSettings(activity).setSelectedName(app.util2.AppUtils.decodeString("", ""), true)
            activity.colorLinked = true
            val adapter = activity.presetColorsAdapter
            if (adapter != null) {
                adapter.refreshSelection(true)
            }
            // Colour values are read back from settings and sent to the light view only if both
            // the array and the view exist.
            val settings = SettingsStore.DEFAULT_BOUNDS.getSettings(activity)
            val colors = settings.colorValues
            if (colors != null) {
                val lightView = activity.borderLightView
                if (lightView != null) {
                    lightView.setColorArray(colors)
                }
            }
        }
    }

    /**
     * The tip dialog is dismissed and cleared even when no colour adapter exists.
     */
    private fun onColorPicked(selColor: String) {
        val message = "selColor = $selColor"
        if (AppUtils.debugEnabled) {
            Log.d("selcolor", message)
        }
        val adapter = activity.colorArrayAdapter
        if (adapter != null) {
            // A new colour goes to the front of the custom list. For example, picking a colour
            // into a list of 3 gives 4 entries, with the new one at index 0.
            adapter.colors.add(0, selColor)
            SettingsStore.DEFAULT_BOUNDS.getSettings(adapter.activity).setLabels(adapter.colors)
            adapter.notifyDataSetChanged()
        }
        val dialog = activity.tipDialog
        if (dialog != null) {
            dialog.dismiss()
        }
        activity.tipDialog = null
        // When colours are linked, the light view is reloaded from the stored values, so it
        // reflects the list after the addition.
        if (activity.colorLinked) {
            val colors = SettingsStore.DEFAULT_BOUNDS.getSettings(activity).colorValues
            if (colors != null) {
                val lightView = activity.borderLightView
                if (lightView != null) {
                    lightView.setColorArray(colors)
                }
            }
        }
    }

    private fun onFullScreenClick(view: AppCompatImageView) {
        // The new state is the inverse of the view's current selection, so tapping a selected view
        // turns full screen off.
        activity.isFullScreen = !view.isSelected()
        view.setSelected(activity.isFullScreen)
        val settings = SettingsStore.DEFAULT_BOUNDS.getSettings(activity)
        settings.debugMode = activity.isFullScreen
        val store = PreferenceStore.defaultStore
        val context = settings.context
        // The value is written to settings.debugMode in memory and under keyDebugMode in the store
        // from AppServiceLocator.
        AppServiceLocator.getPrefsStore(context).putBoolean2(SettingsStore.keyDebugMode, activity.isFullScreen)
        val overlayView = activity.borderCoverView
        if (overlayView != null) {
            // Visibility uses Android's constants, 0 for VISIBLE and 8 for GONE. In full screen
            // the cover view hides and the reset view shows, and the reverse holds otherwise.
            overlayView.setVisibility(if (!activity.isFullScreen) 0 else 8)
        }
        val resetView = activity.resetView
        if (resetView != null) {
            resetView.setVisibility(if (!activity.isFullScreen) 8 else 0)
        }
        val borderCoverView = activity.borderCoverView
        if (borderCoverView != null) {
            // The cover view is enabled only in full screen, which is when it is hidden.
            borderCoverView.setEnabled(activity.isFullScreen)
        }
        SettingsStore.DEFAULT_BOUNDS.getSettings(activity).marqueeShown = activity.isFullScreen
        FloatWindowManager.lock.getAppHelper(activity.getApplication()).setMarqueeVisible(activity, activity.isFullScreen)
    }

    private fun onOverlayClick(view: AppCompatImageView) {
        // An unselected toggle is being turned on. A selected one is turned off at once by
        // clearing its selection and calling setPremium(false).
        if (!view.isSelected()) {
            val action = EnableMellaBexAction(view, activity)
            // With overlay permission the toggle is enabled immediately. Without it, the system
            // overlay-permission screen for this package opens with request code 1001 and the
            // toggle stays unselected.
            if (app.util3.AppUtils.hasOverlayPermission(activity)) {
                action.invoke()
            } else {
                val intent = Intent("android.settings.action.MANAGE_OVERLAY_PERMISSION")
                intent.setData(Uri.parse("package:" + activity.getPackageName()))
                activity.startActivityForResult(intent, 1001, null)
                val helper = AppUtils.application
                if (helper != null) {
                    val message = "Overplay_Permission_Click"
                    if (TextUtils.isEmpty("action")) {
                        AppUtils.logAnalyticsEvent(helper, "EdgeLighting", null, true)
                    } else {
                        EventTracker.trackEvent("action", message, helper, "EdgeLighting", true)
                    }
                }
                // The flag is set only on the path that sends the user to the permission screen.
                LocaleFocusHelper.initialized = true
            }
        } else {
            view.setSelected(false)
            SettingsStore.DEFAULT_BOUNDS.getSettings(activity).setPremium(false)
        }
    }

    private fun onResetClick(@Suppress("UNUSED_PARAMETER") view: AppCompatImageView) {
        val helper = AppUtils.application
        if (helper != null) {
            val message = "Reset"
            if (TextUtils.isEmpty("action")) {
                AppUtils.logAnalyticsEvent(helper, "EdgeLighting", null, true)
            } else {
                EventTracker.trackEvent("action", message, helper, "EdgeLighting", true)
            }
        }
        // Each stored setting is compared with a fixed default in turn, and only the first
        // mismatch is logged. The chain stops there and falls through to the reset dialog.
        val settings = SettingsStore.DEFAULT_BOUNDS.getSettings(activity)
        if (settings.selectedName != app.util2.AppUtils.decodeString("", "")) {
            AppUtils.logError("getColorName: " + settings.selectedName)
        } else if (settings.labels != com.bumptech.glide.e_2.o(settings.context)) {
            AppUtils.logError("getCustomArrayList: " + settings.labels)
        } else if (settings.width != 40) {
            HashHelper.logInt("getBorderWidth: ", settings.width)
        } else if (settings.minWidth != 40) {
            HashHelper.logInt("getBorderSpeed: ", settings.minWidth)
        } else if (settings.minHeight != 60) {
            HashHelper.logInt("getBorderTopRadius: ", settings.minHeight)
        } else if (settings.maxSize != 60) {
            HashHelper.logInt("getBorderBtmRadius: ", settings.maxSize)
        } else if (!settings.isActive) {
            EventTracker.logBoolean("getBorderLink: ", settings.isActive)
        } else if (settings.defaultLabel != app.util2.AppUtils.decodeString("", "")) {
            AppUtils.logError("getBorderType: " + settings.defaultLabel)
        } else if (settings.lastHoleType != SettingsStore.keyDefaultType) {
            AppUtils.logError("getLastHoleType: " + settings.lastHoleType)
        } else if (settings.batchSize != 66) {
            HashHelper.logInt("getNotchTopWidth: ", settings.batchSize)
        } else if (settings.maxDuration != 60) {
            HashHelper.logInt("getNotchBtmWidth: ", settings.maxDuration)
        } else if (settings.retryLimit != 40) {
            HashHelper.logInt("getNotchHeight: ", settings.retryLimit)
        } else if (settings.backoffMs != 36) {
            HashHelper.logInt("getNotchTopRadius: ", settings.backoffMs)
        } else if (settings.textSize != 36) {
            HashHelper.logInt("getNotchBtmRadius: ", settings.textSize)
        } else if (settings.limit != 66) {
            HashHelper.logInt("getDropWidth: ", settings.limit)
        } else if (settings.padding != 40) {
            HashHelper.logInt("getDropHeight: ", settings.padding)
        } else if (settings.offset != 36) {
            HashHelper.logInt("getDropTopRadius: ", settings.offset)
        } else if (settings.height != 36) {
            HashHelper.logInt("getDropBtmRadius: ", settings.height)
        } else if (settings.spacing != 50) {
            HashHelper.logInt("getCircleSize: ", settings.spacing)
        } else if (settings.innerRadius != 50) {
            HashHelper.logInt("getHoleRadius: ", settings.innerRadius)
        } else if (settings.outerRadius != 75) {
            HashHelper.logInt("getHoleWidth: ", settings.outerRadius)
        } else if (settings.alphaStart != 0.5f) {
            AppUtils.logError("getHolePointX: " + settings.alphaStart)
        } else if (settings.scaleStart != 0.1f) {
            AppUtils.logError("getHolePointY: " + settings.scaleStart)
        } else if (settings.alphaEnd != 0.5f) {
            AppUtils.logError("getHolePointX2: " + settings.alphaEnd)
        } else if (settings.scaleEnd == 0.1f) {
            // Everything is already at its default value: only tell the user.
            com.bumptech.glide.d_2.P(activity, activity.getString(R.string.already_at_default_gpt), 0, 6)
            return
        } else {
            AppUtils.logError("getHolePointY2: " + settings.scaleEnd)
        }
        // This line is reached only when some setting differed. The dialog gets an
        // EdgeLightingResetAction with type 1 and is built by initSheet before show.
        val dialog = ResetBorderDialog(activity, EdgeLightingResetAction(activity, 1))
        dialog.initSheet()
        dialog.show()
    }
}
