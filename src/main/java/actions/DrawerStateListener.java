/*
 * Logs a screen view each time the main screen's drawer finishes opening; sliding, closing and
 * drawer state changes are ignored.
 */
package actions;

import android.app.Application;
import android.text.TextUtils;
import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;

import app.support.AppUtils;
import equalizer.bassbooster.volumebooster.soundeffect.main.MainActivity;
import tracking.EventTracker;

/**
 * Drawer listener of the main screen: opening the settings sidebar logs a SideBar screen view.
 */
public final class DrawerStateListener implements DrawerLayout.DrawerListener {
    public final MainActivity activity;

    public DrawerStateListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDrawerSlide(View drawerView, float slideOffset) {
    }

    @Override
    public final void onDrawerOpened(View drawerView) {
        Application app = AppUtils.application;
        // Before AppUtils holds an application, the drawer opening goes unlogged.
        if (app != null) {
            // A non-empty key, here "action", sends Screen_PV through EventTracker with the value
            // SideBar; only an empty key would log the bare event without a value.
            if (TextUtils.isEmpty("action")) {
                AppUtils.logAnalyticsEvent(app, "Screen_PV", null, true);
            } else {
                EventTracker.track("action", "SideBar", app, "Screen_PV", true);
            }
        }
    }

    @Override
    public final void onDrawerClosed(View drawerView) {
    }

    @Override
    public final void onDrawerStateChanged(int newState) {
    }
}
