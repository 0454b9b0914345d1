/*
 * Pager adapter for the equalizer pages, whose RecyclerView adapters are supplied in pages. Page 0
 * uses the preset layout, and every other page uses the custom layout with an empty-state
 * placeholder. Tab titles and the grid column count are fixed in the constructor from the app
 * language and screen width. setPrimaryItem records the shown page so that getItemPosition can
 * force just that page to be rebuilt when notifyDataSetChanged is called.
 */
package app.equalizer.ui;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.collections.Checks;
import app.language.Language;
import app.theme.ThemeUtils;
import app.mellabex.ui.SpacingDecoration;
import app.util.LocaleFocusHelper;
import app.util2.AppUtils;

import com.bumptech.glide.d_2;

import equalizer.bassbooster.volumebooster.soundeffect.R;

import java.util.ArrayList;

import androidx.viewpager.widget.PagerAdapter;

public final class EqPagerAdapter extends PagerAdapter {
    public final ArrayList pages;
    /**
     * Page view last passed to setPrimaryItem; getItemPosition compares against it.
     */
    public Object currentItem;
    public int pageColumns;
    public final String[] tabTitles;
    public final Activity activity;

    public EqPagerAdapter(Activity activity, ArrayList pages) {
        Checks.checkParameter(activity, "activity");
        this.activity = activity;
        this.pages = pages;
        String[] strArr = new String[2];
        strArr[0] = activity.getString(2131821068);
        strArr[1] = activity.getString(2131820662);
        this.tabTitles = strArr;
        this.pageColumns = 3;
        Language appLanguage = LocaleFocusHelper.getAppLanguage(activity);
        Language language = Language.AR;
        Language language2 = Language.PL;
        Language language3 = Language.FR;
        Language language4 = Language.DE;
        // Some languages get other strings. Arabic, German, French, Polish and Brazilian
        // Portuguese replace the first title, and German, Spanish, French, Polish and Russian
        // replace the second.
        if (appLanguage == language || appLanguage == language4 || appLanguage == language3 || appLanguage == language2 || appLanguage == Language.PT_BR) {
            strArr[0] = activity.getString(2131820920);
        }
        if (appLanguage == language4 || appLanguage == Language.ES || appLanguage == language3 || appLanguage == language2 || appLanguage == Language.RU) {
            strArr[1] = activity.getString(2131820842);
        }
        int width = activity.getResources().getDisplayMetrics().widthPixels;
        // Columns are the screen width less the dp_20 value, divided by the dp_118 value and
        // rounded, so the initial 3 is always overwritten. Example: a width of 1080 with values 60
        // and 354 gives 1020 / 354 ≈ 2.88, which rounds to 3.
        this.pageColumns = Checks.roundToInt((float) (width - d_2.m(activity, R.dimen.dp_20)) / d_2.m(activity, R.dimen.dp_118));
    }

    @Override // pager.BasePagerAdapter
    public final void destroyItem(ViewGroup container, int position, Object object) {
        Checks.checkParameter(container, "container");
        Checks.checkParameter(object, "object");
        container.removeView((View) object);
    }

    @Override // pager.BasePagerAdapter
    public final int getCount() {
        return this.pages.size();
    }

    @Override // pager.BasePagerAdapter
    public final int getItemPosition(Object object) {
        Checks.checkParameter(object, "object");
        // Returns POSITION_NONE (-2) for the current page and POSITION_UNCHANGED (-1) for the
        // rest, so notifyDataSetChanged recreates only the page on screen.
        return Checks.areEqual(this.currentItem, object) ? -2 : -1;
    }

    @Override // pager.BasePagerAdapter
    public final CharSequence getPageTitle(int position) {
        // Only positions 0 and 1 have titles; a higher index throws.
        String str = this.tabTitles[position];
        Checks.checkExpression(str, "tabTitles[position]");
        return str;
    }

    @Override // pager.BasePagerAdapter
    public final Object instantiateItem(ViewGroup container, int position) {
        Checks.checkParameter(container, "container");
        int i = this.pageColumns;
        ArrayList arrayList = this.pages;
        Activity activity = this.activity;
        // The grid setup is the same in both branches. Entries in pages must be RecyclerView
        // adapters, and for non-zero pages they must be EqPresetAdapter because of the cast below.
        if (position != 0) {
            View viewInflate = LayoutInflater.from(activity).inflate(R.layout.item_eq_custom_page, container, false);
            AppCompatImageView appCompatImageView = (AppCompatImageView) viewInflate.findViewById(R.id.iv_ph);
            if (appCompatImageView != null) {
                AppUtils.loadTransformedPreview(appCompatImageView, activity, ThemeUtils.getThemeName(activity), "img_eq_custom_empty", 2131165668, d_2.m(activity, R.dimen.dp_160), d_2.m(activity, R.dimen.dp_116));
            }
            RecyclerView recyclerView = (RecyclerView) viewInflate.findViewById(R.id.eq_edit_rv);
            if (recyclerView != null) {
                recyclerView.setLayoutManager(new GridLayoutManager(activity, i));
                recyclerView.setAdapter((RecyclerView.Adapter) arrayList.get(position));
            }
            if (recyclerView != null) {
                // Each instantiation inflates a fresh view, so the spacing decoration is added
                // once per RecyclerView and does not stack.
                recyclerView.addItemDecoration(new SpacingDecoration(activity, R.dimen.dp_20, R.dimen.dp_118, i));
            }
            View viewFindViewById = viewInflate.findViewById(R.id.cl_ph);
            if (viewFindViewById != null) {
                // The placeholder is VISIBLE when the page's adapter is empty and GONE otherwise.
                // It is only evaluated here, so a later change in count needs the page rebuilt.
                viewFindViewById.setVisibility(((EqPresetAdapter) arrayList.get(position)).getItemCount() == 0 ? 0 : 8);
            }
            container.addView(viewInflate);
            return viewInflate;
        }
        View viewInflate2 = LayoutInflater.from(activity).inflate(R.layout.item_eq_preset_page, container, false);
        RecyclerView recyclerView2 = (RecyclerView) viewInflate2.findViewById(R.id.eq_edit_rv);
        if (recyclerView2 != null) {
            recyclerView2.setLayoutManager(new GridLayoutManager(activity, i));
            recyclerView2.setAdapter((RecyclerView.Adapter) arrayList.get(position));
        }
        if (recyclerView2 != null) {
            recyclerView2.addItemDecoration(new SpacingDecoration(activity, R.dimen.dp_20, R.dimen.dp_118, i));
        }
        container.addView(viewInflate2);
        return viewInflate2;
    }

    @Override // pager.BasePagerAdapter
    public final boolean isViewFromObject(View view, Object object) {
        Checks.checkParameter(view, "view");
        Checks.checkParameter(object, "object");
        // The object returned by instantiateItem is the page view itself, so an identity
        // comparison is enough.
        return view == object;
    }

    @Override // pager.BasePagerAdapter
    public final void setPrimaryItem(ViewGroup container, int position, Object object) {
        Checks.checkParameter(container, "container");
        Checks.checkParameter(object, "object");
        this.currentItem = object;
        super.setPrimaryItem(container, position, object);
    }
}
