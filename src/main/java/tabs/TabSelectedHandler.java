package tabs;

import android.app.Application;
import android.text.TextUtils;

import com.google.android.material.tabs.TabLayout;

import app.support.AppUtils;
import equalizer.bassbooster.volumebooster.soundeffect.main.MainActivity;
import tracking.EventTracker;

/**
 * Tab listener of the main screen. kind 1 logs a screen view for the tab that was selected:
 * Equalizer for the first tab and Volume for the second.
 */
public final class TabSelectedHandler implements TabLayout.OnTabSelectedListener {
    public final MainActivity activity;
    public final int kind;

    public TabSelectedHandler(MainActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onTabSelected(TabLayout.Tab tab) {
        Application app = AppUtils.application;
        if (app != null) {
            if (TextUtils.isEmpty("action")) {
                AppUtils.logAnalyticsEvent(app, "Screen_PV", null, true);
            } else {
                EventTracker.track("action", tab.getPosition() == 0 ? "Equalizer" : "Volume", app, "Screen_PV", true);
            }
        }
    }

    @Override
    public final void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public final void onTabReselected(TabLayout.Tab tab) {
    }
}
