package tabs;

import android.app.Application;
import android.text.TextUtils;

import com.google.android.material.tabs.TabLayout;

import app.support.AppUtils;
import tracking.EventTracker;

/**
 * Tab listener of the preset list screen: each newly selected page logs its page view, the
 * built-in presets (tab 0) as List_Presets_PV and the custom presets as List_Custom_PV.
 */
public final class TabSelectionListener implements TabLayout.OnTabSelectedListener {
    public final Object owner;
    public final int kind;

    public TabSelectionListener(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public final void onTabSelected(TabLayout.Tab tab) {
        String page = tab.getPosition() == 0 ? "List_Presets_PV" : "List_Custom_PV";
        Application application = AppUtils.application;
        if (application != null) {
            if (TextUtils.isEmpty("action")) {
                AppUtils.logAnalyticsEvent(application, "EQ_Click", null, true);
            } else {
                EventTracker.logParamEvent("action", page, application, "EQ_Click", true);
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
