/*
 * Wraps both touch entry points of ViewPager in a catch for IllegalArgumentException.
 */
package equalizer.bassbooster.volumebooster.soundeffect.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.e_2;

/**
 * ViewPager that drops touch events whose pointer index went stale during a multi-touch gesture
 * instead of crashing on them.
 */
public class FixedViewPager extends ViewPager {

    public FixedViewPager(Context context) {
        super(context);
    }

    public FixedViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        try {
            return super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            e_2.t("FixedViewPager", e);
            return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        try {
            return super.onTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            e_2.t("FixedViewPager", e);
            return false;
        }
    }
}
