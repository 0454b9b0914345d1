/*
 * Feeds a RecyclerView of theme previews from a fixed Theme array, one item per theme. On each
 * bind it decides two things: whether the theme at that position is usable, from two
 * position-keyed boolean maps, and whether it is the current theme. Those two flags choose the
 * preview or a locked placeholder, the selection marks, the cost badges and whether the item takes
 * clicks. Usable items load their preview through a Glide request sized by dimensions read once in
 * the constructor.
 */
package app.theme;

import android.app.Activity;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import app.action.ThemeActionRunnable;

import app.collections.Checks;
import app.theme2.Theme;

import com.bumptech.glide.d_2;
import com.bumptech.glide.RequestBuilder;

import equalizer.bassbooster.volumebooster.soundeffect.R;

import app.util2.AppUtils;

import com.bumptech.glide.request.BaseRequestOptions;


import v4.ViewClickBinder;

public final class ThemeAdapter extends RecyclerView.Adapter {

    /**
     * Position-keyed flags. A true entry here or in validSelection makes a position usable, and a
     * missing key reads as false.
     */
    public final SparseBooleanArray disabledMap;
    /**
     * Name of the active theme, read once at construction; an item is drawn as selected when its
     * theme name equals it.
     */
    public String currentThemeId;

    public final Activity activity;
    public final Theme[] themes;
    public final SparseBooleanArray validSelection;
    public final ThemeActionRunnable callback;

    /**
     * Preview decode size in pixels, resolved from dimension resources, so every usable item is
     * requested at the same size.
     */
    public final int thumbWidth;
    public final int thumbHeight;
    public final int padding;

    public ThemeAdapter(Activity activity, Theme[] themeList, SparseBooleanArray validSparseArray, ThemeActionRunnable callback) {

        super();
        Checks.checkNotNullParameter(activity, "activity");
        Checks.checkNotNullParameter(themeList, "themeList");
        Checks.checkNotNullParameter(validSparseArray, "validSparseArray");

        this.activity = activity;
        this.themes = themeList;
        this.validSelection = validSparseArray;
        this.callback = callback;

        thumbWidth = d_2.m(activity, R.dimen.dp_156);
        thumbHeight = d_2.m(activity, R.dimen.dp_278);
        padding = d_2.m(activity, R.dimen.dp_3);

        SparseBooleanArray map = new SparseBooleanArray(themeList.length);
        for (int i = 0, n = map.size(); i < n; i++) {
            int key = map.keyAt(i);
            boolean value = map.valueAt(i);
            map.put(key, false);
        }
        this.disabledMap = map;

        this.currentThemeId = ThemeUtils.getThemeName(activity);
    }

    @Override
    public final int getItemCount() {
        return this.themes.length;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Checks.checkNotNullParameter(parent, "parent");
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_theme_setting, parent, false);
        Checks.checkNotNullExpressionValue(view, "itemView");
        return new ThemeViewHolder(view);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        ThemeViewHolder viewHolder = (ThemeViewHolder) holder;
        Checks.checkNotNullParameter(viewHolder, "holder");

        // Only the last item gets extra bottom padding. Every other position resets it to 0,
        // because a recycled holder keeps the padding of its previous position.
        int bottomPadding = position == this.themes.length - 1 ? d_2.m(this.activity, R.dimen.dp_28) : 0;
        viewHolder.themeItemView.setPadding(0, 0, 0, bottomPadding);

        Theme theme = this.themes[position];
        boolean isEnabled = disabledMap.get(position) || validSelection.get(position);
        boolean isSelected = Checks.areEqual(theme.name, currentThemeId);

        AppCompatImageView imgView = viewHolder.themeImage;

        if (isEnabled) {
            // 可用状态
            Checks.checkNotNullParameter(activity, "context");
            // 动态背景
            // If the skin attribute cannot be resolved, the fixed border selector is used so the
            // row still has a background.
            int bgResId = app.util3.AppUtils.resolveResourceIdAttr(activity, R.attr.skin_item_bg, R.drawable.selector_theme_border);
            imgView.setBackgroundResource(bgResId);
            imgView.setPadding(padding, padding, padding, padding);
            // 加载
            BaseRequestOptions originRequest = (RequestBuilder) AppUtils.buildThemePreviewRequest(activity, theme.name, "img_preview", 2131165779)
                .override(thumbWidth, thumbHeight);
            originRequest.getClass();
            // The request center-crops to the override size and skips the fade-in. On failure it
            // shows a fixed error drawable. It reports the load outcome to this listener before
            // writing into the image view.
            PreviewLoadCallback callback = new PreviewLoadCallback(viewHolder, this);
            ((RequestBuilder) ((RequestBuilder)
                ((RequestBuilder) originRequest.centerCrop())
                .dontAnimate())
                .error(2131165780))
                .listener(callback)
                .into(imgView);

        } else {
            // 锁定，不需要背景，也不需要设置 picture
            imgView.setBackgroundResource(0);
            // Background and padding are cleared here because a recycled holder may still carry
            // the usable-state values set in the other branch.
            imgView.setPadding(0, 0, 0, 0);
            imgView.setImageResource(R.drawable.shape_bg_0b2137_a60_r12);
        }

        // This is set in both branches so that a recycled view never keeps the selected state of
        // another theme.
        imgView.setSelected(isSelected);

        // The lock view shows only for items that are not usable.
        int lockIconVisibility = isEnabled ? View.GONE : View.VISIBLE;
        viewHolder.animView.setVisibility(lockIconVisibility);

        int overlayVisibility = isSelected ? View.VISIBLE : View.GONE;
        viewHolder.coverView.setVisibility(overlayVisibility);

        // 选中状态图标
        AppCompatImageView selectImg = viewHolder.selectIcon;
        if (isSelected) {
            // 动态选中图标
            Checks.checkNotNullParameter(activity, "context");
            int selResId = app.util3.AppUtils.resolveResourceIdAttr(activity, R.attr.skin_item_ic_sel, R.drawable.vector_theme_select);
            selectImg.setImageResource(selResId);
            selectImg.setVisibility(View.VISIBLE);
        } else {
            selectImg.setVisibility(View.GONE);
        }

        // cost icon
        int freeVisibility;
        int costVisibility;
        Boolean cost = theme.cost;
        // The badges depend on the three-state cost. TRUE on a usable item shows fireIcon;
        // anything else leaves it INVISIBLE, so it still takes space. FALSE on a usable item shows
        // freeIcon, while null or a locked item removes it with GONE.
        freeVisibility = isEnabled && Checks.areEqual(cost, Boolean.TRUE) ? View.VISIBLE : View.INVISIBLE;
        viewHolder.fireIcon.setVisibility(freeVisibility);

        costVisibility = !isEnabled || cost == null || !Checks.areEqual(cost, Boolean.FALSE) ? View.GONE : View.VISIBLE;
        viewHolder.freeIcon.setVisibility(costVisibility);

        // A locked item neither takes touches nor draws as enabled.
        viewHolder.itemView.setClickable(isEnabled);
        viewHolder.itemView.setEnabled(isEnabled);

        // click
        ThemeItemClickListener itemClickListener = new ThemeItemClickListener(viewHolder, this);
        // A new listener is bound on every bind because holders are reused across positions.
        ViewClickBinder.bind(viewHolder.itemView, itemClickListener);
    }
}
