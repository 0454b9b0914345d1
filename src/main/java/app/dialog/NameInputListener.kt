/*
 * Confirms a rename dialog. It trims the entered name and refuses it if the owner's pendingItems
 * already contain it. Otherwise it may save the preset index, then hands the name to the owner's
 * callback and dismisses the dialog.
 */
package app.dialog

import app.ui.support.AppServiceLocator
import android.content.Context
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.FragmentActivity
import app.config.PlayerPreferences
import kotlin.jvm.functions.Function1
import app.permission.PreferenceStore
import text.split.Strings

class NameInputListener(
    val editText: AppCompatEditText,
    val owner: RenameDialog,
    val statusView: AppCompatTextView,
    context: FragmentActivity,
) : Function1<Any?, Unit> {
    val context: Context = context
    
    override fun invoke(o: Any?) {
        val view = o as AppCompatTextView
        val text = editText.text
        // If the editor text is null, toString runs on a null result and produces the string
        // "null".
        val s = (if (text != null) Strings.trim(text) else null).toString()
        if (owner.pendingItems.contains(s)) {
            // 0 is View.VISIBLE, so the status message shows and the dialog stays open for another
            // name.
            statusView.setVisibility(0)
        } else {
            // If the name equals the owner's title, the selected index is stored in two places: as
            // presetIndex, and under a store key ending in the current audioFocusMode.
            if (s == owner.title) {
                val prefsManager = PlayerPreferences.preferenceManager
                val ctx = context
                val playerPrefs = prefsManager.getAdsPrefs(ctx)
                val g1 = prefsManager.getAdsPrefs(ctx).audioFocusMode
                val index = owner.selectedIndex
                playerPrefs.presetIndex = index
                val prefsStore = PreferenceStore.defaultStore
                val store = AppServiceLocator.getPrefsStore(playerPrefs.context)
                store.putInt2(index, "pi_eq_rename_c$g1")
            }
            // The callback is optional, and dismissal happens whether or not it is set.
            val rename = owner.callback
            if (rename != null) {
                rename.onResult(s)
            }
            owner.dismissSafely()
        }
    }
}
