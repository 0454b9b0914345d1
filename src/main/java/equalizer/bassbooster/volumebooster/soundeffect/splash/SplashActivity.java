/*
 * The launch screen of the app: it starts the ads SDK and remote config, logs a batch of analytics
 * events that describe the user's saved settings, preloads the consent form and any missing theme
 * downloads, and then uses a main-thread handler to time the move on to the language page, a guide
 * or the main screen. Timestamps come from the shared counter c_2.e, which is bumped so each
 * reading is strictly greater than the last. createTimeMillis anchors the minimum splash time in
 * scheduleJump, and focusTimeMillis anchors the post-focus delay in scheduleSplashTimer.
 * sessionCallback is added to the splash full ad in startSplashSequence and removed in
 * navigateNext and onDestroy. fullAdShowing is kept in the saved state, so an activity rebuilt
 * while the ad was up moves on at once.
 */
package equalizer.bassbooster.volumebooster.soundeffect.splash;

import app.theme.ThemeActivityCallbacks;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import app.collections.Checks;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.GlobalScope;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.c_2;
import com.bumptech.glide.d_2;
import com.bumptech.glide.e_2;
import com.google.android.gms.ads.MobileAds;

import equalizer.bassbooster.volumebooster.soundeffect.R;
import equalizer.bassbooster.volumebooster.soundeffect.main.MainActivity;
import equalizer.bassbooster.volumebooster.soundeffect.splash.guide.SplashPrivacyActivity;
import equalizer.bassbooster.volumebooster.soundeffect.splash.lan.SplashLanActivity;

import app.handler.ComponentHandler;

import app.config.PlayerPreferences;
import app.config.RemoteConfig;
import app.config.EqMode;
import config.PlayerMode;

import app.action.FormLoadFailedListener;

import settings.AppSettingsProvider;

import java.io.File;
import java.util.ArrayList;
import java.util.Locale;

import ltd.zank.decode.Decoder;

import ads.SplashFullAd;
import ads.SplashConfig;

import consent.ServiceConnectionHolder;

import app.bridge.RepositoryHolder;
import app.bridge.RepositoryProvider;
import app.bridge.FlutterAnalytics;
import app.bridge.EventLogger;

import app.logging.LogHandle;


import app.handler.BaseActivity;

import app.ads.setup.AdsConfigurer;
import app.ads.setup.InitListener;

import app.support.AppUtils;

import app.ui.support.AppServiceLocator;
import app.permission.PreferenceStore;
import app.permission.PermissionHelper;
import app.settings.SettingsStore;
import app.equalizer.ui.EqDataManager;
import app.theme2.Theme;
import app.theme2.ThemeManager;
import app.theme2.ThemeDownloadTask;
import app.files.SynchronizedLazy;
import app.util.LocaleFocusHelper;
import crash.NoOpAction;
import crash.CrashReportWriter;

import tracking.EventTracker;

import referrer.ReferrerStore;

import app.callbacks.DebugConfigStore;

public final class SplashActivity extends BaseActivity implements RepositoryProvider {
    public static final int INITIAL_STATE = 0;
    public static final int initialState = 0;
    /**
     * Set only when the native Decoder is not loaded, so that a later exception in super.onCreate
     * does not call handleLoadFailure a second time.
     */
    public boolean initFailed;
    /**
     * Start of the minimum splash period read by scheduleJump; stamped in the constructor and
     * stamped again in startSplashSequence.
     */
    public long createTimeMillis;
    /**
     * Message codes for the handler; the four values differ, so removeMessages can cancel one kind
     * without touching the others.
     */
    public final int msgDelayedJump;
    public final int msgSplashDelay;
    public final int msgStart;
    public final int msgFallback;
    /**
     * Deferred work that onResume runs once and clears on most devices; on the listed
     * manufacturers its presence is one of the conditions in scheduleSplashTimer.
     */
    public Runnable pendingRunnable;
    /**
     * Built on the main looper, so every message posted below is handled on the UI thread.
     */
    public final ComponentHandler handler;
    /**
     * windowFocused and focusTimeMillis are cleared on pause and on focus loss; a focusTimeMillis
     * of 0 means no focus has been recorded.
     */
    public boolean windowFocused;
    public boolean isResumed = true;
    public long focusTimeMillis;
    /**
     * True while the splash interstitial is up; it is written to and read from the saved state
     * under "isFullAdShowing".
     */
    public boolean fullAdShowing;
    public final ThemeActivityCallbacks sessionCallback;

    public SplashActivity() {
        // c_2.e holds the last issued timestamp; every new one is strictly greater
        long currentTimeMillis = System.currentTimeMillis();
        long value = c_2.e;
        if (currentTimeMillis > value) {
            c_2.e = currentTimeMillis;
        } else {
            // Example: if c_2.e is already 5000 and the clock reads 5000 or less, this instance
            // gets 5001 and the next call gets 5002, so ordering holds even if the clock stalls or
            // steps back.
            currentTimeMillis = value + 1;
            c_2.e = currentTimeMillis;
        }
        this.createTimeMillis = currentTimeMillis;
        // The codes 1010 to 1013 are assigned here rather than at the field declarations, so they
        // are set before the handler is created.
        this.msgDelayedJump = 1010;
        this.msgSplashDelay = 1011;
        this.msgStart = 1012;
        this.msgFallback = 1013;
        handler = new ComponentHandler(this, Looper.getMainLooper(), 7);

        this.sessionCallback = new ThemeActivityCallbacks(this, 1);
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    public final boolean isBroughtToFront() {
        // True when the launching intent only brought an existing task forward; onCreate then
        // skips the analytics setup and onDestroy skips its teardown.
        return (this.getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0;
    }

    @Override
    public final Integer getRootViewId() {
        return R.id.cl_layout;
    }

    @Override
    public final void initData() {
        final LogHandle adsCache = AdsConfigurer.cache;
        e_2.i(this);

        // Ads setup is wrapped so that an SDK exception is printed and the splash goes on without
        // ads.
        try {
            if (AppUtils.debugEnabled) {
                // Test devices are configured only when AppUtils.debugEnabled is set.
                AdsConfigurer.configureTestDevices(this);
            }

            MobileAds.initialize(this, new InitListener());
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Publishes this activity through a static holder so bridge code can call isReady and
        // toNextPage; onDestroy sets it back to null.
        RepositoryHolder.repository = this;
        AppUtils.logError("Splash_onCreate，update server data.");
        // Starts loading the remote config that needLanguageSelect and scheduleJump read later.
        RemoteConfig.limitPolicy.getInstance().loadConfig(this);
        final AppServiceLocator prefsHolder = PlayerPreferences.preferenceManager;
        long versionCode = 0L;
        // A stored lastSyncTime of 0 is filled with the app's version code, both on the prefs
        // object and in the prefs store under lastSyncTimeKey; if the package lookup fails, the
        // value stays 0 and this branch runs again on the next launch.
        if (prefsHolder.getAdsPrefs(this).getLastSyncTime() == 0L) {
            final PlayerPreferences prefs = prefsHolder.getAdsPrefs(this);
            try {
                // From API 28 the long version code is used; older releases only offer the int
                // versionCode field.
                if (Build.VERSION.SDK_INT >= 28) {
                    versionCode = getPackageManager().getPackageInfo(getPackageName(), 0).getLongVersionCode();
                } else {
                    versionCode = getPackageManager().getPackageInfo(getPackageName(), 0).versionCode;
                }
            } catch (PackageManager.NameNotFoundException e) {
                e_2.t("getVersionCodeError", e);
            }
            prefs.lastSyncTime = versionCode;
            AppServiceLocator defaults = PreferenceStore.defaultStore;
            AppServiceLocator.getPrefsStore(prefs.context).putLong2(versionCode, PlayerPreferences.lastSyncTimeKey);
        }

        AppServiceLocator prefsLocator = PlayerPreferences.preferenceManager;

        // Each block below picks a label from a saved setting and sends it with an event name;
        // when AppUtils.application is null the event is skipped. "Splash_Old" is chosen when the
        // player mode ordinal is above DEFAULT's.
        String eqUsageLabel = prefsLocator.getAdsPrefs(this).getPlayerMode() > PlayerMode.DEFAULT.ordinal() ? "Splash_Old" : "Splash_New";
        Application application = AppUtils.application;
        if (application != null) {
            if (TextUtils.isEmpty("action")) {
                AppUtils.logAnalyticsEvent(application, "Screen_PV", (Bundle) null, true);
            } else {
                EventTracker.track("action", eqUsageLabel, application, "Screen_PV", true);
            }
        }

        eqUsageLabel = prefsLocator.getAdsPrefs(this).isEnabled() ? "TurnOn" : "TurnOff";
        Application application1 = AppUtils.application;
        if (application1 != null) {
            if (TextUtils.isEmpty("action")) {
                AppUtils.logAnalyticsEvent(application1, "EQ_Click", (Bundle) null, true);
            } else {
                EventTracker.track("action", eqUsageLabel, application1, "EQ_Click", true);
            }
        }

        // Buckets the number of custom EQ presets; for example 0 gives "0～5_Custom", 7 gives
        // "6～10_Custom" and 25 gives "21～_Custom".
        int eqLevel = EqDataManager.prefs.getRemoteConfig(this).getCustomModelList().size();
        if (eqLevel <= 5) {
            eqUsageLabel = "0～5_Custom";
        } else if (eqLevel <= 10) {
            eqUsageLabel = "6～10_Custom";
        } else if (eqLevel <= 20) {
            eqUsageLabel = "11～20_Custom";
        } else {
            eqUsageLabel = "21～_Custom";
        }

        Application application2 = AppUtils.application;
        if (application2 != null) {
            if (TextUtils.isEmpty("action")) {
                AppUtils.logAnalyticsEvent(application2, "EQ_Usage", (Bundle) null, true);
            } else {
                EventTracker.track("action", eqUsageLabel, application2, "EQ_Usage", true);
            }
        }

        String vibLabel = prefsLocator.getAdsPrefs(this).isVibrationEnabled() ? "Vib_Opened" : "Vib_Closed";
        Application application3 = AppUtils.application;
        if (application3 != null) {
            if (TextUtils.isEmpty("action")) {
                AppUtils.logAnalyticsEvent(application3, "Sidebar", (Bundle) null, true);
            } else {
                EventTracker.track("action", vibLabel, application3, "Sidebar", true);
            }
        }

        // "Band_10" is sent only when the stored mode equals TEN_BAND's ordinal; any other value,
        // including unknown ones, gives "Band_5".
        String bandEvent = "Band_" + (prefsLocator.getAdsPrefs(this).getAudioFocusMode() != EqMode.TEN_BAND.ordinal() ? 5 : 10);
        Application application4 = AppUtils.application;
        if (application4 != null) {
            if (TextUtils.isEmpty("action")) {
                AppUtils.logAnalyticsEvent(application4, "Sidebar", (Bundle) null, true);
            } else {
                EventTracker.track("action", bandEvent, application4, "Sidebar", true);
            }
        }

        // "Spectrum_On" needs both the gapless flag and a result of 0 from d_2.f for the first
        // entry of PermissionHelper.permissions.
        String spectrumLabel = prefsLocator.getAdsPrefs(this).isGaplessEnabled()
                && d_2.f(this, PermissionHelper.permissions[0]) == 0 ? "Spectrum_On" : "Spectrum_Off";
        Application application5 = AppUtils.application;
        if (application5 != null) {
            if (TextUtils.isEmpty("action")) {
                AppUtils.logAnalyticsEvent(application5, "Sidebar", (Bundle) null, true);
            } else {
                EventTracker.track("action", spectrumLabel, application5, "Sidebar", true);
            }
        }

        // With surround off, the event is "Boosts_off" and the stored volume is also set to 0
        // unless c_2.d is set.
        if (prefsLocator.getAdsPrefs(this).isSurroundEnabled()) {
            Application application6 = AppUtils.application;
            if (application6 != null) {
                if (TextUtils.isEmpty("action")) {
                    AppUtils.logAnalyticsEvent(application6, "Sidebar", (Bundle) null, true);
                } else {
                    EventTracker.track("action", "Boosts_on", application6, "Sidebar", true);
                }
            }
        } else {
            Application application6 = AppUtils.application;
            if (application6 != null) {
                if (TextUtils.isEmpty("action")) {
                    AppUtils.logAnalyticsEvent(application6, "Sidebar", (Bundle) null, true);
                } else {
                    EventTracker.track("action", "Boosts_off", application6, "Sidebar", true);
                }
            }

            if (!c_2.d) {
                prefsLocator.getAdsPrefs(this).setVolume(0.0F);
            }
        }

        final AppSettingsProvider action = SettingsStore.DEFAULT_BOUNDS;
        boolean edgeLightingOn = action.getSettings(this).isEnabled();
        String edgeLabel = edgeLightingOn ? "Turn_On" : "Turn_Off";
        Application application7 = AppUtils.application;
        if (application7 != null) {
            if (TextUtils.isEmpty("action")) {
                AppUtils.logAnalyticsEvent(application7, "EdgeLighting", (Bundle) null, true);
            } else {
                EventTracker.track("action", edgeLabel, application7, "EdgeLighting", true);
            }
        }

        // The overlay label is sent only when edge lighting is on and overlay permission is held.
        if (edgeLightingOn && app.util3.AppUtils.hasOverlayPermission(this)) {
            String overlayLabel = action.getSettings(this).isOverlayEnabled() ? "Overplay_On" : "Overplay_Off";
            Application application8 = AppUtils.application;
            if (application8 != null) {
                if (TextUtils.isEmpty("action")) {
                    AppUtils.logAnalyticsEvent(application8, "EdgeLighting", (Bundle) null, true);
                } else {
                    EventTracker.track("action", overlayLabel, application8, "EdgeLighting", true);
                }
            }
        }

        if (edgeLightingOn) {
            String style = action.getSettings(this).getStyle();
            String effectLabel = "";
            // The style label is chosen by comparing the saved style with decoded constants; in
            // the fourth case it also depends on whether the saved color equals e_2.o(this), and a
            // style that matches none gives an empty label.
            String styleLabel = Checks.areEqual(style, app.util2.AppUtils.decodeString("", "")) ? app.util2.AppUtils.decodeString("", "")
                    : Checks.areEqual(style, app.util2.AppUtils.decodeString("", "")) ? app.util2.AppUtils.decodeString("", "")
                    : Checks.areEqual(style, app.util2.AppUtils.decodeString("", "")) ? app.util2.AppUtils.decodeString("", "")
                    : Checks.areEqual(style, app.util2.AppUtils.decodeString("", ""))
                    ? Checks.areEqual(action.getSettings(this).getColor(), e_2.o(this))
                    ? app.util2.AppUtils.decodeString("", "")
                    : app.util2.AppUtils.decodeString("", "") : "";

            Application application9 = AppUtils.application;
            if (application9 != null) {
                if (TextUtils.isEmpty("action")) {
                    AppUtils.logAnalyticsEvent(application9, "EdgeLighting", (Bundle) null, true);
                } else {
                    EventTracker.track("action", styleLabel, application9, "EdgeLighting", true);
                }
            }

            String effect = action.getSettings(this).getEffect();
            // Switching on hashCode only narrows the choice; the equals check in each case
            // confirms the match, because different strings can share a hash. An effect that
            // matches nothing leaves effectLabel empty, and the empty label is still sent.
            switch (effect.hashCode()) {
                case -355521106:
                    if (!effect.equals(app.util2.AppUtils.decodeString("", ""))) {
                        break;
                    }
                    effectLabel = app.util2.AppUtils.decodeString("", "");
                    break;
                case 3154575:
                    if (effect.equals(app.util2.AppUtils.decodeString("", ""))) {
                        effectLabel = app.util2.AppUtils.decodeString("", "");
                    }
                    break;
                case 105008760:
                    if (!effect.equals(app.util2.AppUtils.decodeString("", ""))) {
                        break;
                    }
                    effectLabel = app.util2.AppUtils.decodeString("", "");
                    break;
                case 1104342319:
                    if (!effect.equals(app.util2.AppUtils.decodeString("", ""))) {
                        break;
                    }
                    effectLabel = app.util2.AppUtils.decodeString("", "");
                    break;
                case 1960950039:
                    if (!effect.equals(app.util2.AppUtils.decodeString("", ""))) {
                        break;
                    }
                    effectLabel = app.util2.AppUtils.decodeString("", "");
                    break;
                default:
                    break;
            }

            Application application10 = AppUtils.application;
            if (application10 != null) {
                if (TextUtils.isEmpty("action")) {
                    AppUtils.logAnalyticsEvent(application10, "EdgeLighting", (Bundle) null, true);
                } else {
                    EventTracker.track("action", effectLabel, application10, "EdgeLighting", true);
                }
            }
        }

        AppUtils.logError("preloadGdpr");
        // Starts loading the consent form ahead of time; FormLoadFailedListener is handed this
        // activity.
        ServiceConnectionHolder.getInstance().preload(this, new FormLoadFailedListener(this, 1));
        if (AppUtils.debugEnabled) {
            Log.d("Theme", "preloadSkin");
        }

        // Theme downloads are attempted only when Checks.isNetworkAvailable reports a network;
        // otherwise nothing is fetched on this launch.
        if (!Checks.isNetworkAvailable(this)) {
            if (AppUtils.debugEnabled) {
                Log.d("Theme", "Download: network is not available.");
            }
        } else {
            final Theme[] themes = ThemeManager.sizeSpec.get().themes;
            int length = themes.length;
            int index = 0;
            int position = 0;

            // The first theme is built in; the others are downloaded when missing
            while (index < length) {
                final Theme theme = themes[index];
                int nextPosition = position + 1;
                // position counts loop passes, so only the first theme is passed over; the others
                // are fetched only when no preview image exists.
                if (position != 0 && !app.util2.AppUtils.hasPreviewImage(this, theme.name)) {
                    final File themeDir = app.util2.AppUtils.getThemeDir(this);
                    final String themeName = theme.name;
                    final ThemeDownloadTask downloadTask = new ThemeDownloadTask(themeDir, themeName, null, null);
                    // Each download runs in its own IO-dispatched coroutine in GlobalScope, so it
                    // is not cancelled when this activity is destroyed.
                    BuildersKt.launch(GlobalScope.INSTANCE, Dispatchers.getIO(), CoroutineStart.DEFAULT, downloadTask);
                }

                index++;
                position = nextPosition;
            }
        }
    }

    @Override
    public final void initAppCheck() {
        DebugConfigStore.prefStore.getAnalyticsTracker(this);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Without the native decoder, the failure path runs and the analytics setup is skipped; a
        // brought-to-front launch also skips that setup.
        if (!Decoder.loaded) {
            this.initFailed = true;
            AppSettingsProvider.handleLoadFailure(this);
        } else if (!this.isBroughtToFront()) {
            try {
                Application application = this.getApplication();
                FlutterAnalytics.init(application, SplashConfig.adUnits, SplashConfig.callback);
                EventLogger engineHelper = FlutterAnalytics.engineHelper;
                if (engineHelper != null) {
                    // The boolean tells the logger whether this is a recreation, meaning the saved
                    // state is non-null.
                    engineHelper.logEvent("SplashPage", savedInstanceState != null, NoOpAction.fourth);
                }

                AdsConfigurer.cache.callback = CrashReportWriter.instance;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        try {
            // If the base setup throws, the load-failure handler runs, unless it already ran
            // above, and the activity finishes.
            super.onCreate(savedInstanceState);
        } catch (Exception e) {
            if (!this.initFailed) {
                AppSettingsProvider.handleLoadFailure(this);
            }

            this.finish();
        }

        DebugConfigStore.prefStore.getAnalyticsTracker(this);
        final SynchronizedLazy referrerLazy = ReferrerStore.lazy;
        // The preinstall event is sent only for install type 2 when the language page would be
        // shown.
        if (ReferrerStore.getInstallType() == 2 && this.needLanguageSelect()) {
            final Application application = AppUtils.application;
            if (application != null) {
                if (TextUtils.isEmpty("action")) {
                    AppUtils.logAnalyticsEvent(application, "Preinstall_NewUser", (Bundle) null, true);
                } else {
                    EventTracker.track("action", "Preinstall_Splash_New", application, "Preinstall_NewUser", true);
                }
            }
        }
    }

    @Override
    public final void startSplashSequence() {
        long currentTimeMillis = System.currentTimeMillis();
        long value = c_2.e;
        if (currentTimeMillis > value) {
            c_2.e = currentTimeMillis;
        } else {
            currentTimeMillis = value + 1;
            c_2.e = currentTimeMillis;
        }

        this.createTimeMillis = currentTimeMillis;
        this.handler.sendEmptyMessage(this.msgStart);
        this.handler.sendEmptyMessageDelayed(this.msgFallback, 1000L);
        if (LocaleFocusHelper.isRtl(this)) {
            ((LottieAnimationView) this.findViewById(R.id.loading_view)).setRotation(180.0F);
        }

        SplashFullAd.instanceProvider.getFullAd().addListener(this.sessionCallback);
    }

    @Override
    public final void onDestroy() {
        if (this.isBroughtToFront()) {
            super.onDestroy();
            return;
        }
        final ArrayList listeners = SplashFullAd.instanceProvider.getFullAd().listeners;
        listeners.remove(this.sessionCallback);
        this.handler.removeCallbacksAndMessages(null);
        super.onDestroy();
        RemoteConfig.limitPolicy.getInstance().loadConfig(this);
        RepositoryHolder.repository = null;
    }

    @Override
    public final void onPause() {
        // Clearing the resume and focus state here makes scheduleSplashTimer do nothing until the
        // activity is resumed and focused again.
        this.isResumed = false;
        this.windowFocused = false;
        this.focusTimeMillis = 0L;
        super.onPause();
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Coming back from the full-screen ad moves straight on and finishes the splash.
        if (this.fullAdShowing && !this.isFinishing() && !this.isDestroyed()) {
            this.fullAdShowing = false;
            this.navigateNext((Context) this);
            this.finish();
        } else {
            this.isResumed = true;
            // On the listed manufacturers, resuming only retries the focus-gated timer; on other
            // devices the deferred runnable runs once and is then cleared.
            if (isSpecialManufacturer()) {
                this.scheduleSplashTimer();
            } else if (this.isResumed) {
                final Runnable runnable = this.pendingRunnable;
                if (runnable != null) {
                    runnable.run();
                }

                this.pendingRunnable = null;
            }
        }
    }

    @Override
    public final void onWindowFocusChanged(boolean hasFocus) {
        // Focus changes are acted on only for the listed manufacturers: gaining focus stamps
        // focusTimeMillis and tries to schedule the timer, and losing focus resets both focus
        // fields.
        if (isSpecialManufacturer()) {
            super.onWindowFocusChanged(hasFocus);
            if (hasFocus) {
                this.windowFocused = true;
                long currentTimeMillis = System.currentTimeMillis();
                long value = c_2.e;
                if (currentTimeMillis > value) {
                    c_2.e = currentTimeMillis;
                } else {
                    currentTimeMillis = value + 1;
                    c_2.e = currentTimeMillis;
                }

                this.focusTimeMillis = currentTimeMillis;
                this.scheduleSplashTimer();
            } else {
                this.windowFocused = false;
                this.focusTimeMillis = 0L;
            }
        }
    }

    @Override
    public final void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // A missing key reads as false, so an ordinary restore does not navigate.
        this.fullAdShowing = savedInstanceState.getBoolean("isFullAdShowing");
        // Mirrors the check in onResume for an activity recreated while the ad was up.
        if (this.fullAdShowing && !this.isFinishing() && !this.isDestroyed()) {
            this.fullAdShowing = false;
            this.navigateNext((Context) this);
            this.finish();
        }
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean("isFullAdShowing", this.fullAdShowing);
    }

    // Android 11-12 devices of these makers get the splash timer only after window focus
    public static boolean isSpecialManufacturer() {
        boolean result;
        if (Build.VERSION.SDK_INT >= 30 && Build.VERSION.SDK_INT <= 32) {
            String manufacturer = Build.MANUFACTURER;
            // Lowercasing with Locale.ROOT keeps the match independent of the device language.
            String lowerManufacturer = manufacturer.toLowerCase(Locale.ROOT);
            result = Checks.areEqual("oppo", lowerManufacturer) || Checks.areEqual("vivo", lowerManufacturer)
                    || Checks.areEqual("realme", lowerManufacturer) || Checks.areEqual("oneplus", lowerManufacturer)
                    || Checks.areEqual("meizu", lowerManufacturer);
        } else {
            result = false;
        }

        return result;
    }

    public final boolean needLanguageSelect() {
        // Returning users, whose player mode is above DEFAULT, never see the language page; for
        // others it is shown unless the remote guideFlag equals "0".
        if (PlayerPreferences.preferenceManager.getAdsPrefs(this).getPlayerMode() > PlayerMode.DEFAULT.ordinal()) {
            return false;
        }
        RemoteConfig remoteConfig = RemoteConfig.limitPolicy.getInstance();
        boolean showLanguage = !Checks.areEqual(remoteConfig.guideFlag, "0");
        String msg = "Page Lan：" + showLanguage;
        final String tag = remoteConfig.tag;
        if (AppUtils.debugEnabled) {
            Log.d(tag, msg);
        }
        return showLanguage;
    }

    public final void scheduleJump() {
        // Waits out whatever remains of a minimum splash time of maxAttempts seconds counted from
        // createTimeMillis; for example, with maxAttempts 3 and 1200 ms already elapsed,
        // msgDelayedJump is posted after 1800 ms, and after 3500 ms it is posted with no delay.
        if (!this.isFinishing() && !this.isDestroyed()) {
            long currentTimeMillis = System.currentTimeMillis();
            long value = c_2.e;
            if (currentTimeMillis > value) {
                c_2.e = currentTimeMillis;
            } else {
                currentTimeMillis = value + 1;
                c_2.e = currentTimeMillis;
            }

            long elapsed = currentTimeMillis - this.createTimeMillis;
            AppSettingsProvider configHolder = RemoteConfig.limitPolicy;
            final long delayMs = elapsed < configHolder.getInstance().maxAttempts * 1000L
                    ? configHolder.getInstance().maxAttempts * 1000L - elapsed : 0L;
            this.handler.sendEmptyMessageDelayed(this.msgDelayedJump, delayMs);
        }
    }

    public final void scheduleSplashTimer() {
        // Runs only when the activity is resumed and focused and a pending runnable exists, so all
        // three of onResume, onWindowFocusChanged and the runnable's presence must line up.
        if (this.isResumed && this.windowFocused && this.pendingRunnable != null) {
            long minDelay;
            long currentTimeMillis = System.currentTimeMillis();
            long value = c_2.e;
            if (currentTimeMillis > value) {
                c_2.e = currentTimeMillis;
            } else {
                currentTimeMillis = value + 1;
                c_2.e = currentTimeMillis;
            }

            // Math.abs keeps the elapsed value non-negative; a focusTimeMillis of 0 gives a large
            // value and therefore no delay.
            long sinceFocus = Math.abs(currentTimeMillis - this.focusTimeMillis);
            String manufacturer = Build.MANUFACTURER;
            String target = manufacturer.toLowerCase(Locale.ROOT);
            // The first manufacturer in the list waits 2500 ms after focus, the others 1000 ms;
            // for example, focus gained 400 ms ago gives a 600 ms delay.
            if (Checks.areEqual("vivo", target)) {
                minDelay = 2000L + 500L;
            } else {
                minDelay = 1000L;
            }

            long delayTime;
            if (sinceFocus >= minDelay) {
                delayTime = 0L;
            } else {
                delayTime = minDelay - sinceFocus;
            }

            // Any pending jump or splash-delay message is cancelled first, so only the newly
            // posted msgSplashDelay is left.
            this.handler.removeMessages(this.msgDelayedJump);
            this.handler.removeMessages(this.msgSplashDelay);
            this.handler.sendEmptyMessageDelayed(this.msgSplashDelay, delayTime);
        }
    }

    public final void navigateNext(Context context) {
        // The listener and all handler messages are cleared before navigating, so no queued
        // message can start a second navigation.
        final ArrayList listeners = SplashFullAd.instanceProvider.getFullAd().listeners;
        listeners.remove(this.sessionCallback);
        this.handler.removeCallbacksAndMessages(null);
        // The language page takes priority; otherwise the main screen opens only when
        // checkAndShowGuide returns false, and it receives the action of this activity's launching
        // intent.
        if (this.needLanguageSelect()) {
            int lanState = SplashLanActivity.defaultFlag;
            AppSettingsProvider.openLanguagePage(context, true, false);
            return;
        }
        if (!PlayerPreferences.preferenceManager.checkAndShowGuide(context)) {
            final Intent intent = new Intent(context, MainActivity.class);
            final Intent intentIn = this.getIntent();
            intent.setAction(intentIn != null ? intentIn.getAction() : null);
            context.startActivity(intent);
        }
    }

    // Asked over the Flutter channel: whether the splash interstitial can be shown now
    public final boolean isReady() {
        // Asks the full ad itself, passing this activity.
        return SplashFullAd.instanceProvider.getFullAd().isReady(this);
    }

    // Called over the Flutter channel: leave the splash once its minimum time is over
    public final void toNextPage() {
        // Goes through scheduleJump, so the minimum splash time still applies and nothing happens
        // once the activity is finishing or destroyed.
        this.scheduleJump();
    }
}
