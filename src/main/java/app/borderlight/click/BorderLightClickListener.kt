/*
 * Sends view clicks to one of four handlers, chosen by kind. Kind 0 forwards the click to x7_2.a,
 * and kind 1 drops clicks that come too soon, using times kept in view tags. Kind 2 applies a
 * picked color type to the border light, and any other kind switches the border's cut-out shape.
 * Target and owner are cast for each kind, so the caller must pair each kind with matching objects
 * or the casts throw ClassCastException. Choices made in kind 2 and the last branch are written to
 * settings and preferences, then pushed to the activity's border light view.
 */
package app.borderlight.click

import android.view.View
import com.inmobi.media.W6
import com.inmobi.media.x7_2
import app.mellabex.ui.ColorTypeAdapter
import app.mellabex.ui.ColorTypeViewHolder
import app.mellabex.ui.NotchTypeAdapter
import app.mellabex.ui.NotchTypeViewHolder
import app.mellabex.ui.BorderStyleArgs
import app.colortype.ColorType
import app.settings.SettingsStore
import app.permission.PreferenceStore
import equalizer.bassbooster.volumebooster.soundeffect.R
import equalizer.bassbooster.volumebooster.soundeffect.border.MellaBexActivity
import kotlin.math.abs

class BorderLightClickListener(
    val kind: Int,
    val target: Any,
    val owner: Any
) : View.OnClickListener {

    override fun onClick(view: View) {

        when (kind) {

            0 -> {
                // Passes the view on together with both cast objects, so a mismatched kind fails
                // here with ClassCastException.
                x7_2.a(target as x7_2, owner as W6, view)
            }

            1 -> {
                // Ignores clicks that come sooner than the delay kept in the view's tags
                val view1 = target as View
                // The cast to a function type is unchecked, so a wrong owner only fails when block
                // is called.
                val block = owner as (View) -> Unit

                var needTrigger: Boolean
                view1.run {
                    val currentTimeMillis = System.currentTimeMillis()
                    // A missing last-time tag counts as 0, so the gap equals the current epoch
                    // time and the first click passes for any realistic delay.
                    val lastTimeMillis = getTag(R.id.triggerLastTimeKey) as Long? ?: 0L
                    val abs = abs(currentTimeMillis - lastTimeMillis)
                    // A missing delay tag gives -1, and the gap is never negative, so every click
                    // passes. With a delay of 500, a last time of 1000 and a click at 1300, the
                    // gap is 300, so the click is dropped.
                    val triggerInterval = getTag(R.id.triggerDelayKey) as Long? ?: -1L
                    needTrigger = abs >= triggerInterval
                    if (needTrigger) {
                        // Only accepted clicks update the stored time, so dropped clicks never
                        // lengthen the wait.
                        setTag(R.id.triggerLastTimeKey, currentTimeMillis)
                    }
                }
                if (needTrigger) {
                    block(view1)
                }
            }


            2 -> {
                val holder = target as ColorTypeViewHolder
                val adapter = owner as ColorTypeAdapter
                // A position of -1 means the holder is no longer bound, so the tap is ignored
                // entirely.
                if (holder.adapterPosition != -1) {
                    val adapterPosition = holder.adapterPosition
                    val listener = adapter.listener
                    if (listener != null) {
                        val colorName = (adapter.types[adapterPosition] as ColorType).colorName
                        if (colorName != null) {
                            val activity: MellaBexActivity = listener.activity
                            // Unlinks the color and deselects the custom color view before the
                            // preset is stored, so the preset takes over the display.
                            activity.colorLinked = false
                            val customColorView = activity.customColorView
                            if (customColorView != null) {
                                customColorView.isSelected = false
                            }
                            val settingsProvider = SettingsStore.DEFAULT_BOUNDS
                            // Stores the color name first and then reads back the resolved color
                            // array, which is what the border view actually draws.
                            settingsProvider.getSettings(activity).setColorType(colorName, false)
                            val colors = settingsProvider.getSettings(activity).getColorArray()
                            if (colors != null) {
                                activity.getBorderLightView()?.setColorArray(colors)
                            }
                        }
                    }
                    // Notifies both the old and the new positions so that both rows redraw. If
                    // they are equal, the same row is notified twice.
                    val lastSelectedPosition = adapter.selectedIndex
                    adapter.selectedIndex = adapterPosition
                    adapter.notifyItemChanged(lastSelectedPosition)
                    adapter.notifyItemChanged(adapter.selectedIndex)
                }
            }

            else -> {
                val holder = target as NotchTypeViewHolder
                val adapter = owner as NotchTypeAdapter
                val adapterPosition = holder.adapterPosition
                // Tapping the already selected item does nothing, not even a refresh.
                if (adapterPosition != -1 && adapterPosition != adapter.selectedIndex) {
                    adapter.selectedIndex = adapterPosition
                    // When args is null, only the selected index changes before the list refresh.
                    adapter.args?.run {
                        val itemType = adapter.types[adapterPosition]
                        val type = itemType.typeName
                        val style = this as BorderStyleArgs
                        val styleType = style.styleIndex
                        val activity: MellaBexActivity = style.activity
                        val mellaBexActivity: MellaBexActivity = activity
                        // Style 0 picks the hole shape; any other style picks the screen cut-out type
                        if (styleType != 0) {
                            // Clears the old parameter controls before the new mode builds its
                            // own. Position 0 ("full") builds none.
                            activity.notchParamsLayout?.removeAllViews()
                            if (adapterPosition == 0) {
                                activity.lightingMode = "full"
                            } else if (adapterPosition == 1) {
                                activity.lightingMode = "water_drop"
                                activity.initWaterDropView()
                            } else if (adapterPosition == 2) {
                                activity.lightingMode =
                                    SettingsStore.DEFAULT_BOUNDS.getSettings(activity).getLastHoleType()
                                activity.initHoleView()
                            } else if (adapterPosition == 3) {
                                activity.lightingMode = "notch"
                                activity.initNotchView()
                            }
                            // A position outside 0 to 3 leaves lightingMode unchanged, but it is
                            // still saved and applied below.
                            val settings = SettingsStore.DEFAULT_BOUNDS.getSettings(mellaBexActivity)
                            val mode = activity.lightingMode
                            // Sets the in-memory label and writes the same value to shared
                            // preferences, so the two agree after a restart.
                            settings.defaultLabel = mode
                            PreferenceStore.defaultStore
                                .getSharedPrefsStore(settings.context, settings.prefsName)
                                .putString2(SettingsStore.keyDefaultLabel, mode)
                            activity.getBorderLightView()?.setBorderType(activity.lightingMode)
                        } else {
                            // Positions other than 0 or 1 keep the current mode, which is then
                            // saved again.
                            if (adapterPosition == 0) {
                                activity.lightingMode = "hole_circle"
                            } else if (adapterPosition == 1) {
                                activity.lightingMode = "hole_capsule"
                            }
                            val settings = SettingsStore.DEFAULT_BOUNDS.getSettings(mellaBexActivity)
                            val mode = activity.lightingMode
                            settings.defaultLabel = mode
                            PreferenceStore.defaultStore
                                .getSharedPrefsStore(settings.context, settings.prefsName)
                                .putString2(SettingsStore.keyDefaultLabel, mode)
                            // Also saves the mode as the last hole type, which position 2 of the
                            // other style reads back.
                            val settings2 = SettingsStore.DEFAULT_BOUNDS.getSettings(mellaBexActivity)
                            val mode2 = activity.lightingMode
                            settings2.lastHoleType = mode2
                            PreferenceStore.defaultStore
                                .getSharedPrefsStore(settings2.context, settings2.prefsName)
                                .putString2(SettingsStore.keyLastHoleType, mode2)

                            // Pushes the new mode to the border view, the preset selector and the
                            // hole parameter adapter. Each is skipped when null.
                            activity
                                .getBorderLightView()
                                ?.setBorderType(activity.lightingMode)
                            activity
                                .presetSelector
                                ?.setBorderType(activity.lightingMode)

                            activity
                                .holeParamsAdapter
                                ?.setType(activity.lightingMode)
                        }
                    }
                    // Refreshes the whole list because the selection and the views that depend on
                    // it may all change.
                    adapter.notifyDataSetChanged()
                }
            }

        }

    }

}
