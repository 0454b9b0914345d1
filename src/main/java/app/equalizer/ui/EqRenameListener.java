/*
 * Dialog callback for renaming one custom equalizer model in EqEditActivity. onResult writes the
 * new name onto the model found by the stored id and rebuilds the custom adapter's list and
 * selection. It then passes a success string to d_2.P and logs an analytics event. onConfirm only
 * logs a List_Rename_Cancel event and changes no data.
 */
package app.equalizer.ui;

import android.app.Application;
import android.text.TextUtils;

import tracking.EventTracker;

import app.collections.Checks;
import java.util.List;
import app.dialog.DialogCallback;
import app.support.AppUtils;

import com.bumptech.glide.d_2;

import equalizer.bassbooster.volumebooster.soundeffect.R;
import equalizer.bassbooster.volumebooster.soundeffect.main.equalizer.EqEditActivity;

public final class EqRenameListener implements DialogCallback {
    public final EqEditActivity activity;
    /**
     * Used as a model id in findModelById, not as a list index.
     */
    public final int position;

    public EqRenameListener(int i, EqEditActivity eqEditActivity) {
        this.activity = eqEditActivity;
        this.position = i;
    }

    @Override
    public final void onConfirm() {
        Application application = AppUtils.application;
        if (application != null) {
            if (TextUtils.isEmpty("action")) {
                AppUtils.logAnalyticsEvent(application, "EQ_Click", null, true);
            } else {
                EventTracker.logEvent("action", "List_Rename_Cancel", application, "EQ_Click", true);
            }
        }
    }

    @Override
    public final void onResult(String newName) {
        EqEditActivity activity = this.activity;
        EqDataManager eqDataManager = activity.eqDataMg;
        if (eqDataManager == null) {
            Checks.throwUninitialized("eqDataMg");
            throw null;
        }
        // The name is set on the model returned by findModelById before the custom list is
        // rebuilt, so the refreshed adapter shows it.
        eqDataManager.findModelById(this.position).name = newName;
        // Only the custom adapter is refreshed, because EqPresetAdapter shows the rename icon only
        // on custom models.
        EqPresetAdapter eqPresetAdapter = activity.customEqAdapter;
        if (eqPresetAdapter != null) {
            EqDataManager eqDataManager2 = activity.eqDataMg;
            if (eqDataManager2 == null) {
                Checks.throwUninitialized("eqDataMg");
                throw null;
            }
            List enabledModels = eqDataManager2.getCustomModelList();
            EqDataManager eqDataManager3 = activity.eqDataMg;
            if (eqDataManager3 == null) {
                Checks.throwUninitialized("eqDataMg");
                throw null;
            }
            int i2 = eqDataManager3.selectedIndex;
            boolean z = eqDataManager3.customEnabled;
            eqPresetAdapter.presetList = enabledModels;
            eqPresetAdapter.selectedIndex = i2;
            eqPresetAdapter.hideSelection = z;
            eqPresetAdapter.notifyDataSetChanged();
        }
        String string = activity.getString(R.string.hider_renamed_success);
        Checks.checkExpression(string, "getString(R.string.hider_renamed_success)");
        d_2.P(activity, string, 0, 6);
        // The success event is logged after the list update and message, and only when
        // AppUtils.application is set.
        Application application = AppUtils.application;
        if (application != null) {
            if (TextUtils.isEmpty("action")) {
                AppUtils.logAnalyticsEvent(application, "EQ_Click", null, true);
            } else {
                EventTracker.logEvent("action", "List_Rename_Success", application, "EQ_Click", true);
            }
        }
    }
}
