/*
 * Acts as a no-argument function whose behaviour depends on kind. A kind of 0 returns the owner's
 * savedStateHandlesVM. Any other kind resets the edge-lighting settings of a MellaBexActivity in a
 * fixed order. First it nulls the fields of the settings object and wipes the backing preferences.
 * Then it re-reads the settings into the activity's views and adapters, records a Reset_Success
 * event and fetches the success message.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package androidx.lifecycle

import app.ui.support.AppServiceLocator
import android.text.TextUtils
import androidx.activity.ComponentActivity
import equalizer.bassbooster.volumebooster.soundeffect.R
import equalizer.bassbooster.volumebooster.soundeffect.border.MellaBexActivity
import app.permission.PreferenceStore
import app.settings.SettingsStore
import app.support.AppUtils
import tracking.EventTracker

class EdgeLightingResetAction(
    private val owner: ComponentActivity,
    private val kind: Int
) : Function0<Any?> {
    /**
     * The return type is Any because kind 0 returns the view model and every other kind falls
     * through to return Unit.
     */
    override fun invoke(): Any {
        when (kind) {
            0 -> {
                return owner.savedStateHandlesVM
            }

            else -> {
                val store = SettingsStore.DEFAULT_BOUNDS
                // A non-zero kind requires owner to be a MellaBexActivity. Otherwise this
                // cast throws ClassCastException.
                val activity = owner as MellaBexActivity
                // The settings object comes from DEFAULT_BOUNDS for this activity and is reused by
                // every setter below.
                val settings = store.getSettings(activity)
                // Sets each listed field to null one after another before the backing preferences
                // file is cleared.
                settings.setSelectedName(null)
                settings.setItems(null)
                settings.setSelectedEntry(null)
                settings.labels = null
                settings.setWidth(null)
                settings.setMinWidth(null)
                settings.setMinHeight(null)
                settings.setMaxSize(null)
                settings.setActive(null)
                settings.setDefaultLabel(null)
                settings.setLastHoleType(null)
                settings.setBatchSize(null)
                settings.setMaxDuration(null)
                settings.setRetryLimit(null)
                settings.setBackoffMs(null)
                settings.setTextSize(null)
                settings.setLimit(null)
                settings.setPadding(null)
                settings.setOffset(null)
                settings.setHeight(null)
                settings.setInnerRadius(null)
                settings.setOuterRadius(null)
                settings.setAlphaStart(null)
                settings.setScaleStart(null)
                settings.setSpacing(null)
                settings.setAlphaEnd(null)
                settings.setScaleEnd(null)
                // commit() writes synchronously, so the clear has finished before the reload steps
                // below read settings; its boolean result is ignored.
                AppServiceLocator.getPrefsStore(
                    settings.getContext(),
                    settings.getPrefsName()
                ).getPrefs()
                    .edit()
                    .clear()
                    .commit()
                // Every view and adapter getter from here on is nullable, and each refresh step is
                // skipped when its target is null.
                val loadSettings = activity.getBorderLightView()
                if (loadSettings != null) {
                    loadSettings.loadSettings()
                }
                // Settings are fetched again after the wipe, and the same label goes to both the
                // lighting mode and the preset selector so the two agree.
                val defaultLabel = store.getSettings(activity).getDefaultLabel()
                activity.setLightingMode(defaultLabel)
                val borderTypeCircleSelector = activity.getPresetSelector()
                if (borderTypeCircleSelector != null) {
                    borderTypeCircleSelector.setBorderType(defaultLabel)
                }
                val paramAdapter = activity.getParamsAdapter()
                if (paramAdapter != null) {
                    // Passes the adapter's current type back into setType, so whatever setType
                    // does runs again with the type unchanged.
                    paramAdapter.setType(paramAdapter.getType())
                }
                val colorAdapter = activity.getPresetColorsAdapter()
                if (colorAdapter != null) {
                    colorAdapter.refreshSelection(false)
                }
                activity.setColorLinked(false)
                val textView = activity.getCustomColorView()
                if (textView != null) {
                    textView.setSelected(false)
                }
                val colorArrayAdapter = activity.getColorArrayAdapter()
                if (colorArrayAdapter != null) {
                    // The labels are copied with toMutableList, so the adapter gets its own list
                    // rather than the settings' list.
                    val settings2 = store.getSettings(colorArrayAdapter.getActivity())
                    colorArrayAdapter.setColors(settings2.getLabels().toMutableList())
                    colorArrayAdapter.notifyDataSetChanged()
                }
                val notchAdapter = activity.getNotchTypeAdapter()
                if (notchAdapter != null) {
                    // The types are rebuilt before the selected index is computed, so the index
                    // refers to the new list; notifyDataSetChanged comes last.
                    notchAdapter.setTypes(notchAdapter.buildTypes())
                    notchAdapter.setSelectedIndex(notchAdapter.findSelectedIndex())
                    notchAdapter.notifyDataSetChanged()
                }
                val notchParams = activity.getNotchParamsLayout()
                if (notchParams != null) {
                    notchParams.removeAllViews()
                }
                // The event is only recorded when AppUtils.application is non-null.
                AppUtils.application?.let { application ->
                    if (TextUtils.isEmpty("action")) {
                        AppUtils.logAnalyticsEvent(application, "EdgeLighting", null, true)
                    } else {
                        EventTracker.trackEvent("action", "Reset_Success", application, "EdgeLighting", true)
                    }
                }
                // The message is resolved through the activity, so it follows the activity's
                // current resources.
                val string = activity.getString(R.string.touch_reset_successfully)
                com.bumptech.glide.d_2.P(activity, string, 0, 6)
            }
        }
        return Unit
    }
}
