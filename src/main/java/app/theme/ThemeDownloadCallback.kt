/*
 * Relays a theme download's success flag to the ThemeSettingActivity's UI thread by posting a
 * ThemeDownloadRunnable with the theme and its position.
 */
package app.theme

import app.theme2.Theme
import equalizer.bassbooster.volumebooster.soundeffect.skin.ThemeSettingActivity

class ThemeDownloadCallback(
    val activity: ThemeSettingActivity,
    val item: Theme,
    val position: Int
) : Function1<Boolean, Unit> {
    override fun invoke(isOK: Boolean) {
        activity.runOnUiThread(ThemeDownloadRunnable(isOK, activity, item, position))
    }
}
