/*
 * Feeds a RecyclerView with the saved border colour strings, which are loaded from the settings at
 * construction and can be replaced through setColors. getItemCount, getItemViewType and
 * onBindViewHolder share one rule. While the list holds fewer than ten colours, position 0 is an
 * add row (view type 0) and every colour shifts down by one; at ten or more, the add row is gone.
 * onCreateViewHolder inflates the layout that matches each view type, and binding attaches click
 * handlers that receive this adapter.
 */
package app.mellabex.ui;

import android.app.Activity;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import app.anim.ViewClickListener;
import app.collections.Checks;
import app.collections.ListUtils;
import settings.AppSettingsProvider;
import app.settings.SettingsStore;
import app.widget.ImageTintHelper;
import v4.ViewClickBinder;

import equalizer.bassbooster.volumebooster.soundeffect.R;

import java.util.ArrayList;
import java.util.Collection;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Adapter for the list of border colours. While fewer than ten colours exist,
 * the first item is an add button.
 */
public final class ColorListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final RockerAngleListener listener;
    public final Activity activity;
    /**
     * Holds colour strings in a form Color.parseColor accepts. setColors builds a new ArrayList
     * from the given list, so later changes to the caller's list do not reach the adapter.
     */
    public ArrayList colors;

    public ColorListAdapter(@NotNull Activity activity, @Nullable RockerAngleListener listener) {
        super();
        Checks.checkParameter(activity, "activity");
        this.activity = activity;
        this.listener = listener;
        AppSettingsProvider appSettingsProvider = SettingsStore.DEFAULT_BOUNDS;
        // The initial colours are the labels of the settings that SettingsStore.DEFAULT_BOUNDS
        // returns for this activity.
        this.colors = ListUtils.toArrayList((Collection) appSettingsProvider.getSettings(this.activity).getLabels());
    }

    public final Activity getActivity() {
        return this.activity;
    }

    public final void setColors(java.util.List colors) {
        this.colors = new ArrayList(colors);
    }

    @Override
    public final int getItemCount() {
        int n2 = this.colors.size();
        // Example: 3 colours give 4 items (the add row plus 3), while 10 colours give exactly 10,
        // with no add row.
        return n2 < 10 ? n2 + 1 : n2;
    }

    @Override
    public final int getItemViewType(int position) {
        // Type 0 marks the add row and is returned only for position 0 while the list is below
        // ten; every other position is a colour row of type 1.
        return this.colors.size() < 10 && position == 0 ? 0 : 1;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Checks.checkParameter(holder, "holder");
        if (holder instanceof AddColorViewHolder) {
            AddColorViewHolder addColorViewHolder = (AddColorViewHolder) holder;
            ViewClickListener viewClickListener = new ViewClickListener(this, 7);
            addColorViewHolder.addIcon.setOnClickListener(viewClickListener);
        } else if (holder instanceof ColorItemViewHolder) {
            ColorItemViewHolder colorItemViewHolder = (ColorItemViewHolder) holder;
            // the add button takes position 0 while it is shown
            int index = this.colors.size() < 10 ? position - 1 : position;

            // Example with 4 colours: position 1 reads index 0. With 10 colours there is no add
            // row, so position 1 reads index 1.
            final String colorString = (String) this.colors.get(index);

            // Color.parseColor throws IllegalArgumentException for a string it cannot parse, so
            // every stored colour must use a form such as #RRGGBB or #AARRGGBB.
            ColorStateList colorStateList = ColorStateList.valueOf(Color.parseColor(colorString));
            ImageTintHelper.setTintList(colorItemViewHolder.colorIcon, colorStateList);

            // 0 is View.VISIBLE and 8 is View.GONE, so delete icons appear only when more than two
            // colours exist; with two or fewer, no row offers deletion.
            int visibility = this.colors.size() > 2 ? 0 : 8;
            AppCompatImageView appCompatImageView = colorItemViewHolder.deleteIcon;
            appCompatImageView.setVisibility(visibility);
            ViewClickBinder.bind(appCompatImageView, new ColorListItemClickHandler(this, colorItemViewHolder, 0));
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Checks.checkParameter(parent, "parent");
        // viewType 0 comes only from the add-row case in getItemViewType; any other value gets the
        // colour row layout.
        if (viewType == 0) {
            LayoutInflater from = LayoutInflater.from(parent.getContext());
            View inflate = from.inflate(R.layout.item_color_add, parent, false);
            Checks.checkExpressionValue(inflate, "itemView");
            return new AddColorViewHolder(inflate);
        }
        LayoutInflater from2 = LayoutInflater.from(parent.getContext());
        View inflate2 = from2.inflate(R.layout.item_color_array, parent, false);
        Checks.checkExpressionValue(inflate2, "itemView");
        return new ColorItemViewHolder(inflate2);
    }
}
