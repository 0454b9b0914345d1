/*
 * Handles the save-preset name dialog on the equalizer screen. onConfirm only logs an EQ_Click
 * event with Save_Cancel. onResult appends a new preset holding a copy of the current band levels,
 * then saves and selects it and turns custom mode off. It finishes by logging the save with a 10
 * or 5 suffix, showing a success message and refreshing the fragment.
 */
package app.equalizer.ui;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import tracking.EventTracker;
import app.collections.Checks;
import app.collections.CollectionUtils;
import app.config.EqMode;
import app.config.PlayerPreferences;
import app.dialog.DialogCallback;
import app.equalizer.model.EqualizerModel;
import app.support.AppUtils;

import equalizer.bassbooster.volumebooster.soundeffect.R;

import java.util.ArrayList;
import java.util.Iterator;

public final class SavePresetListener implements DialogCallback {

    public final EqualizerFragment fragment;

    public SavePresetListener(EqualizerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onConfirm() {
        Application application = AppUtils.application;
        if (application != null) {
            // The literal action is never empty, so TextUtils.isEmpty returns false and the event
            // is always logged with action set to Save_Cancel.
            if (TextUtils.isEmpty("action")) {
                AppUtils.logAnalyticsEvent(application, "EQ_Click", null, true);
            } else {
                EventTracker.logEventWithParam("action", "Save_Cancel", application, "EQ_Click", true);
            }
        }
    }

    @Override
    public void onResult(String value) {
        EqualizerFragment f = this.fragment;
        Context c = f.getContext();
        // A fragment that is no longer attached has no context, and the entered name is then
        // dropped without saving.
        if (c == null) {
            return;
        }
        EqDataManager eqDataManager = f.eqDataMg;
        if (eqDataManager == null) {
            Checks.throwUninitialized("eqDataMg");
            throw null;
        }
        // The new preset gets the highest existing id plus one
        Iterator iterator = CollectionUtils.asIterable(eqDataManager.getModelList()).iterator();
        // For ids 1, 4 and 2 the scan keeps 4, so the new preset gets 5. With a single preset the
        // inner loop is skipped and that preset's id is used. An empty list leaves lastData null
        // going into checkNotNull, so at least one preset must already exist.
        EqualizerModel lastData;
        if (!iterator.hasNext()) {
            lastData = null;
        } else {
            lastData = (EqualizerModel) iterator.next();
            if (iterator.hasNext()) {
                int maxId = lastData.id;
                do {
                    EqualizerModel next = (EqualizerModel) iterator.next();
                    int nextId = next.id;
                    if (maxId < nextId) {
                        lastData = next;
                        maxId = nextId;
                    }
                } while (iterator.hasNext());
            }
        }
        Checks.checkNotNull(lastData);
        int id = lastData.id + 1;

        EqDataManager listManager = f.eqDataMg;
        if (listManager == null) {
            Checks.throwUninitialized("eqDataMg");
            throw null;
        }
        ArrayList<EqualizerModel> modelList = listManager.getModelList();
        ArrayList currBandLevels = f.currBandLevels;
        if (currBandLevels == null) {
            Checks.throwUninitialized("currBandLevels");
            throw null;
        }
        // The band levels are copied into a new ArrayList, so later changes to currBandLevels do
        // not alter the saved preset.
        modelList.add(new EqualizerModel(value, new ArrayList(currBandLevels), id, true));

        EqDataManager saveManager = f.eqDataMg;
        if (saveManager == null) {
            Checks.throwUninitialized("eqDataMg");
            throw null;
        }
        // Saving happens after the add, so the stored list already contains the preset whose id is
        // selected next; setSelectedIndex receives that id, not a list position.
        saveManager.saveData(c);
        EqDataManager selectManager = f.eqDataMg;
        if (selectManager == null) {
            Checks.throwUninitialized("eqDataMg");
            throw null;
        }
        selectManager.setSelectedIndex(c, id);
        EqDataManager customManager = f.eqDataMg;
        if (customManager == null) {
            Checks.throwUninitialized("eqDataMg");
            throw null;
        }
        customManager.setCustomEnabled(c, false);

        f.updateSwitchIcon(c);

        // The suffix is 10 when the stored mode equals EqMode.TEN_BAND's ordinal, otherwise 5,
        // giving for example Save_Success_5.
        String eventValue = "Save_Success_" + (PlayerPreferences.preferenceManager.getAdsPrefs(c).getAudioFocusMode() == EqMode.TEN_BAND.ordinal() ? 10 : 5);
        Checks.checkNotNullParameter(eventValue, "eventValue");
        Application application = AppUtils.application;
        if (application != null) {
            // As in onConfirm, the non-empty literal means the event carries eventValue as its
            // action.
            if (TextUtils.isEmpty("action")) {
                AppUtils.logAnalyticsEvent(application, "EQ_Click", null, true);
            } else {
                EventTracker.logEventWithParam("action", eventValue, application, "EQ_Click", true);
            }
        }

        AppUtils.trackAction("EQ_Usage", "Custom");
        String message = f.getString(R.string.save_successfully);
        Checks.checkNotNullExpressionValue(message, "getString(R.string.save_successfully)");
        com.bumptech.glide.d_2.P(c, message, 0, 6);
        f.refreshMain();
    }
}
