/*
 * Feeds a RecyclerView with a language picker: a leading system-language row followed by every
 * Language value. The constructor reads theme flags and finds the row of the stored language. Each
 * bind sets text, icon, selection state, top margin and background from the position, the
 * selection and the theme, then attaches the click handler. selectedPosition is the shared state
 * that decides which row counts as selected.
 */
package app.lang

import android.app.Activity
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.language.Language
import app.theme.ThemeUtils
import app.ui.callbacks.JobCompletionHandler
import app.util.LocaleFocusHelper
import com.bumptech.glide.e_2
import equalizer.bassbooster.volumebooster.soundeffect.R
import v4.ViewClickBinder

class LanguageAdapter(
    val isLightTheme: Boolean,
    val activity: Activity
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    val inflater: LayoutInflater = LayoutInflater.from(activity)
    val data: MutableList<Language?> = mutableListOf()
    var selectedPosition: Int = 0

    val darkPick: Boolean
    val isCostTheme: Boolean

    init {
        var pickedDarkOk = false
        try {
            val tv = TypedValue()
            val theme = activity.theme
            theme.resolveAttribute(R.attr.theme_light, tv, true)
            // The flag is set only when theme_light resolves to a true boolean; a missing
            // attribute or a resolve error leaves it false.
            if (tv.type == TypedValue.TYPE_INT_BOOLEAN && tv.data != 0) {
                pickedDarkOk = true
            }
        } catch (e: Exception) {
            e_2.t("resolveError", e)
        }
        darkPick = pickedDarkOk
        isCostTheme = ThemeUtils.getThemeName(activity) == "cost6"

        // The first row stands for the system language.
        data.add(null)
        // Row n, for n of 1 or more, holds Language.values()[n - 1].
        data.addAll(Language.values().asList())

        // If the stored language is not in data, indexOf gives -1 and no row counts as selected.
        selectedPosition = if (LocaleFocusHelper.hasStoredLanguage(activity)) {
            data.indexOf(LocaleFocusHelper.getAppLanguage(activity))
        } else {
            0
        }
    }

    override fun getItemCount(): Int = data.size


    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val h = holder as FeedbackViewHolder
        val selected = position == selectedPosition

        // Trace: in a dark theme with darkPick false and no cost6, the selected row gets true. The
        // same with cost6 gives false for every row. In a light theme or with darkPick, the flag
        // is inverted: the selected row gets false and all others true.
        val bindPick = if (!isLightTheme && !darkPick) {
            !isCostTheme && selected
        } else {
            !selected
        }
        h.contentView.isSelected = bindPick

        val ctx = activity
        val img = h.iconView
        val root = h.itemLayout

        if (position == 0) {
            h.contentView.text = ctx.getString(2131820700)
            img.setImageResource(R.drawable.selector_ic_language_system)
            // Only the system row's icon follows the flag.
            img.isSelected = bindPick

            val lp = root.layoutParams as RecyclerView.LayoutParams
            lp.topMargin = ctx.resources.getDimensionPixelSize(R.dimen.dp_16)
            root.layoutParams = lp
        } else {
            val lang = data[position]
            if (lang != null) {
                h.contentView.text = lang.label
                img.setImageResource(lang.flagRes)
            }

            val lp = root.layoutParams as RecyclerView.LayoutParams
            // The margin is reset to 0 because a recycled view that once held row 0 would
            // otherwise keep its 16dp top margin.
            lp.topMargin = 0
            root.layoutParams = lp
        }

        when {
            isLightTheme && selected ->
                root.setBackgroundResource(R.drawable.shape_bg_00b8c3_1b88ed_r12)

            isLightTheme && !selected ->
                root.setBackgroundResource(R.drawable.shape_bg_ffffff_r12)

            // Dark themes take the background from a theme attribute and use the fixed drawable
            // only when resolving throws.
            !isLightTheme && selected -> {
                var value: Int
                try {
                    val tv = TypedValue()
                    ctx.theme.resolveAttribute(
                        R.attr.language_item_bg_sel,
                        tv,
                        true
                    )
                    value = tv.resourceId
                } catch (e: Exception) {
                    e_2.t("resolveError", e)
                    value = R.drawable.shape_bg_00ffff_00c2ff_r12
                }
                root.setBackgroundResource(value)
            }

            else -> {
                var value: Int
                try {
                    val tv = TypedValue()
                    ctx.theme.resolveAttribute(
                        R.attr.language_item_bg_unsel,
                        tv,
                        true
                    )
                    value = tv.resourceId
                } catch (e: Exception) {
                    e_2.t("resolveError", e)
                    value = R.drawable.shape_bg_2f81bd_a10_r12
                }
                root.setBackgroundResource(value)
            }
        }
        ViewClickBinder.bind(h.itemView, JobCompletionHandler(1, h, this))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val v = inflater.inflate(
            R.layout.item_rcv_lan,
            parent,
            false
        )
        return FeedbackViewHolder(v)
    }
}
