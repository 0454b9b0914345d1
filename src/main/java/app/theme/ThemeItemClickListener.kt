/*
 * Handles a tap on a theme row. Stale positions and the theme already in use are ignored, and a
 * row whose disabledMap entry is false shows a failure toast. A locked theme with ads enabled
 * opens the unlock dialog, and any other theme is applied and the list refreshed.
 */
package app.theme

import android.util.Log
import android.view.View
import app.config.RemoteConfig
import app.support.AppUtils
import com.bumptech.glide.d_2
import equalizer.bassbooster.volumebooster.soundeffect.R
import equalizer.bassbooster.volumebooster.soundeffect.skin.ThemeSettingActivity

class ThemeItemClickListener(
    val holder: ThemeViewHolder,
    val adapter: ThemeAdapter
) : Function1<View, Unit> {

    override fun invoke(v: View) {
        val position = holder.adapterPosition
        // -1 is RecyclerView.NO_POSITION, returned while the holder has no valid adapter position.
        if (position == -1) return
        val currentId = adapter.themes[position].name
        if (currentId == adapter.currentThemeId) return
        if (!adapter.disabledMap[position]) {
            val context = adapter.activity
            // Message telling the user that applying the theme failed
            val msg = context.getString(2131820928)
            d_2.P(context, msg, R.layout.layout_toast_themes_failed, 4)
            return
        }

        val themeActivity = adapter.callback.activity as ThemeSettingActivity
        val changeMsg = "themeChange position = $position"
        val tag = themeActivity.logTag
        if (AppUtils.debugEnabled) Log.d(tag, changeMsg)
        val theme = themeActivity.themes[position]
        val themeName = theme.name
        // The lock only applies while ads are enabled; with ads off, a locked theme goes straight
        // to applyTheme.
        if (!themeActivity.unlockedThemes[position] && RemoteConfig.limitPolicy.getInstance().isAdEnabled()) {
            val lockedMsg = "$themeName is locked."
            if (AppUtils.debugEnabled) Log.d(tag, lockedMsg)
            themeActivity.pendingUnlockIndex = position
            val shownDialog = themeActivity.adController
            // pendingUnlockIndex is updated on every tap, but a new dialog is created only when
            // none is added. Repeated taps therefore do not stack dialogs.
            if (shownDialog == null || !shownDialog.isAdded) {
                val unlockDialog = ThemeUnlockDialog()
                unlockDialog.themeName = themeName
                unlockDialog.listener = ActivityRef(themeActivity)
                themeActivity.adController = unlockDialog
                unlockDialog.show(themeActivity.supportFragmentManager, "UnlockThemeDialog")
            }
        } else {
            val unlockedMsg = "$themeName is unlocked."
            if (AppUtils.debugEnabled) Log.d(tag, unlockedMsg)
            themeActivity.applyTheme(themeActivity, position, theme)
            themeActivity.themeAdapter?.notifyDataSetChanged()
        }
    }
}
