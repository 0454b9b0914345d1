package app.mellabex.ui

import androidx.appcompat.widget.AppCompatImageView
import app.settings.SettingsStore
import equalizer.bassbooster.volumebooster.soundeffect.border.MellaBexActivity

/** Selects the overlay toggle and stores the enabled state; run once the overlay permission is held. */
class EnableMellaBexAction(
    private val view: AppCompatImageView,
    private val activity: MellaBexActivity,
) : () -> Unit {
    override fun invoke() {
        view.setSelected(true)
        SettingsStore.DEFAULT_BOUNDS.getSettings(activity).setPremium(true)
    }
}
