/*
 * Runs the edge-lighting settings screen. initViews copies the stored border settings into fields,
 * and initListeners builds the screen from them. That build includes parameter lists, color grids,
 * notch-type grids and one extra panel chosen by lightingMode. While the screen is open, the
 * listeners and adapters can change the stored settings. onDestroy compares each copied field with
 * the value stored at that moment and logs one analytics event for each group that differs.
 * onResume and onPause keep the overlay switch in step with the overlay permission and toggle the
 * pendingReset flag in SettingsStore.
 */
package equalizer.bassbooster.volumebooster.soundeffect.border;

import android.app.Application;
import android.content.Intent;
import android.graphics.PointF;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import tracking.EventTracker;

import app.dialog2.BaseBottomSheetDialog;
import app.dialog2.BaseEdgeToEdgeActivity;

import app.collections.Checks;

import equalizer.bassbooster.volumebooster.soundeffect.R;
import equalizer.bassbooster.volumebooster.soundeffect.mellabex.view.BorderLightView;
import equalizer.bassbooster.volumebooster.soundeffect.mellabex.view.RockerView;

import app.floatwindow.FloatWindowManager;
import app.floatwindow.HoleBorderController;


import app.language.Language;

import app.mellabex.ui.MellaBexActionHandler;
import app.mellabex.ui.ColorPickerDialog;
import app.mellabex.ui.BorderParamListener;
import app.mellabex.ui.BorderParamsAdapter;
import app.mellabex.ui.BorderStyleArgs;
import app.mellabex.ui.ColorListAdapter;
import app.mellabex.ui.ColorTypeAdapter;
import app.mellabex.ui.NotchTypeAdapter;
import app.mellabex.ui.RockerAngleListener;
import app.mellabex.ui.SpacingDecoration;

import app.util.LocaleFocusHelper;

import permission.PermissionUtils;

import app.permission.PermissionSwitchMap;
import app.permission.PreferenceStore;

import settings.AppSettingsProvider;

import app.ui.support.AppServiceLocator;

import app.settings.SettingsStore;

import app.theme.ThemeUtils;

import app.support.AppUtils;

import v4.ViewClickBinder;

public final class MellaBexActivity extends BaseEdgeToEdgeActivity {

    /**
     * Shared static instance built with fixed arguments; nothing in this class reads it.
     */
    public static final AppSettingsProvider Companion = new AppSettingsProvider(6, 0);

    /**
     * Cover over the border preview; it is visible only while fullScreen is false.
     */
    public View borderCoverView;

    public AppCompatImageView backView;

    public AppCompatImageView resetView;

    public AppCompatImageView openSwitchView;

    public AppCompatImageView overlayView;

    /**
     * Color name as it was when the screen opened, compared in onDestroy to detect a color change.
     */
    public String colorValue;

    /**
     * width through height and the int fields below are copies of SettingsStore values taken in
     * initViews. onDestroy uses them only to detect which settings changed.
     */
    public int width;

    public int height;

    public RecyclerView paramsRecycler;

    public BorderParamsAdapter paramsAdapter;

    /**
     * Read from SettingsStore.isDebugMode in initViews. It drives the cover and reset visibility
     * and the open switch's selected state.
     */
    public boolean fullScreen;

    public RecyclerView presetColorsRecycler;

    public ColorTypeAdapter presetColorsAdapter;

    /**
     * True when colorValue matches the string from decodeString; it sets the custom-color tile's
     * selected state and the preset adapter's selection.
     */
    public boolean colorLinked;

    public AppCompatImageView customColorView;

    public RecyclerView colorArrayRecycler;

    public ColorListAdapter colorArrayAdapter;

    public RecyclerView notchTypeRecycler;

    public NotchTypeAdapter notchTypeAdapter;

    public LinearLayout notchParamsLayout;

    /**
     * Defaults to "full", which matches no case in initListeners, so no extra panel is added
     * unless SettingsStore supplies a hole, notch or water-drop mode.
     */
    public String lightingMode;

    /**
     * Created in initViews with the lighting mode as read at that point.
     */
    public HoleBorderController presetSelector;

    /**
     * Dismissed and cleared in onDestroy so it does not outlive the activity.
     */
    public ColorPickerDialog tipDialog;

    public int minWidth;

    public int minHeight;

    public int maxSize;

    public int maxDuration;

    public int retryLimit;

    public int backoffMs;

    public int batchSize;

    public int textSize;

    public String notchColorValue;

    public int spacing;

    public int outerRadius;

    public int innerRadius;

    public int limit;

    public int padding;

    public int offset;

    /**
     * x comes from getAlphaStart and y from getScaleStart. It is compared field by field in
     * onDestroy.
     */
    public PointF notchPosition;

    /**
     * x comes from getAlphaEnd and y from getScaleEnd, paired the same way as notchPosition.
     */
    public PointF holePosition;

    /**
     * Set only by initHoleView, so it stays null for the other lighting modes.
     */
    public BorderParamsAdapter holeParamsAdapter;


    {
        // These defaults keep the string and point fields non-null before initViews replaces them
        // with stored values.
        this.colorValue = "";
        this.lightingMode = "full";
        this.notchColorValue = "";
        this.notchPosition = new PointF(0.0f, 0.0f);
        this.holePosition = new PointF(0.0f, 0.0f);
    }

    @Override
    public final int getLayoutResId() {
        return R.layout.activity_border_lighting;
    }

    @Override
    public final Integer getTopViewId() {
        return R.id.status_bar_box;
    }

    /**
     * Reads every setting from SettingsStore into fields and logs a screen view. It must run
     * before initListeners, because initListeners builds views from fullScreen, colorValue and
     * lightingMode.
     */
    @Override
    public final void initViews() {
        SettingsStore settings = SettingsStore.DEFAULT_BOUNDS.getSettings(this);
        // When isAutoStart is true, this block clears the autoStart field and stores false under
        // keyAdsEnabled. It then sets debugMode and stores true under keyDebugMode, so the
        // fullScreen read just below sees true.
        if (settings.isAutoStart()) {
            SettingsStore settings2 = SettingsStore.DEFAULT_BOUNDS.getSettings(this);
            settings2.autoStart = Boolean.valueOf(false);
            AppServiceLocator prefsHolder = PreferenceStore.defaultStore;
            AppServiceLocator.getPrefsStore(settings2.context).putBoolean2(SettingsStore.keyAdsEnabled, false);
            SettingsStore settings3 = SettingsStore.DEFAULT_BOUNDS.getSettings(this);
            settings3.debugMode = Boolean.valueOf(true);
            AppServiceLocator.getPrefsStore(settings3.context).putBoolean2(SettingsStore.keyDebugMode, true);
        }
        // Each getter below is read once here and again in onDestroy. A value that differs between
        // the two reads triggers that group's change event.
        this.fullScreen = SettingsStore.DEFAULT_BOUNDS.getSettings(this).isDebugMode();
        this.lightingMode = SettingsStore.DEFAULT_BOUNDS.getSettings(this).getDefaultLabel();
        this.presetSelector = new HoleBorderController(this, this.lightingMode);
        this.width = SettingsStore.DEFAULT_BOUNDS.getSettings(this).getWidth();
        this.minWidth = SettingsStore.DEFAULT_BOUNDS.getSettings(this).getMinWidth();
        this.minHeight = SettingsStore.DEFAULT_BOUNDS.getSettings(this).getMinHeight();
        this.maxSize = SettingsStore.DEFAULT_BOUNDS.getSettings(this).getMaxSize();
        this.colorValue = SettingsStore.DEFAULT_BOUNDS.getSettings(this).getSelectedName();
        this.maxDuration = SettingsStore.DEFAULT_BOUNDS.getSettings(this).getMaxDuration();
        this.retryLimit = SettingsStore.DEFAULT_BOUNDS.getSettings(this).getRetryLimit();
        this.backoffMs = SettingsStore.DEFAULT_BOUNDS.getSettings(this).getBackoffMs();
        this.batchSize = SettingsStore.DEFAULT_BOUNDS.getSettings(this).getBatchSize();
        this.textSize = SettingsStore.DEFAULT_BOUNDS.getSettings(this).getTextSize();
        this.notchColorValue = SettingsStore.DEFAULT_BOUNDS.getSettings(this).getLastHoleType();
        this.spacing = SettingsStore.DEFAULT_BOUNDS.getSettings(this).getSpacing();
        this.outerRadius = SettingsStore.DEFAULT_BOUNDS.getSettings(this).getOuterRadius();
        this.innerRadius = SettingsStore.DEFAULT_BOUNDS.getSettings(this).getInnerRadius();
        this.limit = SettingsStore.DEFAULT_BOUNDS.getSettings(this).getLimit();
        this.padding = SettingsStore.DEFAULT_BOUNDS.getSettings(this).getPadding();
        this.offset = SettingsStore.DEFAULT_BOUNDS.getSettings(this).getOffset();
        this.height = SettingsStore.DEFAULT_BOUNDS.getSettings(this).getHeight();
        // The notch point pairs alphaStart with scaleStart and the hole point pairs alphaEnd with
        // scaleEnd.
        this.notchPosition = new PointF(SettingsStore.DEFAULT_BOUNDS.getSettings(this).getAlphaStart(), SettingsStore.DEFAULT_BOUNDS.getSettings(this).getScaleStart());
        this.holePosition = new PointF(SettingsStore.DEFAULT_BOUNDS.getSettings(this).getAlphaEnd(), SettingsStore.DEFAULT_BOUNDS.getSettings(this).getScaleEnd());
        // Analytics is skipped when no Application has been registered in AppUtils.
        Application application = AppUtils.application;
        if (application != null) {
            if (TextUtils.isEmpty("action")) {
                AppUtils.logAnalyticsEvent(application, "Screen_PV", null, true);
            } else {
                EventTracker.logEventWithParam("action", "EdgeLighting", application, "Screen_PV", true);
            }
        }
    }

    /**
     * Finds all views, wires three grids and one vertical list, sets visibility from fullScreen,
     * adds the mode-specific panel and binds the click handlers. Every view is null-checked, so a
     * layout without one of the ids leaves that part unset instead of crashing.
     */
    @Override
    public final void initListeners() {
        View it = findViewById(R.id.cl_layout);
        if (it != null) {
            ThemeUtils.loadPageDrawable(this, it);
        }
        AppCompatTextView appCompatTextView = (AppCompatTextView) findViewById(R.id.tv_border_lighting);
        if (appCompatTextView != null) {
            // The title is limited to one line when the switch-map entry for the app locale is 1,
            // and to two lines for any other value.
            Language appLocale = app.util2.AppUtils.toAppLanguage(LocaleFocusHelper.getAppLocale(this));
            appCompatTextView.setMaxLines(PermissionSwitchMap.languageSwitchMap[appLocale.ordinal()] == 1 ? 1 : 2);
        }


        this.borderCoverView = findViewById(R.id.border_cover);

        this.backView = (AppCompatImageView) findViewById(R.id.iv_back);

        this.resetView = (AppCompatImageView) findViewById(R.id.iv_reset);

        this.openSwitchView = (AppCompatImageView) findViewById(R.id.iv_open_switch);

        NestedScrollView borderScroll = (NestedScrollView) findViewById(R.id.nsv_border);

        this.overlayView = (AppCompatImageView) findViewById(R.id.iv_overlay);

        this.paramsRecycler = (RecyclerView) findViewById(R.id.rv_border_params);

        this.presetColorsRecycler = (RecyclerView) findViewById(R.id.rv_preset_colors);

        this.customColorView = (AppCompatImageView) findViewById(R.id.iv_custom_color);

        this.colorArrayRecycler = (RecyclerView) findViewById(R.id.rv_color_array);

        this.notchTypeRecycler = (RecyclerView) findViewById(R.id.rv_notch_type);

        this.notchParamsLayout = (LinearLayout) findViewById(R.id.layout_notch_params);

        // The main parameter list uses the "border" key and listener variant 3. The hole, notch
        // and water-drop lists use variants 2, 0 and 1.
        this.paramsAdapter = new BorderParamsAdapter(this, "border", new BorderParamListener(this, 3));
        RecyclerView recyclerView = this.paramsRecycler;
        if (recyclerView != null) {
            recyclerView.setLayoutManager(new LinearLayoutManager(this, 1, false));
        }
        RecyclerView recyclerView2 = this.paramsRecycler;
        if (recyclerView2 != null) {
            recyclerView2.setAdapter(this.paramsAdapter);
        }
        // The preset colors use 3 columns and the color array uses 5. Each SpacingDecoration gets
        // the same span count as its GridLayoutManager so spacing matches the column count.
        this.presetColorsAdapter = new ColorTypeAdapter(this, new RockerAngleListener(this));
        RecyclerView recyclerView3 = this.presetColorsRecycler;
        if (recyclerView3 != null) {
            recyclerView3.setLayoutManager(new GridLayoutManager(this, 3));
        }
        RecyclerView recyclerView4 = this.presetColorsRecycler;
        if (recyclerView4 != null) {
            recyclerView4.setAdapter(this.presetColorsAdapter);
        }
        RecyclerView recyclerView5 = this.presetColorsRecycler;
        if (recyclerView5 != null) {
            recyclerView5.addItemDecoration(new SpacingDecoration(this, R.dimen.dp_48, R.dimen.dp_88, 3));
        }
        this.colorArrayAdapter = new ColorListAdapter(this, new RockerAngleListener(this));
        RecyclerView recyclerView6 = this.colorArrayRecycler;
        if (recyclerView6 != null) {
            recyclerView6.setLayoutManager(new GridLayoutManager(this, 5));
        }
        RecyclerView recyclerView7 = this.colorArrayRecycler;
        if (recyclerView7 != null) {
            recyclerView7.setAdapter(this.colorArrayAdapter);
        }
        RecyclerView recyclerView8 = this.colorArrayRecycler;
        if (recyclerView8 != null) {
            recyclerView8.addItemDecoration(new SpacingDecoration(this, R.dimen.dp_40, R.dimen.dp_58, 5));
        }
        // This notch-type grid passes false and BorderStyleArgs variant 1; the hole-type grid in
        // initHoleView passes true and variant 0.
        this.notchTypeAdapter = new NotchTypeAdapter(this, false, new BorderStyleArgs(this, 1));
        RecyclerView recyclerView9 = this.notchTypeRecycler;
        if (recyclerView9 != null) {
            recyclerView9.setLayoutManager(new GridLayoutManager(this, 4));
        }
        RecyclerView recyclerView10 = this.notchTypeRecycler;
        if (recyclerView10 != null) {
            recyclerView10.setAdapter(this.notchTypeAdapter);
        }
        RecyclerView recyclerView11 = this.notchTypeRecycler;
        if (recyclerView11 != null) {
            recyclerView11.addItemDecoration(new SpacingDecoration(this, R.dimen.dp_48, R.dimen.dp_68, 4));
        }
        View view = this.borderCoverView;
        if (view != null) {
            // The values 0 and 8 are View.VISIBLE and View.GONE. The cover shows when fullScreen
            // is off, while the reset button shows only when it is on.
            view.setVisibility(!this.fullScreen ? 0 : 8);
        }
        View view2 = this.resetView;
        if (view2 != null) {
            view2.setVisibility(!this.fullScreen ? 8 : 0);
        }
        View view3 = this.openSwitchView;
        if (view3 != null) {
            view3.setSelected(this.fullScreen);
        }

        this.colorLinked = Checks.isEqual(this.colorValue, app.util2.AppUtils.decodeString("", ""));
        View view4 = this.customColorView;
        if (view4 != null) {
            view4.setSelected(this.colorLinked);
        }
        ColorTypeAdapter colorTypeAdapter = this.presetColorsAdapter;
        if (colorTypeAdapter != null) {
            colorTypeAdapter.refreshSelection(this.colorLinked);
        }
        // A switch on a String throws NullPointerException for null, so lightingMode must be
        // non-null here. Both hole shapes share one panel, and any unmatched mode, such as "full",
        // adds nothing.
        switch (this.lightingMode) {
            case "hole_circle":
                initHoleView();
                break;
            case "hole_capsule":
                initHoleView();
                break;
            case "notch":
                initNotchView();
                break;
            case "water_drop":
                initWaterDropView();
                break;
        }
        AppCompatImageView appCompatImageView = this.backView;
        if (appCompatImageView != null) {
            // Each handler gets this activity and an index from 0 to 4 that tells apart back,
            // reset, open switch, overlay and custom color.
            ViewClickBinder.bind(appCompatImageView, new MellaBexActionHandler(this, 0));
        }
        AppCompatImageView appCompatImageView2 = this.resetView;
        if (appCompatImageView2 != null) {
            ViewClickBinder.bind(appCompatImageView2, new MellaBexActionHandler(this, 1));
        }
        AppCompatImageView appCompatImageView3 = this.openSwitchView;
        if (appCompatImageView3 != null) {
            ViewClickBinder.bind(appCompatImageView3, new MellaBexActionHandler(this, 2));
        }
        AppCompatImageView appCompatImageView4 = this.overlayView;
        if (appCompatImageView4 != null) {
            ViewClickBinder.bind(appCompatImageView4, new MellaBexActionHandler(this, 3));
        }
        AppCompatImageView appCompatImageView5 = this.customColorView;
        if (appCompatImageView5 != null) {
            ViewClickBinder.bind(appCompatImageView5, new MellaBexActionHandler(this, 4));
        }
    }

    /**
     * Applies the window theme as a side effect and always returns false.
     */
    @Override
    public final boolean shouldHideSystemBars() {
        Window it = getWindow();
        if (it != null) {
            ThemeUtils.applyWindowTheme(this, it);
        }
        return false;
    }

    @Override
    public final boolean isLightStatusBars() {
        try {
            TypedValue typedValue = new TypedValue();
            getTheme().resolveAttribute(R.attr.theme_light, typedValue, true);
            // The value 18 is TypedValue.TYPE_INT_BOOLEAN, so this returns true only for a boolean
            // attribute set to true. A missing or non-boolean attribute yields false, and an
            // exception is logged and also yields false.
            return typedValue.type == 18 && typedValue.data != 0;
        } catch (Exception e) {
            com.bumptech.glide.e_2.t("resolveError", e);
            return false;
        }
    }

    /**
     * Inflates the hole panel and wires a type grid, a parameter list and a rocker control. It
     * then appends the panel to notchParamsLayout, so calling it twice would add two panels.
     */
    public final void initHoleView() {
        // Inflating with a null parent means the root's layout params from XML are not applied
        // until addView below.
        View view = LayoutInflater.from(this).inflate(R.layout.layout_hole, (ViewGroup) null);
        RecyclerView recyclerView2 = (RecyclerView) view.findViewById(R.id.rv_hole_type);
        RecyclerView recyclerView3 = (RecyclerView) view.findViewById(R.id.rv_hole_params);
        AppCompatImageView imageView = (AppCompatImageView) view.findViewById(R.id.iv_bg);
        int bgSize;
        int defaultSize = R.dimen.dp_200;
        // The attribute value falls back to the dp_200 resource id. That result is then passed
        // through a conversion whose single output sizes both width and height, so the preview is
        // square.
        bgSize = app.util3.AppUtils.resolveResourceIdAttr(this, R.attr.marquee_hole_rocker_bg_size, defaultSize);
        int holePx = com.bumptech.glide.d_2.m(this, bgSize);
        if (imageView != null) {
            app.util2.AppUtils.loadTransformedPreview(
                    imageView,
                    this,
                    ThemeUtils.getThemeName(this),
                    "ic_border_rocker_bg",
                    2131165497,
                    holePx,
                    holePx
            );
        }
        RockerView rockerView = (RockerView) view.findViewById(R.id.rocker_view);
        NotchTypeAdapter adapter = new NotchTypeAdapter(this, true, new BorderStyleArgs(this, 0));
        if (recyclerView2 != null) {
            recyclerView2.setLayoutManager(new GridLayoutManager(this, 4));
        }
        if (recyclerView2 != null) {
            recyclerView2.setAdapter(adapter);
        }
        if (recyclerView2 != null) {
            recyclerView2.addItemDecoration(new SpacingDecoration(this, R.dimen.dp_48, R.dimen.dp_68, 4));
        }
        // Stored in a field, unlike the notch and water-drop adapters, so other code can reach the
        // hole parameter list later.
        this.holeParamsAdapter = new BorderParamsAdapter(this, this.lightingMode, new BorderParamListener(this, 2));
        if (recyclerView3 != null) {
            recyclerView3.setLayoutManager(new LinearLayoutManager(this, 1, false));
        }
        if (recyclerView3 != null) {
            recyclerView3.setAdapter(this.holeParamsAdapter);
        }
        if (rockerView != null) {
            // The distance and angle callbacks each get their own RockerAngleListener instance.
            rockerView.setOnDistanceLevelListener(new RockerAngleListener(this));
        }
        if (rockerView != null) {
            rockerView.setOnAngleChangeListener(new RockerAngleListener(this));
        }
        LinearLayout linearLayout = this.notchParamsLayout;
        if (linearLayout != null) {
            linearLayout.addView(view);
        }
    }

    /**
     * Request code 1001 counts only if overlay permission is actually held on return. In that case
     * the grant is logged, the overlay switch is selected and setPremium(true) stores the enabled
     * state.
     */
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1001 && PermissionUtils.hasOverlayPermission(this)) {
            Application application = AppUtils.application;
            if (application != null) {
                if (TextUtils.isEmpty("action")) {
                    AppUtils.logAnalyticsEvent(application, "EdgeLighting", null, true);
                } else {
                    EventTracker.logEventWithParam("action", "Overplay_Permission_Allow", application, "EdgeLighting", true);
                }
            }
            AppCompatImageView appCompatImageView2 = this.overlayView;
            if (appCompatImageView2 != null) {
                appCompatImageView2.setSelected(true);
            }
            SettingsStore.DEFAULT_BOUNDS.getSettings(this).setPremium(true);
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // The theme is set before super.onCreate, because a theme set after the base class has
        // created its views would not restyle them.
        ThemeUtils.applyDefaultTheme(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    public final void onDestroy() {
        // The dialog is dismissed and its reference dropped before anything else, so it cannot
        // leak the finishing activity.
        BaseBottomSheetDialog baseBottomSheetDialog = this.tipDialog;
        if (baseBottomSheetDialog != null) {
            baseBottomSheetDialog.dismiss();
        }
        this.tipDialog = null;
        // Speed adjustment is detected from minWidth alone. Each block below logs at most one
        // event, and the blocks are independent, so a session can log several.
        if (this.minWidth != SettingsStore.DEFAULT_BOUNDS.getSettings(this).getMinWidth()) {
            Application application = AppUtils.application;
            if (application != null) {
                if (TextUtils.isEmpty("action")) {
                    AppUtils.logAnalyticsEvent(application, "EdgeLighting", null, true);
                } else {
                    EventTracker.logEventWithParam("action", "Border_Speed_Adjust", application, "EdgeLighting", true);
                }
            }
        }
        if (this.width != SettingsStore.DEFAULT_BOUNDS.getSettings(this).getWidth()) {
            Application application = AppUtils.application;
            if (application != null) {
                if (TextUtils.isEmpty("action")) {
                    AppUtils.logAnalyticsEvent(application, "EdgeLighting", null, true);
                } else {
                    EventTracker.logEventWithParam("action", "Border_Width_Adjust", application, "EdgeLighting", true);
                }
            }
        }
        // A change to either minHeight or maxSize counts as a radius change. When isActive is also
        // true, a second, linked-radius event is logged as well.
        if (this.minHeight != SettingsStore.DEFAULT_BOUNDS.getSettings(this).getMinHeight() || this.maxSize != SettingsStore.DEFAULT_BOUNDS.getSettings(this).getMaxSize()) {
            Application application = AppUtils.application;
            if (application != null) {
                if (TextUtils.isEmpty("action")) {
                    AppUtils.logAnalyticsEvent(application, "EdgeLighting", null, true);
                } else {
                    EventTracker.logEventWithParam("action", "Border_Radius_Adjust", application, "EdgeLighting", true);
                }
            }
            if (SettingsStore.DEFAULT_BOUNDS.getSettings(this).isActive()) {
                Application linkedApplication = AppUtils.application;
                if (linkedApplication != null) {
                    if (TextUtils.isEmpty("action")) {
                        AppUtils.logAnalyticsEvent(linkedApplication, "EdgeLighting", null, true);
                    } else {
                        EventTracker.logEventWithParam("action", "Border_Radius_Linked_Adjust", linkedApplication, "EdgeLighting", true);
                    }
                }
            }
        }
        // Checks.isEqual is used because the color names are objects; != would compare references.
        if (!Checks.isEqual(this.colorValue, SettingsStore.DEFAULT_BOUNDS.getSettings(this).getSelectedName())) {
            Application application = AppUtils.application;
            if (application != null) {
                if (TextUtils.isEmpty("action")) {
                    AppUtils.logAnalyticsEvent(application, "EdgeLighting", null, true);
                } else {
                    EventTracker.logEventWithParam("action", "Color_Adjust", application, "EdgeLighting", true);
                }
            }
        }
        // Any difference among these thirteen notch and hole settings logs a single Notch_Adjust
        // event.
        if (this.maxDuration != SettingsStore.DEFAULT_BOUNDS.getSettings(this).getMaxDuration() || this.retryLimit != SettingsStore.DEFAULT_BOUNDS.getSettings(this).getRetryLimit()
                || this.backoffMs != SettingsStore.DEFAULT_BOUNDS.getSettings(this).getBackoffMs() || this.batchSize != SettingsStore.DEFAULT_BOUNDS.getSettings(this).getBatchSize()
                || this.textSize != SettingsStore.DEFAULT_BOUNDS.getSettings(this).getTextSize() || !Checks.isEqual(this.notchColorValue, SettingsStore.DEFAULT_BOUNDS.getSettings(this).getLastHoleType())
                || this.spacing != SettingsStore.DEFAULT_BOUNDS.getSettings(this).getSpacing() || this.outerRadius != SettingsStore.DEFAULT_BOUNDS.getSettings(this).getOuterRadius()
                || this.innerRadius != SettingsStore.DEFAULT_BOUNDS.getSettings(this).getInnerRadius() || this.limit != SettingsStore.DEFAULT_BOUNDS.getSettings(this).getLimit()
                || this.padding != SettingsStore.DEFAULT_BOUNDS.getSettings(this).getPadding() || this.offset != SettingsStore.DEFAULT_BOUNDS.getSettings(this).getOffset()
                || this.height != SettingsStore.DEFAULT_BOUNDS.getSettings(this).getHeight()) {
            Application application = AppUtils.application;
            if (application != null) {
                if (TextUtils.isEmpty("action")) {
                    AppUtils.logAnalyticsEvent(application, "EdgeLighting", null, true);
                } else {
                    EventTracker.logEventWithParam("action", "Notch_Adjust", application, "EdgeLighting", true);
                }
            }
        }
        // The float fields are compared exactly, so even a tiny drift in a stored coordinate
        // counts as a position change.
        if (this.notchPosition.x != SettingsStore.DEFAULT_BOUNDS.getSettings(this).getAlphaStart() || this.notchPosition.y != SettingsStore.DEFAULT_BOUNDS.getSettings(this).getScaleStart()
                || this.holePosition.x != SettingsStore.DEFAULT_BOUNDS.getSettings(this).getAlphaEnd() || this.holePosition.y != SettingsStore.DEFAULT_BOUNDS.getSettings(this).getScaleEnd()) {
            Application application = AppUtils.application;
            if (application != null) {
                if (TextUtils.isEmpty("action")) {
                    AppUtils.logAnalyticsEvent(application, "EdgeLighting", null, true);
                } else {
                    EventTracker.logEventWithParam("action", "Notch_Position_Adjust", application, "EdgeLighting", true);
                }
            }
        }
        // The base teardown runs last, after all comparisons have read SettingsStore through this
        // activity.
        super.onDestroy();
    }

    @Override
    public final void onPause() {
        super.onPause();
        SettingsStore settings = SettingsStore.DEFAULT_BOUNDS.getSettings(this);
        // pendingReset is true only between onResume and onPause, that is, while this screen is in
        // the foreground.
        settings.pendingReset = false;
    }

    @Override
    public final void onResume() {
        super.onResume();
        SettingsStore settings = SettingsStore.DEFAULT_BOUNDS.getSettings(this);
        // If overlay is stored as enabled but the permission has been revoked, the stored flag is
        // cleared and the switch is deselected. Otherwise the switch simply mirrors the stored
        // flag.
        boolean isVip = settings.isPremium();
        if (isVip && !PermissionUtils.hasOverlayPermission(this)) {
            SettingsStore settings2 = SettingsStore.DEFAULT_BOUNDS.getSettings(this);
            settings2.setPremium(false);
            AppCompatImageView appCompatImageView = this.overlayView;
            if (appCompatImageView != null) {
                appCompatImageView.setSelected(false);
            }
        } else {
            AppCompatImageView appCompatImageView2 = this.overlayView;
            if (appCompatImageView2 != null) {
                appCompatImageView2.setSelected(isVip);
            }
        }
        SettingsStore settings3 = SettingsStore.DEFAULT_BOUNDS.getSettings(this);
        settings3.pendingReset = true;
    }

    /**
     * Builds the notch parameter panel with listener variant 0 and appends it to
     * notchParamsLayout.
     */
    public final void initNotchView() {
        View view = LayoutInflater.from(this).inflate(R.layout.layout_notch, (ViewGroup) null);
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.rv_notch_params);
        BorderParamsAdapter adapter = new BorderParamsAdapter(this, this.lightingMode, new BorderParamListener(this, 0));
        if (recyclerView != null) {
            recyclerView.setLayoutManager(new LinearLayoutManager(this, 1, false));
        }
        if (recyclerView != null) {
            recyclerView.setAdapter(adapter);
        }
        LinearLayout linearLayout = this.notchParamsLayout;
        if (linearLayout != null) {
            linearLayout.addView(view);
        }
    }

    /**
     * Uses the same layout as initNotchView and differs only by listener variant 1, so the adapter
     * can tell water-drop edits apart from notch edits.
     */
    public final void initWaterDropView() {
        View view = LayoutInflater.from(this).inflate(R.layout.layout_notch, (ViewGroup) null);
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.rv_notch_params);
        BorderParamsAdapter adapter = new BorderParamsAdapter(this, this.lightingMode, new BorderParamListener(this, 1));
        if (recyclerView != null) {
            recyclerView.setLayoutManager(new LinearLayoutManager(this, 1, false));
        }
        if (recyclerView != null) {
            recyclerView.setAdapter(adapter);
        }
        LinearLayout linearLayout = this.notchParamsLayout;
        if (linearLayout != null) {
            linearLayout.addView(view);
        }
    }

    /**
     * Changes only the field; no panel is rebuilt and presetSelector keeps the mode it was created
     * with.
     */
    public final void setLightingMode(String lightingMode) {
        this.lightingMode = lightingMode;
    }

    public final HoleBorderController getPresetSelector() {
        return this.presetSelector;
    }

    public final BorderParamsAdapter getParamsAdapter() {
        return this.paramsAdapter;
    }

    public final ColorTypeAdapter getPresetColorsAdapter() {
        return this.presetColorsAdapter;
    }

    /**
     * Updates only the field; the custom-color tile's selected state is not refreshed here.
     */
    public final void setColorLinked(boolean colorLinked) {
        this.colorLinked = colorLinked;
    }

    public final AppCompatImageView getCustomColorView() {
        return this.customColorView;
    }

    public final ColorListAdapter getColorArrayAdapter() {
        return this.colorArrayAdapter;
    }

    public final NotchTypeAdapter getNotchTypeAdapter() {
        return this.notchTypeAdapter;
    }

    public final LinearLayout getNotchParamsLayout() {
        return this.notchParamsLayout;
    }

    public final boolean isFullScreen() {
        return this.fullScreen;
    }

    /**
     * Updates only the field; the cover, reset and switch views keep the state set in
     * initListeners.
     */
    public final void setFullScreen(boolean fullScreen) {
        this.fullScreen = fullScreen;
    }

    /**
     * Looks up the border light view through the application-wide helper. The application must be
     * non-null for the parameter check to pass.
     */
    public final BorderLightView getBorderLightView() {
        AppServiceLocator companion = FloatWindowManager.lock;
        Application application = getApplication();
        Checks.checkNotNullParameter(application, "application");
        return companion.getAppHelper(application).getBorderLightView(this);
    }

}
