/*
 * Lays out rows from the photos list it was given. Positions below photos.size() bind a photo, and
 * the one position after them binds the add cell, which exists only while the list is under the
 * cap. Clicks on the add cell go to ActionClickHandler with kind 16, and clicks on a photo's
 * delete button go to ImageRemover; both get this adapter as the feedback holder. The list is read
 * live, so whoever changes it must notify the adapter.
 */
package attachments;

import android.app.Activity;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import app.dialog.ActionClickHandler;

import com.bumptech.glide.Glide;

import equalizer.bassbooster.volumebooster.soundeffect.R;

import feedback.ui.Attachment;
import feedback.ui.FeedbackHolder;
import feedback.ui.ImageRemover;

import java.util.List;

import v4.ViewClickBinder;

/**
 * Screenshots attached to the feedback, each with a remove button, followed by an add cell while
 * fewer than MAX_PHOTOS are attached. The add cell opens the camera-or-album dialog.
 */
public final class AttachmentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements FeedbackHolder {
    public static final int MAX_PHOTOS = 3;
    public static final int TYPE_PHOTO = 0;
    public static final int TYPE_ADD = 1;

    public final Activity activity;
    public final List photos;
    public final FeedbackView view;

    public AttachmentAdapter(Activity activity, List photos, FeedbackView view) {
        this.activity = activity;
        this.photos = photos;
        this.view = view;
    }

    @Override
    public final Activity getActivity() {
        return activity;
    }

    @Override
    public final int getItemCount() {
        // Example: 2 photos give 3 items (2 photos plus the add cell); 3 photos give 3 items and
        // the add cell disappears.
        return photos.size() < MAX_PHOTOS ? photos.size() + 1 : photos.size();
    }

    @Override
    public final int getItemViewType(int position) {
        // Any position at or past the photo count is the add cell; getItemCount keeps that to at
        // most one position.
        return position < photos.size() ? TYPE_PHOTO : TYPE_ADD;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        int layout = viewType == TYPE_PHOTO ? R.layout.fbl_layout_adapter_photo : R.layout.fbl_layout_adapter_add;
        View item = LayoutInflater.from(parent.getContext()).inflate(layout, parent, false);
        return new RecyclerView.ViewHolder(item) {
        };
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(position) == TYPE_ADD) {
            ViewClickBinder.bind(holder.itemView, new ActionClickHandler(this, 16));
            return;
        }
        Attachment attachment = (Attachment) photos.get(position);
        ImageView photo = holder.itemView.findViewById(R.id.fbl_iv_photo);
        Glide.with(activity).load(Uri.parse(attachment.uri)).into(photo);
        ImageView remove = holder.itemView.findViewById(R.id.fbl_iv_delete);
        // The remover captures the position at bind time, so the index it acts on is the one this
        // row had when bound.
        ViewClickBinder.bind(remove, new ImageRemover(this, position));
    }
}
