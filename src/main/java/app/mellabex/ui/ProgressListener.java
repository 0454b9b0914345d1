/*
 * Connects a row's seek bar to the settings adapter: user drags replace the row's BorderItem with
 * the new progress and pass the change to the adapter's listener, while touch start and end swap
 * the thumb between hover and normal drawables. Kind only decides which holder class the position
 * is read from; both branches otherwise act the same.
 */
package app.mellabex.ui;

import android.widget.SeekBar;

import androidx.recyclerview.widget.RecyclerView;

import drawable.ThumbDrawables;

public final class ProgressListener implements SeekBar.OnSeekBarChangeListener {
    public final int      kind       ; // 0: BorderViewHolder row, otherwise SeekBarViewHolder row
    public final RecyclerView.ViewHolder holder     ;
    public final BorderParamsAdapter adapter;

    public ProgressListener(RecyclerView.ViewHolder holder, BorderParamsAdapter adapter, int kind) {
        this.kind     = kind;
        this.holder   = holder;
        this.adapter  = adapter;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        switch (kind) {
            case 0: {
                int pos = ((BorderViewHolder) holder).getAdapterPosition();
                // Position -1 means the holder is not bound to a row, and changes not made by the
                // user are skipped, so setting progress while binding a row does not store it
                // again.
                if (pos != -1 && fromUser) {
                    // Dragging row 1 to 40 stores a copy of that item with progress 40, then calls
                    // the listener with (1, 40, adapter.type); the cast requires the listener to
                    // be a BorderParamListener.
                    adapter.items[pos] = BorderItem.withProgress(adapter.items[pos], progress);
                    ProgressCallback cb = adapter.listener;
                    if (cb != null) {
                        ((BorderParamListener) cb).onParamChanged(pos, progress, adapter.type);
                    }
                }
                break;
            }
            default: {
                int pos = ((SeekBarViewHolder) holder).getAdapterPosition();
                if (pos != -1 && fromUser) {
                    adapter.items[pos] = BorderItem.withProgress(adapter.items[pos], progress);
                    ProgressCallback cb = adapter.listener;
                    if (cb != null) {
                        ((BorderParamListener) cb).onParamChanged(pos, progress, adapter.type);
                    }
                }
                break;
            }
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        // A new thumb drawable is built on every touch start from the adapter's hover resource,
        // and on every touch end from its normal one.
        switch (kind) {
            case 0: {
                if (seekBar != null) {
                    seekBar.setThumb(ThumbDrawables.createThumb(adapter.activity, adapter.thumbHoverRes));
                }
                break;
            }
            default: {
                if (seekBar != null) {
                    seekBar.setThumb(ThumbDrawables.createThumb(adapter.activity, adapter.thumbHoverRes));
                }
                break;
            }
        }
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        switch (kind) {
            case 0: {
                if (seekBar != null) {
                    seekBar.setThumb(ThumbDrawables.createThumb(adapter.activity, adapter.thumbRes));
                }
                break;
            }
            default: {
                if (seekBar != null) {
                    seekBar.setThumb(ThumbDrawables.createThumb(adapter.activity, adapter.thumbRes));
                }
                break;
            }
        }
    }
}
