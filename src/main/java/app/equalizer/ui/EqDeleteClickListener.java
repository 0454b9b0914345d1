/*
 * Deletes one equalizer model from EqEditActivity's data manager when clicked and brings both
 * preset lists up to date. The stored position is treated as a model id: it is compared with the
 * selected id and matched against each model's id. If the deleted model was selected, selection is
 * reset before removal. Then the model is removed and the preset and custom adapters are
 * refreshed. The pager is told to rebuild when no custom models remain, and a success string and
 * analytics event follow.
 */
package app.equalizer.ui;

import android.app.Application;
import android.text.TextUtils;
import android.view.View;

import tracking.EventTracker;

import app.collections.Checks;
import java.util.List;
import app.equalizer.model.EqualizerModel;
import app.support.AppUtils;
import app.util.LocaleFocusHelper;

import com.bumptech.glide.c_2;
import com.bumptech.glide.d_2;

import equalizer.bassbooster.volumebooster.soundeffect.R;
import equalizer.bassbooster.volumebooster.soundeffect.main.equalizer.EqEditActivity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import androidx.viewpager.widget.PagerAdapter;
import pager.PagerView;

import text.split.Strings;

public final class EqDeleteClickListener implements View.OnClickListener {
    public final int position;
    public final EqEditActivity activity;

    public EqDeleteClickListener(int i, EqEditActivity eqEditActivity) {
        this.position = i;
        this.activity = eqEditActivity;
    }

    @Override
    public final void onClick(View v) {
        EqEditActivity activity = this.activity;
        int i = EqEditActivity.timeDivisor;
        Checks.checkParameter(activity, "this$0");
        // eqDataMg is re-read and null-checked before each use, so an uninitialised manager throws
        // instead of deleting anything.
        EqDataManager eqDataManager = activity.eqDataMg;
        if (eqDataManager == null) {
            Checks.throwUninitialized("eqDataMg");
            throw null;
        }
        int i2 = this.position;
        // Handling the selection first means the deleted id is not left selected. setSelectedIndex
        // is called with 0, then the values of the model now selected go to eqApplyMg, and its
        // name, with spaces removed, is logged as EQ_Usage.
        if (i2 == eqDataManager.selectedIndex) {
            eqDataManager.setSelectedIndex(activity, 0);
            LocaleFocusHelper localeFocusHelper = activity.eqApplyMg;
            if (localeFocusHelper == null) {
                Checks.throwUninitialized("eqApplyMg");
                throw null;
            }
            EqDataManager eqDataManager2 = activity.eqDataMg;
            if (eqDataManager2 == null) {
                Checks.throwUninitialized("eqDataMg");
                throw null;
            }
            localeFocusHelper.updateItems(true, eqDataManager2.getEqValues(activity));
            c_2.G();
            EqDataManager eqDataManager3 = activity.eqDataMg;
            if (eqDataManager3 == null) {
                Checks.throwUninitialized("eqDataMg");
                throw null;
            }
            String it = eqDataManager3.findModelById(eqDataManager3.selectedIndex).name;
            Checks.checkParameter(it, "label");
            String value = Strings.replace(it, " ", "");
            Application application = AppUtils.application;
            if (application != null) {
                if (TextUtils.isEmpty("action")) {
                    AppUtils.logAnalyticsEvent(application, "EQ_Usage", null, true);
                } else {
                    EventTracker.logEvent("action", value, application, "EQ_Usage", true);
                }
            }
        }
        EqDataManager eqDataManager4 = activity.eqDataMg;
        if (eqDataManager4 == null) {
            Checks.throwUninitialized("eqDataMg");
            throw null;
        }
        List<EqualizerModel> list = eqDataManager4.equalizerModelList;
        if (list == null) {
            Checks.throwUninitialized("equalizerModelList");
            throw null;
        }
        // Linear search for the first model whose id equals the stored position; i3 ends as its
        // list index, or -1. Example: ids [0, 3, 7] with position 7 give i3 = 2, while position 9
        // gives -1 and nothing is removed.
        Iterator listIterator = list.iterator();
        int i3 = 0;
        while (true) {
            if (!listIterator.hasNext()) {
                i3 = -1;
                break;
            } else if (((EqualizerModel) listIterator.next()).id == i2) {
                break;
            } else {
                i3++;
            }
        }
        if (i3 != -1) {
            ArrayList arrayList = eqDataManager4.equalizerModelList;
            if (arrayList == null) {
                Checks.throwUninitialized("equalizerModelList");
                throw null;
            }
            // Removal is by index, so only the first model with that id is dropped.
            arrayList.remove(i3);
        }
        // The preset adapter keeps its own list and only receives the new selection. The custom
        // adapter below is handed a freshly built custom list.
        EqPresetAdapter eqPresetAdapter = activity.presetEqAdapter;
        if (eqPresetAdapter != null) {
            EqDataManager eqDataManager5 = activity.eqDataMg;
            if (eqDataManager5 == null) {
                Checks.throwUninitialized("eqDataMg");
                throw null;
            }
            int i4 = eqDataManager5.selectedIndex;
            boolean z = eqDataManager5.customEnabled;
            eqPresetAdapter.selectedIndex = i4;
            eqPresetAdapter.hideSelection = z;
            eqPresetAdapter.notifyDataSetChanged();
        }
        EqPresetAdapter eqPresetAdapter2 = activity.customEqAdapter;
        if (eqPresetAdapter2 != null) {
            EqDataManager eqDataManager6 = activity.eqDataMg;
            if (eqDataManager6 == null) {
                Checks.throwUninitialized("eqDataMg");
                throw null;
            }
            List enabledModels = eqDataManager6.getCustomModelList();
            EqDataManager eqDataManager7 = activity.eqDataMg;
            if (eqDataManager7 == null) {
                Checks.throwUninitialized("eqDataMg");
                throw null;
            }
            int i5 = eqDataManager7.selectedIndex;
            boolean z2 = eqDataManager7.customEnabled;
            eqPresetAdapter2.presetList = enabledModels;
            eqPresetAdapter2.selectedIndex = i5;
            eqPresetAdapter2.hideSelection = z2;
            eqPresetAdapter2.notifyDataSetChanged();
        }
        EqPresetAdapter eqPresetAdapter3 = activity.customEqAdapter;
        // An empty custom list makes the pager rebuild. EqPagerAdapter answers POSITION_NONE for
        // its current page, so that page is re-instantiated and its empty placeholder is shown.
        if (eqPresetAdapter3 != null && eqPresetAdapter3.presetList.size() == 0) {
            PagerView pagerLayout = activity.viewPager;
            if (pagerLayout != null) {
                PagerAdapter adapter = pagerLayout.getAdapter();
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
            }
        }
        String string = activity.getString(R.string.deleted_success);
        Checks.checkExpression(string, "getString(R.string.deleted_success)");
        d_2.P(activity, string, 0, 6);
        Application application2 = AppUtils.application;
        if (application2 != null) {
            if (TextUtils.isEmpty("action")) {
                AppUtils.logAnalyticsEvent(application2, "EQ_Click", null, true);
            } else {
                EventTracker.logEvent("action", "List_Delete_Success", application2, "EQ_Click", true);
            }
        }
    }
}
