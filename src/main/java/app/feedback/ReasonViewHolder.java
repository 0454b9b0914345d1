/*
 * Holds a feedback reason row's label and icon views. They stay null until
 * FeedbackReasonAdapter.onCreateViewHolder assigns them.
 */
package app.feedback;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class ReasonViewHolder extends RecyclerView.ViewHolder {
    public TextView label;
    public ImageView icon;

    public ReasonViewHolder(View view) {
        super(view);
    }
}
