/*
 * Handles taps on rows of two list adapters, choosing the branch from the actionType fixed at
 * construction. Type 0 deletes a colour from a ColorListAdapter and saves the shortened list. Any
 * other type flips the following state of a BorderParamsAdapter, stores it, resets the tapped
 * item's progress, notifies the listener and rebinds the row.
 */
package app.mellabex.ui

import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView
import app.permission.PreferenceStore
import app.settings.SettingsStore

/** Routes clicks inside a colour-list item (preset colour swatch / list entry). */
class ColorListItemClickHandler(
    private val adapter: RecyclerView.Adapter<*>,
    private val holder: RecyclerView.ViewHolder,
    private val actionType: Int,
) : (Any) -> Unit {

    /**
     * The argument is cast to AppCompatImageView, so any other value throws ClassCastException
     * before either branch runs.
     */
    override fun invoke(view: Any) = onClick(view as AppCompatImageView)

    private fun onClick(view: AppCompatImageView) {
        when (actionType) {
            0 -> {
                val holderAdapterPos = (holder as ColorItemViewHolder).adapterPosition
                // -1 is RecyclerView's no-position value for a holder that is no longer bound, and
                // such taps are ignored.
                if (holderAdapterPos != -1) {
                    val colorAdapter = adapter as ColorListAdapter
                    // Below ten colours the list starts with an extra entry, so positions are shifted by one.
                    val removeIndex = if (colorAdapter.colors.size < 10) {
                        // For example, with 7 colours a tap at adapter position 3 removes colour
                        // index 2, while with 12 colours the same tap removes index 3.
                        holderAdapterPos - 1
                    } else {
                        holderAdapterPos
                    }
                    colorAdapter.colors.removeAt(removeIndex)
                    // The list is saved right after the removal, and the linked branch below reads
                    // colorValues only after this write.
                    SettingsStore.DEFAULT_BOUNDS
                        .getSettings(colorAdapter.activity)
                        .setLabels(colorAdapter.colors)
                    val listener = colorAdapter.listener
                    if (listener != null) {
                        val borderActivity = listener.activity
                        if (borderActivity.colorLinked) {
                            val colors = SettingsStore.DEFAULT_BOUNDS
                                .getSettings(borderActivity)
                                .colorValues
                            if (colors != null) {
                                val lightView = borderActivity.borderLightView
                                if (lightView != null) {
                                    lightView.setColorArray(colors)
                                }
                            }
                        }
                    }
                    // A full rebind is used because every row after the removed one moves up a
                    // position.
                    colorAdapter.notifyDataSetChanged()
                }
            }
            else -> {
                val pos = (holder as BorderViewHolder).adapterPosition
                if (pos != -1) {
                    val paramAdapter = adapter as BorderParamsAdapter
                    // The new state is the opposite of the view's current selection, and the view
                    // is not reselected here.
                    paramAdapter.isFollowing = !view.isSelected()
                    val settings = SettingsStore.DEFAULT_BOUNDS.getSettings(paramAdapter.activity)
                    settings.active = paramAdapter.isFollowing
                    val sp = PreferenceStore.defaultStore
                        .getSharedPrefsStore(settings.context, settings.prefsName)
                    // The same value goes into the in-memory settings object and into the shared
                    // preferences named by settings.prefsName.
                    sp.putBoolean2(SettingsStore.keyActive, paramAdapter.isFollowing)

                    // Following resets the tapped item's progress to the minHeight setting, and
                    // otherwise to maxSize. Items must be non-null or !! throws.
                    if (paramAdapter.isFollowing) {
                        paramAdapter.items!![pos] = BorderItem.withProgress(
                            paramAdapter.items!![pos],
                            SettingsStore.DEFAULT_BOUNDS.getSettings(paramAdapter.activity).minHeight,
                        )
                    } else {
                        paramAdapter.items!![pos] = BorderItem.withProgress(
                            paramAdapter.items!![pos],
                            SettingsStore.DEFAULT_BOUNDS.getSettings(paramAdapter.activity).maxSize,
                        )
                    }
                    val paramListener = paramAdapter.listener
                    if (paramListener != null) {
                        // The listener receives the progress just written, so it sees the reset
                        // value.
                        paramListener.onParamChanged(
                            pos,
                            paramAdapter.items!![pos].progress,
                            paramAdapter.type,
                        )
                    }
                    paramAdapter.notifyItemChanged(pos)
                }
            }
        }
    }
}
