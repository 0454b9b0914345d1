/*
 * Click handler that only records an EQ_Click analytics event tagged List_Delete_Cancel. It
 * changes no data or views.
 */
package app.equalizer.ui;

import android.app.Application;
import android.text.TextUtils;
import android.view.View;

import tracking.EventTracker;

import app.support.AppUtils;

import equalizer.bassbooster.volumebooster.soundeffect.main.equalizer.EqEditActivity;

public final class EqDeleteCancelClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View v) {
        int i = EqEditActivity.timeDivisor;
        Application application = AppUtils.application;
        // Nothing is logged while AppUtils.application is still null.
        if (application != null) {
            if (TextUtils.isEmpty("action")) {
                AppUtils.logAnalyticsEvent(application, "EQ_Click", null, true);
            } else {
                EventTracker.logEvent("action", "List_Delete_Cancel", application, "EQ_Click", true);
            }
        }
    }
}
