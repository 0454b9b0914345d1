/*
 * Shows FeedbackReasonItem rows in a RecyclerView, each with a label and a selectable icon.
 * onCreateViewHolder inflates a row and wires its two views, and onBindViewHolder copies an item's
 * text and selected flag into them and attaches a ReasonClickListener. That listener toggles the
 * flag on the shared item objects, so getSelectedItems reads the current choices straight from
 * this list.
 */
package app.feedback;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.collections.Checks;

import config.remote.NoOpCallbacks;

import equalizer.bassbooster.volumebooster.soundeffect.R;

import java.util.ArrayList;

import app.util2.AppUtils;

public final class FeedbackReasonAdapter extends RecyclerView.Adapter {
    /**
     * Every element must be a FeedbackReasonItem, or the casts in getSelectedItems and
     * onBindViewHolder throw ClassCastException.
     */
    public final ArrayList items;

    public FeedbackReasonAdapter(ArrayList items, NoOpCallbacks onSelectCount) {
        Checks.checkNotNullParameter(items, AppUtils.decodeString("", ""));
        this.items = items;
    }

    public final ArrayList<FeedbackReasonItem> getSelectedItems() {
        // Builds a new list on each call and keeps list order. The result is empty when nothing is
        // selected.
        ArrayList list = new ArrayList();
        for (Object element : items) {
            if (((FeedbackReasonItem) element).selected) {
                list.add(element);
            }
        }
        return list;
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ReasonViewHolder viewHolder = (ReasonViewHolder) holder;
        Checks.checkNotNullParameter(viewHolder, "holder");
        Object item = items.get(position);
        Checks.checkNotNullExpressionValue(item, AppUtils.decodeString("", ""));
        FeedbackReasonItem reasonItem = (FeedbackReasonItem) item;
        viewHolder.label.setText(reasonItem.text);
        viewHolder.icon.setSelected(reasonItem.selected);
        // A new listener is made on every bind because recycled holders are later bound to other
        // items. This ties each click to the item at this position.
        viewHolder.itemView.setOnClickListener(new ReasonClickListener(reasonItem, this, viewHolder));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Checks.checkNotNullParameter(parent, "parent");
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.fbl_layout_adapter_reason, parent, false);
        Checks.checkNotNullExpressionValue(view, AppUtils.decodeString("", ""));
        AppUtils.decodeString("", "");
        ReasonViewHolder viewHolder = new ReasonViewHolder(view);
        View v = view.findViewById(R.id.fbl_iv_reason);
        Checks.checkNotNullExpressionValue(v, AppUtils.decodeString("", ""));
        viewHolder.icon = (ImageView) v;
        v = view.findViewById(R.id.fbl_tv_reason);
        Checks.checkNotNullExpressionValue(v, AppUtils.decodeString("", ""));
        viewHolder.label = (TextView) v;
        return viewHolder;
    }
}
