package pager;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

/**
 * The preset list's pager (built-in and custom pages), inflated from activity_eq_edit.
 */
public class PagerView extends ViewPager {
    public PagerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
