/*
 * Runs the equalizer list screen, which shows built-in and custom presets on two pager pages with
 * matching tabs. Setup first compares two fixed slices of the app signature with stored strings
 * and ends the app on any mismatch. It then loads the equalizer data and picks an effect
 * controller from the stored equalizer type, seeding that controller with the current band values.
 * initListeners and onPause read eqDataMg and throw if it is unset, so they rely on initViews
 * having run first. Both page adapters share one item listener and the same selected index, and
 * onPause saves the data.
 */
package equalizer.bassbooster.volumebooster.soundeffect.main.equalizer;

import android.app.Application;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;

import app.action.ButtonLongClickListener;
import app.support.AppUtils;
import app.dialog2.BaseBottomSheetDialog;
import app.dialog2.BaseDialogFragment;
import app.dialog2.BaseEdgeToEdgeActivity;
import app.collections.Checks;
import java.util.List;
import app.config.EqMode;
import app.dialog.ActionClickHandler;
import app.dialog.EqDeleteDialog;
import app.dialog.RenameDialog;
import app.equalizer.ui.DynamicsEqualizer;
import app.equalizer.ui.EqDataManager;
import app.equalizer.ui.EqItemOperateListener;
import app.equalizer.ui.EqPagerAdapter;
import app.equalizer.ui.EqPresetAdapter;
import app.equalizer.ui.EqualizerEffect;
import tracking.EventTracker;
import app.util.LocaleFocusHelper;
import app.equalizer.model.EqualizerModel;
import app.theme.ThemeUtils;

import com.bumptech.glide.e_2;
import com.google.android.material.tabs.TabLayout;

import pager.PagerView;

import equalizer.bassbooster.volumebooster.soundeffect.R;

import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Arrays;

import text.TextEncoding;

import tabs.TabSelectionListener;

import v4.ViewClickBinder;

public final class EqEditActivity extends BaseEdgeToEdgeActivity {
    /**
     * Effect controller chosen in initViews from the stored equalizer type and seeded there with
     * the manager's current values.
     */
    public LocaleFocusHelper eqApplyMg;

    /**
     * Assigned in initViews; every later read checks it and throws an uninitialized-property
     * exception while it is still null.
     */
    public EqDataManager eqDataMg;

    /**
     * One listener instance is handed to both preset adapters, so item actions from either page
     * reach the same handler.
     */
    public final EqItemOperateListener eqChangeListener = new EqItemOperateListener(this);
    /**
     * Both dialog fields are dismissed and cleared in onDestroy so neither outlives the activity.
     */
    public EqDeleteDialog progressDialog;
    public EqPresetAdapter presetEqAdapter;
    public EqPresetAdapter customEqAdapter;
    public TabLayout tabLayout;
    public PagerView viewPager;
    public View backButton;
    public RenameDialog asyncLoader;

    public static final int timeDivisor = 0;

    @Override
    public final Integer getTopViewId() {
        return Integer.valueOf(R.id.status_bar_box);
    }

    @Override
    public final int getLayoutResId() {
        return R.layout.activity_eq_edit;
    }

    @Override
    public final void initViews() {
        // Integrity check: either a random-length prefix or the whole slice must match the expected bytes
        try {
            // The slice [572, 603) is 31 characters, the same length as the expected string below;
            // a signature shorter than 603 characters makes substring throw, and the catch then
            // ends the app.
            String signature = integrity.AppIntegrity.getSignature(this);
            signature = signature.substring(572, 603);
            Checks.checkNotNullExpressionValue(signature, "this as java.lang.String…ing(startIndex, endIndex)");

            Charset charset = TextEncoding.charset;
            byte[] bytes = signature.getBytes(charset);
            Checks.checkNotNullExpressionValue(bytes, "this as java.lang.String).getBytes(charset)");

            byte[] str_bytes = "300e060355040b1307416e64726f696".getBytes(charset);
            Checks.checkNotNullExpressionValue(str_bytes, "this as java.lang.String).getBytes(charset)");

            long currentTimeMillis = System.currentTimeMillis();
            int i = 2;
            // An even millisecond timestamp takes the partial prefix check and an odd one the full
            // comparison, so which check runs varies from launch to launch.
            if (currentTimeMillis % ((long) i) == 0) {
                // For 31 bytes the upper bound is 31 / 2 = 15; the loop compares indices 0 through
                // pos inclusive, so pos = 4 checks the first five bytes.
                int pos = integrity.AppIntegrity.startTime.nextInt(0, bytes.length / i);

                // result starts at 0x8000000 (134217728) and is set to 16 on the first differing
                // byte; XOR with 0x8000000 is zero only for the untouched value, so any mismatch
                // reaches killApp.
                int result = 134217728;
                int i2 = 0;
                while (true) {
                    if (i2 > pos) break;
                    if (bytes[i2] != str_bytes[i2]) {
                        result = 16;
                        break;
                    }
                    i2++;
                }
                if ((result ^ 0x8000000) != 0) {
                    integrity.AppIntegrity.killApp();
                    throw null;
                }
            }
            else {
                // The full path requires all 31 bytes to match, with no random length involved.
                boolean matches = Arrays.equals(str_bytes, bytes);
                if (!matches) {
                    integrity.AppIntegrity.killApp();
                    throw null;
                }
            }
        }
        catch (Exception e) {
            e.printStackTrace();
            integrity.AppIntegrity.killApp();
            throw null;
        }
        try {
            // Repeats the same check on a second slice, [1758, 1789), against a different
            // 31-character string; both checks must pass before any data is loaded.
            String signature2 = integrity.AppIntegrity.getSignature(this);
            signature2 = signature2.substring(1758, 1789);
            Checks.checkNotNullExpressionValue(signature2, "this as java.lang.String…ing(startIndex, endIndex)");

            Charset charset2 = TextEncoding.charset;
            byte[] bytes2 = signature2.getBytes(charset2);
            Checks.checkNotNullExpressionValue(bytes2, "this as java.lang.String).getBytes(charset)");

            byte[] str_bytes2 = "1d13040530030101ff300d06092a864".getBytes(charset2);
            Checks.checkNotNullExpressionValue(str_bytes2, "this as java.lang.String).getBytes(charset)");

            long currentTimeMillis2 = System.currentTimeMillis();
            int i3 = 2;
            if (currentTimeMillis2 % ((long) i3) == 0) {
                int pos2 = integrity.AppIntegrity.startTime.nextInt(0, bytes2.length / i3);

                int result2 = 134217728;
                int i4 = 0;
                while (true) {
                    if (i4 > pos2) break;
                    if (bytes2[i4] != str_bytes2[i4]) {
                        result2 = 16;
                        break;
                    }
                    i4++;
                }
                if ((result2 ^ 0x8000000) != 0) {
                    integrity.AppIntegrity.killApp();
                    throw null;
                }
            }
            else {
                boolean matches2 = Arrays.equals(str_bytes2, bytes2);
                if (!matches2) {
                    integrity.AppIntegrity.killApp();
                    throw null;
                }
            }
        }
        catch (Exception e2) {
            e2.printStackTrace();
            integrity.AppIntegrity.killApp();
            throw null;
        }
        // Loads the data manager that initListeners and onPause depend on.
        this.eqDataMg = EqDataManager.prefs.getRemoteConfig(this);

        LocaleFocusHelper controller;
        // The dynamics engine is used only when the stored type matches the TEN_BAND ordinal; any
        // other value falls back to the standard equalizer.
        int eqMode = EqDataManager.getEqType(this);
        if (eqMode == EqMode.TEN_BAND.ordinal()) {
            controller = DynamicsEqualizer.logger.getPremiumManager();
        }
        else {
            controller = EqualizerEffect.versionKey.create();
        }
        this.eqApplyMg = controller;
        EqDataManager eqDataManager = this.eqDataMg;
        if (eqDataManager == null) {
            Checks.throwUninitializedPropertyAccessException("eqDataMg");
            throw null;
        }
        // Hands the manager's current values to whichever controller was chosen, so the active
        // effect starts from the saved settings.
        controller.updateItems(true, eqDataManager.getEqValues(this));
    }

    /**
     * Builds both preset pages, links the tabs to the pager, and wires the back button and
     * analytics; each read of eqDataMg repeats the null check.
     */
    @Override
    public final void initListeners() {
        View clLayout = findViewById(R.id.cl_layout);
        if (clLayout != null) {
            ThemeUtils.loadPageDrawable(this, clLayout);
        }
        EqDataManager eqDataManager = this.eqDataMg;
        if (eqDataManager == null) {
            Checks.throwUninitializedPropertyAccessException("eqDataMg");
            throw null;
        }
        // selectedIndex and customEnabled go unchanged to both adapters, so both pages mark the
        // same current selection.
        int selectedIndex = eqDataManager.selectedIndex;
        EqDataManager eqDataManager2 = this.eqDataMg;
        if (eqDataManager2 == null) {
            Checks.throwUninitializedPropertyAccessException("eqDataMg");
            throw null;
        }
        boolean customEnabled = eqDataManager2.customEnabled;
        EqDataManager eqDataManager3 = this.eqDataMg;
        if (eqDataManager3 == null) {
            Checks.throwUninitializedPropertyAccessException("eqDataMg");
            throw null;
        }
        // The model list must already be loaded; a null list throws before any adapter is built.
        Iterable eqModelList = eqDataManager3.equalizerModelList;
        if (eqModelList == null) {
            Checks.throwUninitializedPropertyAccessException("equalizerModelList");
            throw null;
        }
        // Built-in presets are the models not marked as custom
        ArrayList presetEqList = new ArrayList<>();
        for (Object model : eqModelList) {
            if (!(((EqualizerModel) model).custom)) {
                presetEqList.add(model);
            }
        }
        // For example, models [A(custom=false), B(custom=true), C(custom=false)] give this page
        // [A, C]; B appears only through getCustomModelList.
        this.presetEqAdapter = new EqPresetAdapter(this, presetEqList, selectedIndex, customEnabled, this.eqChangeListener);

        EqDataManager eqDataManager4 = this.eqDataMg;

        if (eqDataManager4 == null) {
            Checks.throwUninitializedPropertyAccessException("eqDataMg");
            throw null;
        }

        List eqModelList2 = eqDataManager4.getCustomModelList();
        this.customEqAdapter = new EqPresetAdapter(this, eqModelList2, selectedIndex, customEnabled, this.eqChangeListener);

        this.viewPager = (PagerView) findViewById(R.id.eq_viewpage);

        PagerView pagerView = this.viewPager;
        if (pagerView != null) {
            // Array order sets page order: index 0 holds the presets and index 1 the custom list,
            // and the tabs created by setupWithViewPager follow it.
            EqPresetAdapter[] adapters = new EqPresetAdapter[2];
            EqPresetAdapter presetAdapter = this.presetEqAdapter;
            Checks.checkNotNull(presetAdapter);
            adapters[0] = presetAdapter;
            EqPresetAdapter customAdapter = this.customEqAdapter;
            Checks.checkNotNull(customAdapter);
            adapters[1] = customAdapter;

            ArrayList arrayList = Checks.arrayListOf(adapters);

            pagerView.setAdapter(new EqPagerAdapter(this, arrayList));
        }

        this.tabLayout = (TabLayout) findViewById(R.id.eq_tab_layout);

        TabLayout tabLayout = this.tabLayout;
        if (tabLayout != null) {
            tabLayout.setupWithViewPager(this.viewPager);
        }
        TabLayout tabLayout2 = this.tabLayout;
        if (tabLayout2 != null) {
            // The tab count comes from the pager adapter linked just above, so this step must
            // follow setupWithViewPager.
            int tabCount = tabLayout2.getTabCount();
            if (tabCount >= 0) {
                int i2 = 0;
                do {
                    int i3 = i2;
                    i2++;
                    TabLayout.Tab tab = tabLayout2.getTabAt(i3);
                    View tabView = tab != null ? tab.view : null;
                    // Each tab view that exists gets long click turned off and a
                    // ButtonLongClickListener built with argument 1.
                    if (tabView != null) {
                        e_2.G(tabView, null);
                        tabView.setLongClickable(false);
                        tabView.setOnLongClickListener(new ButtonLongClickListener(1));
                    }
                } while (i2 <= tabCount);
            }
        }

        TabLayout tabLayout3 = this.tabLayout;
        if (tabLayout3 != null) {
            // Tab selection is routed to a TabSelectionListener built with this activity and
            // argument 2.
            tabLayout3.addOnTabSelectedListener(new TabSelectionListener(this, 2));
        }
        this.backButton = findViewById(R.id.iv_back);

        View view = this.backButton;
        if (view != null) {
            ViewClickBinder.bind(view, new ActionClickHandler(this, 6));
        }
        // Logs a Screen_PV event with action EqualizerList and then an EQ_Click event with action
        // List_Presets_PV, each only when the shared Application is set.
        Application application = AppUtils.application;
        if (application != null) {
            if (TextUtils.isEmpty("action")) {
                AppUtils.logAnalyticsEvent(application, "Screen_PV", null, true);
            } else {
                EventTracker.logParamEvent("action", "EqualizerList", application, "Screen_PV", true);
            }
        }
        Application application2 = AppUtils.application;
        if (application2 != null) {
            if (TextUtils.isEmpty("action")) {
                AppUtils.logAnalyticsEvent(application2, "EQ_Click", null, true);
            } else {
                EventTracker.logParamEvent("action", "List_Presets_PV", application2, "EQ_Click", true);
            }
        }
    }

    @Override
    public final void onPause() {
        // Saves the equalizer data before the superclass pause, so changes made on this screen
        // persist when the user leaves.
        EqDataManager eqDataManager = this.eqDataMg;
        if (eqDataManager == null) {
            Checks.throwUninitializedPropertyAccessException("eqDataMg");
            throw null;
        }
        eqDataManager.saveData(this);
        super.onPause();
    }

    @Override
    public final void onDestroy() {
        // Dismisses any open dialogs and clears the fields so the destroyed activity holds no
        // reference to them.
        BaseBottomSheetDialog progressDialog = this.progressDialog;
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        this.progressDialog = null;
        BaseDialogFragment loader = this.asyncLoader;
        if (loader != null) {
            loader.dismissSafely();
        }
        this.asyncLoader = null;
        super.onDestroy();
    }

    @Override
    public final boolean shouldHideSystemBars() {
        Window window = getWindow();
        // Applies the window theme as a side effect, and returns false whether or not a window
        // exists.
        if (window != null) {
            ThemeUtils.applyWindowTheme(this, window);
        }
        return false;
    }

    @Override
    public final void onCreate(Bundle bundle) {
        // The theme is applied before super.onCreate so the views created during creation use it.
        ThemeUtils.applyDefaultTheme(this);
        super.onCreate(bundle);
    }

    @Override
    public final boolean isLightStatusBars() {
        try {
            TypedValue typedValue = new TypedValue();
            // Only a boolean attribute whose data is nonzero counts as light; a missing or
            // non-boolean attribute, or any lookup error, gives false.
            getTheme().resolveAttribute(R.attr.theme_light, typedValue, true);
            boolean isLight = true;
            // 18 is TypedValue.TYPE_INT_BOOLEAN
            if (typedValue.type != 18 || typedValue.data == 0) {
                isLight = false;
            }
            return isLight;
        }
        catch (Exception e) {
            e_2.t("resolveError", e);
            return false;
        }
    }
}
