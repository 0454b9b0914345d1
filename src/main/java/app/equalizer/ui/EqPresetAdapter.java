/*
 * RecyclerView adapter that draws equalizer presets as tiles, for both built-in and custom models.
 * Each bind picks the cover, title, highlight and visible icons from the model at that position.
 * It also rebinds three click handlers to the holder's views. Callers replace presetList,
 * selectedIndex and hideSelection directly and then call notifyDataSetChanged to redraw.
 */
package app.equalizer.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import app.collections.Checks;
import app.equalizer.model.EqualizerModel;
import app.util3.AppUtils;

import colors.ColorResolver;

import equalizer.bassbooster.volumebooster.soundeffect.R;

import java.util.List;

import v4.ViewClickBinder;

public final class EqPresetAdapter extends RecyclerView.Adapter {
    public final int colorSelected;
    public final int colorUnselected;
    public final Context context;
    public final Integer[] coverIcons;
    /**
     * When true, no tile is highlighted, even if its id matches selectedIndex.
     */
    public boolean hideSelection;
    public final EqItemOperateListener itemOperateListener;
    public List<EqualizerModel> presetList;
    /**
     * Holds a model id, not a list position; onBindViewHolder compares it with EqualizerModel.id.
     */
    public int selectedIndex;

    public EqPresetAdapter(Context context, List presetList, int selectedIndex, boolean hideSelection, EqItemOperateListener onItemOperateListener) {
        Checks.checkParameter(context, "context");
        Checks.checkParameter(onItemOperateListener, "onItemOperateListener");
        this.context = context;
        this.presetList = presetList;
        this.selectedIndex = selectedIndex;
        this.hideSelection = hideSelection;
        this.itemOperateListener = onItemOperateListener;
        // Both colours are resolved once per adapter from theme attributes, so a theme change
        // needs a new adapter to recolour the text.
        this.colorSelected = ColorResolver.getColor(context, AppUtils.resolveResourceIdAttr(context, R.attr.eqlist_tv_color_sel, R.color.blue_00efff));
        this.colorUnselected = ColorResolver.getColor(context, AppUtils.resolveResourceIdAttr(context, R.attr.eqlist_tv_color_unsel, R.color.white));
        // Cover images for custom presets are resolved once and cached on the shared data manager
        EqDataManager dataManager = EqDataManager.prefs.getRemoteConfig(context);
        if (dataManager.customCoverIcons == null) {
            dataManager.customCoverIcons = new Integer[]{AppUtils.resolveResourceIdAttr(context, R.attr.eqlist_ic_custom_cover1, 2131165611),
                    AppUtils.resolveResourceIdAttr(context, R.attr.eqlist_ic_custom_cover2, 2131165614),
                    AppUtils.resolveResourceIdAttr(context, R.attr.eqlist_ic_custom_cover3, 2131165617),
                    AppUtils.resolveResourceIdAttr(context, R.attr.eqlist_ic_custom_cover4, 2131165620),
                    AppUtils.resolveResourceIdAttr(context, R.attr.eqlist_ic_custom_cover5, 2131165623),
                    AppUtils.resolveResourceIdAttr(context, R.attr.eqlist_ic_custom_cover6, 2131165626)};
        }
        Integer[] covers = dataManager.customCoverIcons;
        Checks.checkNotNull(covers);
        this.coverIcons = covers;
    }

    @Override // RecyclerView.Adapter
    public final int getItemCount() {
        return this.presetList.size();
    }

    @Override // RecyclerView.Adapter
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        boolean isSelected;
        EqPresetViewHolder eqPresetViewHolder = (EqPresetViewHolder) holder;
        Checks.checkParameter(eqPresetViewHolder, "holder");
        EqualizerModel equalizerModel = (EqualizerModel) this.presetList.get(position);
        if (equalizerModel.custom) {
            Integer[] numArr = this.coverIcons;
            // Custom tiles cycle through the six covers by position: position 7 uses 7 % 6 = 1,
            // the second cover.
            int length = position % numArr.length;
            eqPresetViewHolder.bgImage.setImageResource(numArr[length].intValue());
        } else {
            // Built-in tiles index noPresetValues here, and noCustomValues for their titles, by
            // adapter position. The order of built-in models in presetList must therefore match
            // those arrays, and the list must be no longer than they are.
            eqPresetViewHolder.bgImage.setImageResource(EqDataManager.noPresetValues[position]);
        }
        // A tile is highlighted only when the model's id equals selectedIndex and hideSelection is
        // false. The same flag switches the font style and text colour below.
        if (this.selectedIndex == equalizerModel.id && !this.hideSelection) {
            isSelected = true;
        } else {
            isSelected = false;
        }
        eqPresetViewHolder.fgView.setSelected(isSelected);
        boolean custom = equalizerModel.custom;
        // Rename and delete icons are VISIBLE for custom models and GONE for built-in ones.
        eqPresetViewHolder.renameIcon.setVisibility(custom ? 0 : 8);
        eqPresetViewHolder.deleteIcon.setVisibility(custom ? 0 : 8);
        eqPresetViewHolder.switchText.setTextAppearance(isSelected ? R.style.font_semi_bold : R.style.font_regular);
        eqPresetViewHolder.switchText.setTextColor(isSelected ? this.colorSelected : this.colorUnselected);
        if (custom) {
            eqPresetViewHolder.switchText.setText(equalizerModel.name);
        } else {
            eqPresetViewHolder.switchText.setText(EqDataManager.noCustomValues[position].intValue());
        }
        AppCompatImageView deleteIcon = eqPresetViewHolder.deleteIcon;
        // Handlers are rebound on every bind because holders are recycled. Code 0 goes on the
        // delete icon, 1 on the rename icon and 2 on the whole tile.
        ViewClickBinder.bind(deleteIcon, new EqItemClickHandler(eqPresetViewHolder, this, 0));
        AppCompatImageView renameIcon = eqPresetViewHolder.renameIcon;
        ViewClickBinder.bind(renameIcon, new EqItemClickHandler(eqPresetViewHolder, this, 1));
        ViewClickBinder.bind(eqPresetViewHolder.itemView, new EqItemClickHandler(eqPresetViewHolder, this, 2));
    }

    @Override // RecyclerView.Adapter
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Checks.checkParameter(parent, "parent");
        // Inflated with the adapter's stored context and not attached to the parent, since
        // RecyclerView attaches item views itself.
        View inflate = LayoutInflater.from(this.context).inflate(R.layout.item_eq_preset, parent, false);
        Checks.checkExpression(inflate, "itemView");
        return new EqPresetViewHolder(inflate);
    }
}
