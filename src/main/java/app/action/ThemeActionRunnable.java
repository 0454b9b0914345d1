package app.action;

import com.adjust.sdk.AdjustAttribution;
import com.adjust.sdk.OnAttributionChangedListener;

import app.support.AppUtils;
import app.ui.compat.c4_2;

/**
 * One class for several small callbacks; kind picks the role and what activity holds. Kind 0 is
 * a component factory that hands out activity as the component instance, kind 16 the attribution
 * listener of the application, and kind 17 the theme list callback holding its
 * ThemeSettingActivity.
 */
public final class ThemeActionRunnable implements OnAttributionChangedListener, i7.e_2 {
    public final Object activity;
    public final int kind;

    public ThemeActionRunnable(Object activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onAttributionChanged(AdjustAttribution attribution) {
        AppUtils.logError("onAttributionChanged: " + attribution);
    }

    @Override
    public final Object c(c4_2 container) {
        return activity;
    }
}
