/*
 * Click handler for a preset row in the volume list. It maps the row position to a level and
 * compares it with the adapter's combined volume. If they differ, it logs a Volume_Click event,
 * dismisses any dialog and asks the fragment, reached through controller.controllerRef.controller,
 * to apply the level.
 */
package app.volume

import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import tracking.EventTracker
import app.enums.EnumValues
import app.navigation.DialogManager
import app.support.AppUtils

class VolumeButtonClick(private val holder: VolumeViewHolder, private val controller: VolumeAdapter) : (View) -> Unit {

    override fun invoke(v: View) {
        val level: Int
        val index = holder.adapterPosition
        // Clicks on rows not bound to an adapter position are ignored.
        if (index != RecyclerView.NO_POSITION) {
            level = EnumValues.levels(8)[index]
            val base = controller.volume
            val offset = controller.offset
            // Combined volume scales the base by 100 plus the boost offset: base 100 with offset
            // 30 gives 130, matching levels above 100.
            val target = (offset + 100.0f) * base / 100.0f
            val current = EnumValues.getLevel(level)
            // Exact float comparison; clicking the level already in effect does nothing.
            if (current != target) {
                val sourceIndex = controller.controllerRef
                val type = sourceIndex.controller
                val mapping = EnumValues.getLabel(level)
                val info = AppUtils.application
                if (info != null) {
                    if (TextUtils.isEmpty("action")) {
                        AppUtils.logAnalyticsEvent(info, "Volume_Click", null, true)
                    } else {
                        EventTracker.trackEvent("action", mapping, info, "Volume_Click", true)
                    }
                }
                DialogManager.dismissDialog(false)
                val applied = EnumValues.getLevel(level)
                // The level splits into a boost above 100 and a volume capped at 100: 130 gives
                // boost 30 and volume 100, while 80 gives boost 0 and volume 80.
                val boost = if (applied > 100.0f) {
                    applied - 100.0f
                } else {
                    0.0f
                }
                val volume = if (applied > 100.0f) {
                    100.0f
                } else {
                    applied
                }
                // runIfAllowed receives both parts, with VolumeApplyAction as the work and
                // NoOpAction.SECOND as the other action.
                type.runIfAllowed(boost, volume, VolumeApplyAction(type, level), NoOpAction.SECOND)
            }
        }
    }
}
