/*
 * Shows a grid of selectable themes, tracks per-index flags for whether each theme's preview can
 * be shown and whether it is unlocked, and applies the chosen theme to this screen. On creation it
 * sorts the themes by their cost field and starts IO-coroutine downloads for any entry whose
 * preview is missing; when offline it shows a failure toast and registers a connectivity callback
 * instead. Applying a theme stores its name in ThemeManager and in preferences, clears cached
 * border-light colors, and recolors the visible views. Both flag maps and the index of a theme
 * awaiting unlock survive activity recreation through the saved-state bundle. When the ad manager
 * reports a reward on restore, the pending theme is applied and marked unlocked.
 */
package equalizer.bassbooster.volumebooster.soundeffect.skin;

import app.ui.support.AppServiceLocator;
import app.theme.ThemeActivityCallbacks;
import app.theme.ThemeAdapter;
import app.theme.ThemeClickHandler;
import app.theme.ThemeDownloadCallback;
import app.theme.ThemeUnlockDialog;
import app.theme.ThemeUtils;

import android.app.Application;
import android.os.Build;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;
import androidx.core.widget.ImageViewCompat;

import app.theme2.Theme;
import app.theme2.ThemeDownloadTask;
import app.theme2.ThemeManager;

import app.collections.Checks;

import app.action.ThemeActionRunnable;

import com.bumptech.glide.Glide;

import equalizer.bassbooster.volumebooster.soundeffect.R;
import equalizer.bassbooster.volumebooster.soundeffect.mellabex.view.BorderLightView;

import java.io.File;
import java.util.Objects;

import app.settings.SettingsStore;
import app.borderlight.click.UiActionTask;

import ads.MainNativeBannerAd;
import ads.VideoAd;

import app.util2.AppUtils;

import app.dialog2.BaseEdgeToEdgeActivity;


import app.floatwindow.FloatWindowManager;


import tracking.EventTracker;

import v4.ViewClickBinder;

import app.network.NetworkChangeCallback;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.GlobalScope;

/**
 * Theme Setting Activity
 */
public final class ThemeSettingActivity extends BaseEdgeToEdgeActivity {

    /**
     * Set in initViews; applyTheme releases it and sets it to null once its container is visible
     * and holds children, so it may be null afterwards.
     */
    public MainNativeBannerAd loadingView;
    public android.view.View rootView;
    public androidx.appcompat.widget.AppCompatTextView titleView;
    public androidx.appcompat.widget.AppCompatImageView backButton;
    public androidx.recyclerview.widget.RecyclerView themeList;
    public ThemeAdapter themeAdapter;
    /**
     * Read once at construction; an index into this array is the key in both sparse maps and the
     * position passed to applyTheme.
     */
    public final Theme[] themes;
    /**
     * Filled in initViews or onRestoreInstanceState; downloadThemes starts a download for every
     * index whose entry is false.
     */
    public final android.util.SparseBooleanArray validThemes; // key: index of theme, value: true if the theme is valid
    public final String logTag = "ThemeSettingActivity";
    /**
     * Run once on the next onResume and then cleared, so it never fires twice.
     */
    public Runnable pendingAction;
    public final ThemeActivityCallbacks skinChangeListener;
    public ThemeUnlockDialog adController;
    /**
     * Reset to false whenever downloadThemes starts.
     */
    public boolean isDownloading;

    public final android.util.SparseBooleanArray unlockedThemes; // key: index of theme, value: true if the theme is unlocked
    /**
     * Saved under "key_uti"; applyPendingUnlock rejects any value outside the themes array and
     * puts it back to -1 after applying.
     */
    public int pendingUnlockIndex = -1; // index of theme which is pending unlock
    public static final int defaultIndex = 0; // index of the default theme

    /**
     * Registered only in the offline branch of initViews and unregistered in onDestroy through
     * connectivityManager.
     */
    public final NetworkChangeCallback networkCallback;
    public android.net.ConnectivityManager connectivityManager;

    /**
     * The theme array is fetched here, before any lifecycle callback, and both maps are created
     * with capacity for one entry per theme.
     */
    public ThemeSettingActivity() {
        themes = ThemeManager.sizeSpec.get().themes;

        validThemes = new android.util.SparseBooleanArray(themes.length);
        for (int i = 0, size = validThemes.size(); i < size; i++) {
            int key = validThemes.keyAt(i);
            Boolean _value = validThemes.valueAt(i);
            validThemes.put(key, false);
        }

        unlockedThemes = new android.util.SparseBooleanArray(themes.length);
        for (int i = 0, size = unlockedThemes.size(); i < size; i++) {
            int key = unlockedThemes.keyAt(i);
            Boolean _value = unlockedThemes.valueAt(i);
            unlockedThemes.put(key, false);
        }

        skinChangeListener = new ThemeActivityCallbacks(this, 0);
        networkCallback = new NetworkChangeCallback(this, 1);
    }

    @Override
    public final int getLayoutResId() {
        return R.layout.activity_theme_setting;
    }

    @Override
    public final java.lang.Integer getTopViewId() {
        return Integer.valueOf(R.id.status_bar_box);
    }

    /**
     * Logs a page view, registers the ad listener, and classifies every theme. It then either
     * returns because nothing is missing, waits for the network, or starts the downloads.
     */
    @Override
    public final void initViews() {
        Application application = app.support.AppUtils.application;
        if (application != null) {
            if (TextUtils.isEmpty("action")) {
                app.support.AppUtils.logAnalyticsEvent(application, "Screen_PV", null, true);
            } else {
                EventTracker.logEvent("action", "Themes", application, "Screen_PV", true);
            }
        }

        VideoAd.companion.getAdManager().addListener(skinChangeListener);

        loadingView = MainNativeBannerAd.adSpec.getMainNativeBanner();

        // check if all themes are valid (can show preview images)
        for (int i = 0, k = themes.length; i < k; i++) {
            Theme theme = themes[i];

            // Three cases by cost. TRUE: the theme is valid only if a preview image exists and
            // unlocked only if it is the current theme. FALSE: validity also depends on the
            // preview, but it is always unlocked. Null: both flags are true. Example: costs {null,
            // FALSE, TRUE} with no previews and another theme current give valid
            // {true,false,false} and unlocked {true,true,false}.
            if (Objects.equals(theme.cost, Boolean.TRUE)) {
                // this theme requires some actions to get it
                // check if there are enough resources to render its contents
                validThemes.put(i, AppUtils.hasPreviewImage(this, theme.name));

                // check if this theme is unlocked
                unlockedThemes.put(i, Objects.equals(theme.name, ThemeUtils.getThemeName(this)));
            } else if (theme.cost != null && Objects.equals(theme.cost, Boolean.FALSE)) {
                // this theme is free, checking resources
                validThemes.put(i, AppUtils.hasPreviewImage(this, theme.name));

                unlockedThemes.put(i, true);
            } else {
                // theme contents are stored in the app installation package
                validThemes.put(i, true);

                unlockedThemes.put(i, true);
            }
        }

        // the image of invalid theme hasn't been downloaded yet
        if (validThemes.indexOfValue(false) == -1) {
            if (app.support.AppUtils.debugEnabled) {
                android.util.Log.d(logTag, "Download: all themes are valid.");
            }
            return;
        }
        // Offline: no download starts here. The callback kept in networkCallback is registered so
        // connectivity changes are reported to it.
        if (!Checks.isNetworkAvailable(this)) {
            if (app.support.AppUtils.debugEnabled) {
                android.util.Log.d(logTag, "Download: network is not available.");
            }
            showLoadFailedToast();
            Object systemService = getSystemService(CONNECTIVITY_SERVICE);
            this.connectivityManager = systemService instanceof android.net.ConnectivityManager ? (android.net.ConnectivityManager) systemService : null;
            // API 24 and above watch the default network; older versions register with an empty
            // NetworkRequest, which matches networks with the builder's default capabilities.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                android.net.ConnectivityManager cm = this.connectivityManager;
                if (cm != null) {
                    cm.registerDefaultNetworkCallback(networkCallback);
                }
            } else {
                android.net.ConnectivityManager cm = this.connectivityManager;
                if (cm != null) {
                    cm.registerNetworkCallback(new android.net.NetworkRequest.Builder().build(), networkCallback);
                }
            }
            return;
        }

        downloadThemes();
    }

    @Override
    public final void initListeners() {
        // Views are looked up here, so rootView, titleView, backButton and themeList stay null
        // until this runs; applyTheme null-checks each of them.
        rootView = (android.view.View) findViewById(R.id.cl_layout);
        if (rootView != null) {
            ThemeUtils.loadPageDrawable(this, rootView);
        }
        titleView = (androidx.appcompat.widget.AppCompatTextView) findViewById(R.id.tv_theme);
        backButton = (androidx.appcompat.widget.AppCompatImageView) findViewById(R.id.iv_back);
        if (backButton != null) {
            ViewClickBinder.bind(backButton, new ThemeClickHandler(this, 2));
        }
        themeList = (androidx.recyclerview.widget.RecyclerView) findViewById(R.id.rv_theme);

        // The screen width in pixels is divided by the value returned for dp_174, and the cast
        // truncates: for example, 1080 divided by 400 gives 2 columns.
        int spanCount = (int) (getResources().getDisplayMetrics().widthPixels / com.bumptech.glide.d_2.m(this, R.dimen.dp_174)); // width of skinItem = 174dp

        if (themeList != null) {
            themeList.setLayoutManager(new androidx.recyclerview.widget.GridLayoutManager(this, spanCount));
        }

        // The adapter gets the same theme array and validity map that this activity updates, plus
        // a click action built with this activity.
        themeAdapter = new ThemeAdapter(this,
                themes,
                validThemes,
                new ThemeActionRunnable(this, 17)
        );

        if (themeList != null) {
            themeList.setAdapter(themeAdapter);
        }

        if (themeList != null) {
            themeList.post(new UiActionTask(22, this, themeList));
        }
    }

    /**
     * Applies the window theme as a side effect and always returns false.
     */
    @Override
    public final boolean shouldHideSystemBars() {
        android.view.Window skinWindow = getWindow();
        if (skinWindow != null) {
            ThemeUtils.applyWindowTheme(this, skinWindow);
        }
        return false;
    }

    /**
     * True only when theme_light resolves to a boolean whose data is non-zero; any exception is
     * logged and the result stays false.
     */
    @Override
    public final boolean isLightStatusBars() {
        boolean isLight = false;
        try {
            android.util.TypedValue value = new android.util.TypedValue();
            getTheme().resolveAttribute(R.attr.theme_light, value, true);
            if (value.type == android.util.TypedValue.TYPE_INT_BOOLEAN && value.data != 0) {
                isLight = true;
            }
        } catch (Exception e) {
            com.bumptech.glide.e_2.t("resolveError", e);
        }
        return isLight;
    }

    /**
     * Logs an event that depends on cost: paid themes use a name built from "Themes_Pro_" and the
     * position, free themes "Themes_Free_1", the rest "Themes_Default". It then stores and applies
     * the theme and recolors the views in place without recreating the activity.
     */
    public final void applyTheme(android.app.Activity activity, int position, Theme theme) {
        String eventName;
        if (Objects.equals(theme.cost, Boolean.TRUE)) {
            eventName = android.support.v4.media.c_2.g("Themes_Pro_", position);
        } else if (Objects.equals(theme.cost, Boolean.FALSE)) {
            eventName = "Themes_Free_1";
        } else {
            eventName = "Themes_Default";
        }
        app.support.AppUtils.trackAction("Themes", eventName);
        try {
            if (loadingView != null) {
                // The banner is released only when its container is visible and has at least one
                // child; otherwise the reference is kept.
                ViewGroup bannterAd = loadingView.container;
                if (bannterAd != null && bannterAd.getVisibility() == View.VISIBLE && bannterAd.getChildCount() > 0) {
                    if (loadingView != null) {
                        loadingView.release(activity);
                    }
                    loadingView = null;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            // Clears Glide's in-memory cache; a failure is logged and does not stop the theme
            // change.
            Glide.get(activity).clearMemory();
        } catch (Exception e) {
            com.bumptech.glide.e_2.t("glideClearMemoryError", e);
        }

        String themeName = theme.name;
        // The name is written in memory and to preferences under "ps_skin_name" before
        // applyDefaultTheme and the attribute lookups below, which all read the activity's theme
        // after that call.
        ThemeManager.sizeSpec.get().skinName = themeName;
        AppServiceLocator.getPrefsStore(activity).putString2("ps_skin_name", themeName);
        ThemeUtils.applyDefaultTheme(activity);

        // reset the cached border light colors so they are read from the new theme
        SettingsStore borderLightSettings = SettingsStore.DEFAULT_BOUNDS.getSettings(activity);
        borderLightSettings.items = null;
        borderLightSettings.selectedEntry = null;
        // Recomputed after both cached fields are cleared; the border light view is updated only
        // when a color array is returned and the view exists.
        int[] colors = borderLightSettings.getColorArray();
        if (colors != null) {
            Application application = activity.getApplication();
            BorderLightView borderLightView = FloatWindowManager.lock.getAppHelper(application).getBorderLightView(activity);
            if (borderLightView != null) {
                borderLightView.setColorArray(colors);
            }
        }

        if (rootView != null) {
            ThemeUtils.loadPageDrawable(activity, rootView);
        }

        TextView title = titleView;
        // Both attribute lookups fall back to R.color.white if the skin attribute is missing.
        int iconColorRes = R.color.white;
        if (title != null) {
            int resourceId = app.util3.AppUtils.resolveResourceIdAttr(activity, R.attr.skin_tv_title_color, R.color.white);
            title.setTextColor(ContextCompat.getColor(activity, resourceId));
        }
        AppCompatImageView back = backButton;
        if (back != null) {
            iconColorRes = app.util3.AppUtils.resolveResourceIdAttr(activity, R.attr.skin_ic_return_color, R.color.white);
            ImageViewCompat.setImageTintList(back, com.bumptech.glide.c_2.m(activity, iconColorRes));
        }

        // Same theme_light check as isLightStatusBars, but resolved against the activity argument
        // after the new theme was applied.
        boolean isLight = false;
        try {
            TypedValue value = new TypedValue();
            activity.getTheme().resolveAttribute(R.attr.theme_light, value, true);
            if (value.type == TypedValue.TYPE_INT_BOOLEAN && value.data != 0) {
                isLight = true;
            }
        } catch (Exception e) {
            com.bumptech.glide.e_2.t("resolveError", e);
        }

        // change icon color based on the window theme
        applyTopInset(R.id.status_bar_box, isLight);
        android.view.Window window = activity.getWindow();
        if (window != null) {
            ThemeUtils.applyWindowTheme(activity, window);
        }
        if (themeAdapter != null) {
            // Setting the current id and rebinding every item lets the grid redraw which theme is
            // selected.
            themeAdapter.currentThemeId = themeName;
            themeAdapter.notifyDataSetChanged();
        }

        com.bumptech.glide.c_2.E(this);
        com.bumptech.glide.c_2.G();
    }

    @Override
    public final void onCreate(android.os.Bundle savedInstanceState) {
        // Runs before super.onCreate, so the stored theme is in place before the base class's
        // creation work.
        ThemeUtils.applyDefaultTheme(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        try {
            // Clears every listener held by the ad manager, not only skinChangeListener. Errors
            // during this cleanup are printed and ignored.
            VideoAd.companion.getAdManager().listeners.clear();
            if (connectivityManager != null) {
                connectivityManager.unregisterNetworkCallback(networkCallback);
            }
            connectivityManager = null;
            if (adController != null) {
                adController.dismissSafely();
            }
            adController = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onRestoreInstanceState(android.os.Bundle savedInstanceState) {
        // Restores each index with false as the default, then checks the pending unlock. Example:
        // key_uti = 3 and rewarded true means the flag is cleared, theme 3 is applied and
        // unlocked, and pendingUnlockIndex goes back to -1.
        super.onRestoreInstanceState(savedInstanceState);
        for (int i = 0, k = themes.length; i < k; i++) {
            validThemes.put(i, savedInstanceState.getBoolean("valid_" + i, false));
            unlockedThemes.put(i, savedInstanceState.getBoolean("unlock_" + i, false));
        }

        int pendingUnlock = savedInstanceState.getInt("key_uti", -1);
        if (pendingUnlock != -1) {
            pendingUnlockIndex = pendingUnlock;
            if (VideoAd.companion.getAdManager().rewarded) {
                VideoAd.companion.getAdManager().rewarded = false;
                applyPendingUnlock();
                showAppliedToast();
            }
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Cleared after running, so an action queued before a pause runs exactly once.
        if (pendingAction != null) {
            pendingAction.run();
            pendingAction = null;
        }
    }

    @Override
    public final void onSaveInstanceState(android.os.Bundle outState) {
        super.onSaveInstanceState(outState);
        String tag = logTag;
        if (app.support.AppUtils.debugEnabled) {
            android.util.Log.d(tag, "onSaveInstanceState: ");
        }
        // Only keys present in the maps are written; on restore, any index that is missing reads
        // back as false.
        for (int i = 0, size = validThemes.size(); i < size; i++) {
            int key = validThemes.keyAt(i);
            Boolean isValid = validThemes.valueAt(i);
            outState.putBoolean("valid_" + key, isValid);
        }

        for (int i = 0, size = unlockedThemes.size(); i < size; i++) {
            int key = unlockedThemes.keyAt(i);
            Boolean isValid = unlockedThemes.valueAt(i);
            outState.putBoolean("unlock_" + key, isValid);
        }

        // -1 is saved when no unlock is pending, which onRestoreInstanceState treats as nothing to
        // do.
        outState.putInt("key_uti", pendingUnlockIndex);
    }

    /**
     * Each invalid index gets its own coroutine on GlobalScope with the IO dispatcher, so
     * downloads are not tied to this activity's lifecycle. The callback receives the theme and its
     * index.
     */
    public final void downloadThemes() {
        isDownloading = false;

        for (int i = 0, length = themes.length; i < length; i++) {
            Theme theme = themes[i];

            // 1. check if the theme image exist, otherwise download the theme.
            if (!validThemes.get(i)) {
                File themeDir = AppUtils.getThemeDir(this);
                ThemeDownloadCallback callback = new ThemeDownloadCallback(this, theme, i);
                BuildersKt.launch(GlobalScope.INSTANCE, Dispatchers.getIO(), CoroutineStart.DEFAULT,
                        new ThemeDownloadTask(themeDir, theme.name, callback, null));
            }
        }
    }

    public final void showLoadFailedToast() {
        // Skipped while the activity is finishing or destroyed, since the toast is built with this
        // activity.
        if (isFinishing() || isDestroyed()) {
            return;
        }
        Application application = app.support.AppUtils.application;
        if (application != null) {
            if (TextUtils.isEmpty("action")) {
                app.support.AppUtils.logAnalyticsEvent(application, "Themes", null, true);
            } else {
                EventTracker.logEvent("action", "Themes_LoadFailed", application, "Themes", true);
            }
        }
        String content = getString(R.string.theme_failed_netwerk_error_gpt);
        com.bumptech.glide.d_2.P(this, content, R.layout.layout_toast_themes_failed, 4);
    }

    public final void showAppliedToast() {
        if (isFinishing() || isDestroyed()) {
            return;
        }
        String t = getString(R.string.theme_applied_gpt);
        com.bumptech.glide.d_2.P(this, t, R.layout.layout_toast_themes_success, 4);
    }

    public final void applyPendingUnlock() {
        // Guards against -1 and any stale index beyond the current theme array.
        if (pendingUnlockIndex < 0 || pendingUnlockIndex >= themes.length) {
            return;
        }

        final Theme theme = themes[pendingUnlockIndex];
        final Theme applyUnlockTarget = theme;
        // The theme is applied first, then marked unlocked, and the pending index is reset before
        // the unlock event is tracked.
        applyTheme(this, pendingUnlockIndex, applyUnlockTarget);
        unlockedThemes.put(pendingUnlockIndex, true);
        pendingUnlockIndex = -1;
        app.support.AppUtils.trackAction("Themes", "Popup_Video_Unlocked");
    }
}
