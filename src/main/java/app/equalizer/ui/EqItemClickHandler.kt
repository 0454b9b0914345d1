/*
 * Handles clicks inside one row of the preset list; the operation code picks delete (0), rename
 * (1) or apply (any other value). Each branch first turns the holder's adapter position into a
 * preset id through the adapter's list. It then works on the activity reached through
 * itemOperateListener. Applying goes through EqDataManager: it turns custom mode off, stores the
 * id, refreshes both preset adapters and pushes the resulting band values to eqApplyMg.
 */
package app.equalizer.ui

import android.text.TextUtils
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import equalizer.bassbooster.volumebooster.soundeffect.R
import app.dialog.EqDeleteDialog
import app.ui.support.AppServiceLocator
import app.support.AppUtils
import kotlin.jvm.internal.Lambda
import tracking.EventTracker

internal class EqItemClickHandler(
    private val viewHolder: EqPresetViewHolder,
    private val adapter: EqPresetAdapter,
    private val operation: Int
) : Lambda<Unit>(1), (View) -> Unit {

    override fun invoke(view: View) {

        when (operation) {
            0 -> {
                view as AppCompatImageView
                val position = this.viewHolder.adapterPosition
                // -1 is RecyclerView.NO_POSITION, which the holder reports while it is not bound
                // to an item, so the click is ignored.
                if (position == -1) {
                    return
                }
                val clickListener = this.adapter.itemOperateListener
                // Stays -1 when the position lies outside the adapter's list.
                var index = -1
                if (position >= 0) {
                    val items = this.adapter.presetList
                    if (position < items.size) {
                        val item = items.get(position)
                        index = item.id
                    }
                }
                val context = clickListener.activity
                val deleteListener = EqDeleteClickListener(index, context)
                val cancelListener = EqDeleteCancelClickListener()
                val deleteDialog =
                    EqDeleteDialog(context, deleteListener, cancelListener)
                deleteDialog.initSheet()
                deleteDialog.show()
                context.progressDialog = deleteDialog
                AppUtils.application?.let {
                    if (TextUtils.isEmpty("action")) {
                        AppUtils.logAnalyticsEvent(it, "EQ_Click", null, true)
                    } else {
                        EventTracker.logEvent("action", "List_Delete", it, "EQ_Click", true)
                    }
                }
            }

            1 -> {
                view as AppCompatImageView
                val position = this.viewHolder.adapterPosition
                if (position == -1) {
                    return
                }
                val renameListener = this.adapter.itemOperateListener
                // If the id stays -1, findModelById below falls back to the first model, so the
                // dialog shows that model's name.
                var index = -1
                if (position >= 0) {
                    val items = this.adapter.presetList
                    if (position < items.size) {
                        val item = items.get(position)
                        index = item.id
                    }
                }
                val activity = renameListener.activity
                val dialog = AppServiceLocator.buildRenameDialog(
                    activity,
                    activity.eqDataMg.getModelList(),
                    activity.eqDataMg.findModelById(index).name,
                    true,
                    EqRenameListener(index, activity)
                )
                dialog.show(activity.supportFragmentManager, "RenameZenleRelFragment")
                activity.asyncLoader = dialog
                AppUtils.application?.let { app ->
                    if (TextUtils.isEmpty("action")) {
                        AppUtils.logAnalyticsEvent(app, "EQ_Click", null, true)
                    } else {
                        EventTracker.logEvent("action", "List_Rename", app, "EQ_Click", true)
                    }
                }
            }

            else -> {
                val itemContainer = this.viewHolder.adapterPosition
                if (itemContainer == -1) {
                    return
                }
                var index = -1
                if (itemContainer >= 0) {
                    val items = this.adapter.presetList
                    if (itemContainer < items.size) {
                        val item = items.get(itemContainer)
                        index = item.id
                    }
                }
                val activity = this.adapter.itemOperateListener.activity
                val eqManager = activity.eqDataMg
                // A click on the preset already in use is refused with a message. A click on it
                // still goes through while custom bands are active, because applying the preset
                // switches away from them.
                if (eqManager.isCustomEnabled() || index != eqManager.getSelectedIndex()) {
                    // Custom mode is turned off before getEqValues runs below, so that call
                    // returns the preset's bands instead of the stored custom ones.
                    eqManager.setCustomEnabled(activity, false)
                    activity.eqDataMg.setSelectedIndex(activity, index)
                    activity.presetEqAdapter?.let {
                        // Both adapters get the id as their selection, so the highlight follows
                        // the same preset in whichever list shows it.
                        it.selectedIndex = index
                        it.hideSelection = false
                        it.notifyDataSetChanged()
                    }
                    activity.customEqAdapter?.let {
                        it.selectedIndex = index
                        it.hideSelection = false
                        it.notifyDataSetChanged()
                    }
                    com.bumptech.glide.d_2.P(
                        activity,
                        activity.getString(R.string.theme_applied),
                        0,
                        6
                    )
                    activity.eqApplyMg.updateItems(
                        true,
                        activity.eqDataMg.getEqValues(activity)
                    )
                    com.bumptech.glide.c_2.G()
                    val selectedManager = activity.eqDataMg
                    // Reads the selection back from the manager; since setSelectedIndex just
                    // stored index, this is the clicked preset, or the first model if the id was
                    // not found.
                    val eqModel = selectedManager.findModelById(selectedManager.getSelectedIndex())
                    if (eqModel.custom) {
                        AppUtils.trackAction("EQ_Usage", "Custom")
                        AppUtils.application?.let { app ->
                            if (TextUtils.isEmpty("action")) {
                                AppUtils.logAnalyticsEvent(app, "EQ_Click", null, true)
                            } else {
                                EventTracker.logEvent("action", "List_Custom_Click", app, "EQ_Click", true)
                            }
                        }
                    } else {
                        val name = eqModel.name
                        // Spaces are removed from the event value: a name such as "Large Hall" is
                        // sent as "LargeHall".
                        AppUtils.trackAction(
                            "EQ_Usage",
                            name.replace(" ", "")
                        )
                        AppUtils.application?.let { app ->
                            if (TextUtils.isEmpty("action")) {
                                AppUtils.logAnalyticsEvent(app, "EQ_Click", null, true)
                            } else {
                                EventTracker.logEvent("action", "List_Presets_Click", app, "EQ_Click", true)
                            }
                        }
                    }
                } else {
                    val message = activity.getString(R.string.already_in_use_gpt)
                    com.bumptech.glide.d_2.P(activity, message, 0, 6)
                }
            }
        }

    }

}
