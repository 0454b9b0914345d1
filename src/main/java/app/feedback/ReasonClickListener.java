/*
 * Toggles one reason item's selected flag when its row is clicked and shows the new state on the
 * row's icon.
 */
package app.feedback;

import android.view.View;

import app.collections.Checks;

import app.util2.AppUtils;

public final class ReasonClickListener implements View.OnClickListener {
    public final FeedbackReasonItem item;
    public final FeedbackReasonAdapter adapter;
    public final ReasonViewHolder holder;

    public ReasonClickListener(FeedbackReasonItem item, FeedbackReasonAdapter adapter, ReasonViewHolder holder) {
        this.item = item;
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        Checks.checkNotNullParameter(item, AppUtils.decodeString("", ""));
        Checks.checkNotNullParameter(adapter, AppUtils.decodeString("", ""));
        Checks.checkNotNullParameter(holder, AppUtils.decodeString("", ""));
        // Only the item and this holder's icon change, and the adapter is not notified.
        // getSelectedItems sees the new flag at once because it reads the same item.
        boolean nextState = !item.selected;
        item.selected = nextState;
        holder.icon.setSelected(nextState);
    }
}
