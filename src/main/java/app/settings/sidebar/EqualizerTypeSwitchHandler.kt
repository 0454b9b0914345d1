/*
 * Applies a choice from the equalizer-band dialog. When the choice comes from the dialog, it
 * relabels the sidebar entry as "10" or "5". If the host is MainActivity and it returns a volume
 * fragment, it then rebuilds that fragment's equalizer state. switchEqType saves the current data,
 * clears the EqDataManager instance, stores the new mode and clears the saved preset fields. Only
 * after that does it reread band levels, swap the apply manager and refresh the adapter and the
 * screen.
 */
package app.settings.sidebar

import app.ui.support.AppServiceLocator
import androidx.fragment.app.FragmentActivity
import app.config.EqMode
import app.config.PlayerPreferences
import app.equalizer.ui.DynamicsEqualizer
import app.equalizer.ui.EqDataManager
import app.equalizer.ui.EqualizerEffect
import app.equalizer.ui.EqualizerFragment
import app.permission.PreferenceStore
import app.support.AppUtils
import equalizer.bassbooster.volumebooster.soundeffect.R
import equalizer.bassbooster.volumebooster.soundeffect.main.MainActivity
import equalizer.bassbooster.volumebooster.soundeffect.setting.SettingsFragment

/**
 * Works as a two-argument callback. p1 is the chosen index and p2 tells whether the call came from
 * the dialog. Any other argument types make the casts below throw ClassCastException.
 */
class EqualizerTypeSwitchHandler(private val fragment: SettingsFragment, private val activity: FragmentActivity):(Any,Any) ->Unit {

    override fun invoke(p1: Any, p2: Any) {
        val index = (p1 as Number).toInt()
        val fromDialog = p2 as Boolean
        if (fromDialog) {
            // Only the TEN_BAND ordinal counts as advanced. Every other index, including
            // out-of-range ones, is treated as five bands.
            val isAdvanced = index == EqMode.TEN_BAND.ordinal
            fragment.tvTypeEq.setText(activity.getString(R.string.type_equalizer,
                if (isAdvanced) "10" else "5"))
            if (activity is MainActivity) {
                val eqFragment = activity.findVolumeFragment()
                if (eqFragment != null) {
                    val context = activity
                    switchEqType(context,eqFragment,isAdvanced)
                }
            }
            AppUtils.trackAction("Sidebar", "Band_Changed")
        }
    }
    private fun switchEqType(context: FragmentActivity, fragment: EqualizerFragment, advanced: Boolean) {
        AppUtils.logError("switchEqType: $advanced")
        // Saves the current manager's data before the cached instance is set to null.
        EqDataManager.prefs.getRemoteConfig(context).saveData(context)
        EqDataManager.instance = null
        if (advanced) {
            val prefs = PlayerPreferences.preferenceManager.getAdsPrefs(context)
            prefs.audioFocusMode = 1
            // The mode is set on the in-memory prefs object and also written to the preference
            // store under audioFocusModeKey.
            AppServiceLocator.getPrefsStore(prefs.context).putInt2(1, PlayerPreferences.audioFocusModeKey)
        } else {
            val prefs = PlayerPreferences.preferenceManager.getAdsPrefs(context)
            val ordinal = EqMode.FIVE_BAND.ordinal
            prefs.audioFocusMode = ordinal
            AppServiceLocator.getPrefsStore(prefs.context).putInt2(ordinal, PlayerPreferences.audioFocusModeKey)
        }
        // Drop the stored preset selection for the previous equalizer type
        val prefs = PlayerPreferences.preferenceManager.getAdsPrefs(context)
        prefs.displayName = null
        prefs.equalizerPreset = null
        prefs.customEqualizer = null
        prefs.presetName = null
        prefs.presetIndex = null
        AppServiceLocator.getPrefsStore(PlayerPreferences.preferenceManager.getAdsPrefs(context).context).prefs.edit().commit()
        fragment.eqDataMg = EqDataManager.prefs.getRemoteConfig(context)
        fragment.currBandLevels = fragment.eqDataMg.getEqValues(context)
        // refresh runs on the old manager, before the next line replaces it.
        fragment.eqApplyMg.refresh()
        // Ten bands use the premium manager; five bands use a freshly created EqualizerEffect
        // manager.
        fragment.eqApplyMg = if (advanced) DynamicsEqualizer.logger.getPremiumManager() else EqualizerEffect.versionKey.create()
        fragment.eqApplyMg.onVisibilityChanged(EqDataManager.isEqEnabled(context))
        // The new manager gets the enabled state and the band levels that were just reread.
        fragment.eqApplyMg.updateItems(EqDataManager.isEqEnabled(context), fragment.currBandLevels)
        fragment.updateSwitchIcon(context)
        // The adapter may be null. In that case the band list is not updated, but the rest of the
        // refresh still runs.
        val adapter = fragment.adapter
        if (adapter != null) {
            val levels = fragment.currBandLevels
            val bandNames = fragment.eqApplyMg.getSupportedLanguages()
            adapter.bands = levels
            adapter.bandNames = bandNames
            adapter.notifyDataSetChanged()
        }
        // The adjust hint plays only after a switch to ten bands.
        if (advanced) fragment.playAdjustHint(context)
        fragment.refreshMain()
        // Usage is tracked only when the equalizer is on and custom mode is off. A preset marked
        // custom reports "Custom". Any other preset reports its name without spaces, so "Bass
        // Boost" becomes "BassBoost".
        if (EqDataManager.isEqEnabled(context)) {
            val dataManager = fragment.eqDataMg
            if (!dataManager.customEnabled) {
                val preset = dataManager.findModelById(dataManager.selectedIndex)
                if (preset.custom) {
                    AppUtils.trackAction("EQ_Usage", "Custom")
                } else {
                    AppUtils.trackAction("EQ_Usage", preset.name.replace(" ", ""))
                }
            }
        }
    }
}
