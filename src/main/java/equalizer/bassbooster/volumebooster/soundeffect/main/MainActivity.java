/*
 * Runs the main screen: a tab pager whose page 0 is logged as Equalizer and whose other page is
 * logged as Volume, a drawer that holds the settings fragment, and a music controller fragment.
 * bindViews wires the views and starts the audio-init thread, initPostCreate records first-open
 * state and starts background work, and onResume loads banner and native ads and queues dialogs
 * through DialogManager. Fragments are looked up lazily and cached in fields, and applyTheme
 * clears those caches when it rebuilds the fragments after a skin change. Intents, permission
 * results and activity results lead to page switches, notification refreshes and stored
 * timestamps.
 */
package equalizer.bassbooster.volumebooster.soundeffect.main;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.media.ServiceConnectionHandler;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleRegistry;

import app.action.BindServiceAction;
import app.action.ButtonLongClickListener;
import actions.DrawerStateListener;
import app.action.FormLoadFailedListener;
import app.action.MainActionHandler;
import app.action.MainActivityTask;
import app.action.ScreenViewAction;
import app.action.TabPagerAdapter;

import app.ad.openad.AdCallbackDispatcher;
import ads.AdRotationListener;
import ads.BannerRotator;
import app.ads.wrapper.BaseAdWrapper;
import app.loader.DescriptorLoader;
import holders.SwitchCompanion;
import ads.GuideFullAd;
import ads.MainBannerAd;
import ads.MainNativeBannerAd;
import ads.PreInstallMainNativeAd;
import ads.VideoAd;
import app.lifecycle.LifecycleCallbacks;

import androidx.core.app.NotificationManagerCompat;

import audio.AudioEffectManager;

import app.handler.BaseActivity;

import app.settings.sidebar.DialogDismissHandler;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.c_2;
import com.bumptech.glide.d_2;
import com.bumptech.glide.e_2;
import com.google.android.material.tabs.TabLayout;

import app.dialog2.BaseBottomSheetDialog;
import app.dialog2.BaseDialogFragment;
import app.dialog2.BaseViewFragment;

import colors.ColorResolver;
import app.widget.ImageTintHelper;

import settings.AppSettingsProvider;
import config.PlayerMode;
import app.config.PlayerPreferences;
import app.config.PrefKeys;
import app.config.RemoteConfig;

import consent.ServiceConnectionHolder;

import app.permission.PermissionHelper;
import app.permission.PreferenceStore;

import app.callbacks.DebugConfigStore;

import app.dialog.KeepAliveDialog;

import app.equalizer.ui.EqDataManager;
import app.equalizer.ui.EqualizerFragment;

import equalizer.bassbooster.volumebooster.soundeffect.R;
import equalizer.bassbooster.volumebooster.soundeffect.ad.openad.LoadingActivity;
import equalizer.bassbooster.volumebooster.soundeffect.music.MusicControllerFragment;
import equalizer.bassbooster.volumebooster.soundeffect.setting.SettingsFragment;
import equalizer.bassbooster.volumebooster.soundeffect.splash.lan.SplashLanActivity;
import equalizer.bassbooster.volumebooster.soundeffect.view.AutoHideTextView;
import equalizer.bassbooster.volumebooster.soundeffect.view.FixedViewPager;

import app.handler.ComponentHandler;

import app.navigation.ContextUtil;
import app.navigation.DialogManager;
import app.navigation.HighlightGuideView;

import app.ui.support.ForegroundState;

import app.util.LocaleFocusHelper;

import app.support.AppUtils;

import static app.util2.AppUtils.trackPreinstallEvent;

import app.floatwindow.AudioStateThread;
import app.lifecycle3.TintManager;

import app.ui.support.AppServiceLocator;

import referrer.ReferrerStore;

import integrity.AppIntegrity;

import service.ServiceBinder;

import app.theme2.ThemeManager;

import app.collections.Checks;
import support.ListUtils;

import tabs.TabSelectedHandler;

import app.borderlight.click.UiActionTask;

import text.TextJoiner;

import app.theme.ThemeUtils;

import tracking.EventTracker;



import v4.ViewClickBinder;

import app.volume.VolumeFragment;

import worker.BackgroundThread;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;

/**
 * The fields are public, and handler objects such as MainActionHandler, MainActivityTask and
 * UiActionTask are built with this activity, so flags set here are shared with that code. The
 * lifecycle methods, applyTheme and navigateToPage all read and write those flags.
 */
public final class MainActivity extends BaseActivity {
    public static final int defaultFlag = 0;
    /**
     * The four fragment fields are caches filled by the find*Fragment methods. onDestroy and
     * applyTheme set them back to null, so the next lookup scans the fragment manager again.
     */
    public MusicControllerFragment musicControllerFragment;
    /**
     * updateNotification does nothing while this is null, so a refresh request that comes before
     * the service is attached is dropped.
     */
    public NotificationService notificationService;
    /**
     * onDestroy checks this before calling unbindService and clears it first, so the connection is
     * unbound at most once.
     */
    public boolean musicServiceBound;
    /**
     * Cleared when request 5837 returns in onActivityResult.
     */
    public boolean permissionPending;
    /**
     * When request 4843 returns, dialog 9 is queued again only if this dialog is set and no longer
     * showing.
     */
    public KeepAliveDialog pendingDialog;
    /**
     * Set by navigateToPage and by the page-switching intent actions in handleIntentAction.
     */
    public boolean keepAliveFlag;
    /**
     * Set by navigateToPage. While it is true, onResume skips the rating checks. onStop resets it
     * once MainActivity is the top tracked activity.
     */
    public boolean navigationPending;
    /**
     * Set by onRestoreInstanceState only when a non-zero booster percent was saved and restored.
     */
    public boolean restoredBoosterState;
    public boolean notificationPending;
    /**
     * Passed to DialogManager.dismissDialog at the end of navigateToPage.
     */
    public boolean keepDialogs;
    /**
     * Set by checkNotificationPermission when the activity is not yet RESUMED. onResume clears it
     * and makes the deferred notification permission request then.
     */
    public boolean resumeActionPending;
    /**
     * Decides whether showSkinGuideBubble may queue its dialog. initPostCreate sets it from the
     * player mode, onStop sets it to true, and onStart, navigateToPage and some activity results
     * clear it.
     */
    public boolean canShowSkinGuide;
    public HighlightGuideView guideView;
    /**
     * True only while applyTheme removes and replaces the fragments, and false again before
     * applyTheme returns.
     */
    public boolean recreatingFragments;
    public ViewGroup nativeAdContainer;
    public View bottomAdBox;
    public LinearLayout bottomAdLayout;
    public AutoHideTextView autoHideTextView;
    public View rootLayout;
    public AppCompatImageView settingsIcon;
    public View settingsRedPoint;
    public LottieAnimationView borderAnimation;
    public AppCompatImageView skinIcon;
    public TabLayout mainTabLayout;
    public FixedViewPager mainViewPager;
    public TabPagerAdapter pagerAdapter;
    public DrawerLayout drawerLayout;
    public FrameLayout settingFragmentContainer;
    /**
     * Started at the end of bindViews. onResume passes its enabled flag to onVisibilityChanged.
     */
    public TintManager audioInitThread;
    /**
     * The audio effect session. onDestroy releases it and sets it to null, and onVisibilityChanged
     * releases it and then calls requestAudioPermission to create it again.
     */
    public AudioEffectManager playerSession;
    /**
     * Checked in onVisibilityChanged, where the session is rebuilt only when this is false.
     * onPause assigns false.
     */
    public boolean isPaused;
    /**
     * True between onResume and onPause.
     */
    public boolean isVisible;
    public SettingsFragment settingsFragment;
    public VolumeFragment boosterFragment;
    public EqualizerFragment soundFragment;
    public final String logTag = "MainActivity";
    /**
     * These two flags are recomputed by every onVisibilityChanged call from whether each fragment
     * exists and has resumed.
     */
    public boolean boosterFragmentVisible = true;
    public boolean musicFragmentVisible = true;
    /**
     * Starts at 20 and is read again from the main_column_num theme attribute on each theme
     * change, also with a default of 20.
     */
    public int columnCount = 20;
    public final ServiceConnectionHandler musicServiceConnection = new ServiceConnectionHandler(this, 2);
    /**
     * Bound to the main looper, so every task posted here runs on the UI thread after the current
     * lifecycle callback returns.
     */
    public final ComponentHandler uiHandler = new ComponentHandler(this, Looper.getMainLooper(), 5);
    public final int requestCodeSpare = 6942;
    /**
     * onActivityResult matches this code to bring back the pending dialog flow.
     */
    public final int requestCodeDialog = 4843;
    public final DialogDismissHandler appConfig = DialogManager.dismissCallback;

    /**
     * Does nothing when the drawer or its settings panel has not been bound. Closing passes false,
     * so the drawer closes without animation, for example before navigateToPage switches the page
     * underneath.
     */
    public final void setSidebarOpen(boolean open) {
        FrameLayout panel = this.settingFragmentContainer;
        if (panel != null) {
            DrawerLayout drawer = this.drawerLayout;
            if (drawer == null) return;
            if (open) {
                drawer.openDrawer(panel);
            } else {
                drawer.closeDrawer(panel, false);
            }
        }
    }

    /**
     * Any exception from the notification service is caught and passed to e_2.t, so a failed
     * refresh does not reach the permission or result callbacks that call this.
     */
    public final void updateNotification() {
        try {
            NotificationService service = this.notificationService;
            if (service != null) {
                service.showNotification();
            }
        } catch (Exception e) {
            e_2.t("updateNotification", e);
        }
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public final Integer getRootViewId() {
        return R.id.cl_layout;
    }

    /**
     * Runs after creation, once per activity instance. It works out whether the skin guide may
     * show, records first-open or repeat-open analytics, and starts service binding, consent
     * preloading and the guide full-screen ad.
     */
    @Override
    public final void initPostCreate() {
        AppIntegrity.verifyIntegrity(this);
        AppIntegrity.verifyIntegrity(this);
        AppServiceLocator provider = PlayerPreferences.preferenceManager;
        // For example, if the stored player mode is below the STAGE_READY ordinal, the guide stays
        // off for this instance until onStop sets the flag again.
        this.canShowSkinGuide = provider.getAdsPrefs(this).getPlayerMode() >= PlayerMode.STAGE_READY.ordinal();

        if (this.canShowSkinGuide) {
            ArrayList activities = ForegroundState.locator.getSettingsHolder().activities;
            // The second-to-last tracked activity is the one shown just before this one. If that
            // was SplashLanActivity, the guide is suppressed for this first view.
            if (activities.size() > 1 && activities.get(activities.size() - 2) instanceof SplashLanActivity) {
                this.canShowSkinGuide = false;
            }
        }

        AppUtils.debug(logTag, "showSkinGuide:----create canShowSkinGuide " + this.canShowSkinGuide);
        // A mode below 4 marks the first open. The mode is raised to 4 right away, so only this
        // one creation logs Main_OnCreate_New and later ones log Main_OnCreate_Old.
        if (provider.getAdsPrefs(this).getPlayerMode() < 4) {
            provider.getAdsPrefs(this).setPlayerMode(4);
            Application app = AppUtils.application;
            if (app != null) {
                // The literal is non-empty, so the EventTracker.track branch is the one taken here
                // and in the other page-view blocks in this class.
                if (TextUtils.isEmpty("action")) {
                    AppUtils.logAnalyticsEvent(app, "Screen_PV", (Bundle) null, true);
                } else {
                    EventTracker.track("action", "Main_OnCreate_New", app, "Screen_PV", true);
                }
            }

            DebugConfigStore.prefStore.getAnalyticsTracker(this);
            // Installs whose type is 2 also send the preinstall-specific event.
            if (ReferrerStore.getInstallType() == 2) {
                trackPreinstallEvent("Preinstall_Main_OnCreate_New");
            }
        } else {
            Application app = AppUtils.application;
            if (app != null) {
                if (TextUtils.isEmpty("action")) {
                    AppUtils.logAnalyticsEvent(app, "Screen_PV", (Bundle) null, true);
                } else {
                    EventTracker.track("action", "Main_OnCreate_Old", app, "Screen_PV", true);
                }
            }
        }

        AppUtils.logError("Main_onCreate，update server data.");
        // Starts a refresh of the remote config, whose banner, rate and memory settings onResume
        // reads later.
        RemoteConfig.limitPolicy.getInstance().fetch(this);
        DialogManager.isShowing = false;
        // Binding runs on a BackgroundThread, so onCreate does not wait on it.
        BindServiceAction bindTask = new BindServiceAction(this, 0);
        new BackgroundThread(bindTask).start();
        AppUtils.logError("preloadGdpr");
        // The consent form is preloaded, and the FormLoadFailedListener is built with this
        // activity to handle a load failure.
        ServiceConnectionHolder.getInstance().preload(this, new FormLoadFailedListener(this, 0));
        SwitchCompanion adSpec = GuideFullAd.adSpec;
        // The guide ad is shown only if it is already loaded, and nothing is requested here.
        if (adSpec.guideFullAd().isReady(this)) {
            AppUtils.debug(this.logTag, "Main_onCreate: show guide full ad.");
            adSpec.guideFullAd().showAd(this);
        }
    }

    /**
     * Looks up every view, attaches listeners, builds the pager and tabs, and then starts the
     * audio-init thread. Each view is null-checked, so a layout without a given view still binds
     * the rest.
     */
    @Override
    public final void bindViews() {
        ViewGroup ad = (ViewGroup) this.findViewById(R.id.ad_layout_native_main);
        this.nativeAdContainer = ad;
        View adBox = this.findViewById(R.id.layout_main_bottom_ad_box);
        this.bottomAdBox = adBox;
        LinearLayout adLayout = (LinearLayout) this.findViewById(R.id.layout_main_bottom_ad);
        this.bottomAdLayout = adLayout;

        AutoHideTextView autoHideTv = (AutoHideTextView) this.findViewById(R.id.tv_auto_hide);
        this.autoHideTextView = autoHideTv;
        DrawerLayout layout = (DrawerLayout) this.findViewById(R.id.drawer_layout);
        this.drawerLayout = layout;
        if (layout != null) {
            // The drawer listener is built with this activity so it can react when the settings
            // drawer opens or closes.
            DrawerStateListener listener = new DrawerStateListener(this);
            layout.addDrawerListener(listener);
        }
        this.settingFragmentContainer = (FrameLayout) this.findViewById(R.id.setting_fragment);
        View content = this.findViewById(R.id.cl_layout);
        this.rootLayout = content;
        if (content != null) {
            ThemeUtils.applyPageBackground(this, content);
        }

        AppCompatImageView sidebar = (AppCompatImageView) this.findViewById(R.id.iv_setting);
        this.settingsIcon = sidebar;
        View sidebarRedpoint = this.findViewById(R.id.iv_setting_red_point);
        this.settingsRedPoint = sidebarRedpoint;
        // The red dot shows only when the stored flag is true (it defaults to true) and the
        // settings icon has been clicked fewer than 10 times. For example, a count of 9 gives
        // VISIBLE (0) and a count of 10 gives GONE (8). The flag is read from the store once and
        // then cached on the prefs object.
        if (sidebarRedpoint != null) {
            AppServiceLocator provider = PlayerPreferences.preferenceManager;
            PlayerPreferences prefs = provider.getAdsPrefs(this);
            if (prefs.showSettingRedPoint == null) {
                prefs.showSettingRedPoint = AppServiceLocator.getPrefsStore(prefs.context)
                        .getBoolean(PlayerPreferences.KEY_SETTING_RED_POINT, true);
            }
            Boolean showRedPoint = prefs.showSettingRedPoint;
            sidebarRedpoint.setVisibility(
                    showRedPoint.booleanValue() && provider.getAdsPrefs(this).getSettingClickCount() < 10L ? 0 : 8);
        }
        LottieAnimationView border = (LottieAnimationView) this.findViewById(R.id.iv_border);
        this.borderAnimation = border;
        AppCompatImageView skin = (AppCompatImageView) this.findViewById(R.id.iv_skin);
        this.skinIcon = skin;
        AppCompatImageView settingsButton = this.settingsIcon;
        if (settingsButton != null) {
            // MainActionHandler indexes 0, 1 and 2 tell the shared handler which of the settings,
            // border and skin buttons was tapped.
            ViewClickBinder.bind(settingsButton, new MainActionHandler(this, 0));
        }
        LottieAnimationView borderButton = this.borderAnimation;
        if (borderButton != null) {
            ViewClickBinder.bind(borderButton, new MainActionHandler(this, 1));
        }
        AppCompatImageView skinButton = this.skinIcon;
        if (skinButton != null) {
            ViewClickBinder.bind(skinButton, new MainActionHandler(this, 2));
        }

        this.mainViewPager = (FixedViewPager) this.findViewById(R.id.main_viewpager);
        FragmentManager fm = this.getSupportFragmentManager();
        // The adapter uses the support fragment manager, which applyTheme later uses to remove the
        // fragments it restored.
        TabPagerAdapter adapter = this.pagerAdapter = new TabPagerAdapter(this, fm);
        FixedViewPager pager = this.mainViewPager;
        if (pager != null) {
            pager.setAdapter(adapter);
        }
        TabLayout tab = (TabLayout) this.findViewById(R.id.main_tab);
        this.mainTabLayout = tab;
        if (tab != null) {
            // The tabs are built from the pager adapter, so the tab count matches the number of
            // pages.
            tab.setupWithViewPager(this.mainViewPager);
        }

        TabLayout tabLayout = this.mainTabLayout;
        AudioManager af = null;
        if (tabLayout != null) {
            // The loop visits indexes 0 through size inclusive. With 2 tabs it asks for tabs 0, 1
            // and 2. Tab 2 does not exist, and the null check skips it. Each real tab view gets
            // long-press disabled and a ButtonLongClickListener.
            int size = tabLayout.getTabCount();
            if (size >= 0) {
                int i = 0;

                while (true) {
                    TabLayout.Tab tabEntry = tabLayout.getTabAt(i);
                    if (tabEntry != null) {
                        View tabView = tabEntry.view;
                        if (tabView != null) {
                            e_2.G(tabView, null);
                            tabView.setLongClickable(false);
                            tabView.setOnLongClickListener(new ButtonLongClickListener(0));
                        }
                    }

                    if (i == size) {
                        break;
                    }
                    i++;
                }
            }
        }

        TabLayout tabs = this.mainTabLayout;
        if (tabs != null) {
            // TabSelectedHandler is built with this activity to react when the user changes tabs.
            tabs.addOnTabSelectedListener(new TabSelectedHandler(this, 1));
        }

        Application app = AppUtils.application;
        if (app != null) {
            if (TextUtils.isEmpty("action")) {
                AppUtils.logAnalyticsEvent(app, "Screen_PV", (Bundle) null, true);
            } else {
                EventTracker.track("action", "Equalizer", app, "Screen_PV", true);
            }
        }

        Object system = this.getSystemService("audio");
        // If the audio service is missing or has another type, the audio-init thread gets a null
        // AudioManager.
        AudioManager audioManager = system instanceof AudioManager ? (AudioManager) system : af;

        // The TintManager thread gets MainActionHandler index 3 as its completion callback.
        // MainActivityTask 1 is posted so it runs after bindViews and the rest of creation finish.
        MainActionHandler initCallback = new MainActionHandler(this, 3);
        (this.audioInitThread = new TintManager(this, audioManager, initCallback)).start();
        this.uiHandler.post(new MainActivityTask(this, 1));
    }

    @Override
    public final boolean isLightTheme() {
        boolean light = false;
        try {
            TypedValue tv = new TypedValue();
            this.getTheme().resolveAttribute(R.attr.theme_light, tv, true);
            if (tv.type == 18 && tv.data != 0) {
                light = true;
            }
        } catch (Exception e) {
            e_2.t("resolveError", e);
        }
        return light;
    }

    @Override
    public final void onSplashFinishedAction() {
        DebugConfigStore.prefStore.getAnalyticsTracker(this);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        String message = TextJoiner.join("onActivityResult: requestCode = ", requestCode, ", resultCode = ", resultCode);
        String tag = this.logTag;
        if (AppUtils.debugEnabled) {
            Log.d(tag, message);
        }
        if (requestCode == 5837) {
            this.permissionPending = false;
            // When the listener was enabled, two events are logged under the same
            // Permission_Player category: Player_Success and Allow_Success.
            if (ContextUtil.isNotificationListenerEnabled(this)) {
                Application app = AppUtils.application;
                if (app != null) {
                    if (TextUtils.isEmpty("action")) {
                        AppUtils.logAnalyticsEvent(app, "Permission_Player", (Bundle) null, true);
                    } else {
                        EventTracker.track("action", "Player_Success", app, "Permission_Player", true);
                    }
                }

                Application app2 = AppUtils.application;
                if (app2 != null) {
                    if (TextUtils.isEmpty("action")) {
                        AppUtils.logAnalyticsEvent(app2, "Permission_Player", (Bundle) null, true);
                    } else {
                        EventTracker.track("action", "Allow_Success", app2, "Permission_Player", true);
                    }
                }
            } else if (PlayerPreferences.preferenceManager.getAdsPrefs(this).getSampleRate() < 2) {
                DialogManager.addDialogAction(this, 6, new MainActionHandler(this, 7));
            }
            // Clearing the flag here makes the showSkinGuideBubble call in the next onResume
            // return early, because onActivityResult runs before onResume.
            this.canShowSkinGuide = false;
        } else if (requestCode == 5838) {
            if (ContextUtil.isNotificationListenerEnabled(this)) {
                Application app = AppUtils.application;
                if (app != null) {
                    if (TextUtils.isEmpty("action")) {
                        AppUtils.logAnalyticsEvent(app, "Permission_Player", (Bundle) null, true);
                    } else {
                        EventTracker.track("action", "Player_Success", app, "Permission_Player", true);
                    }
                }

                Application app2 = AppUtils.application;
                if (app2 != null) {
                    if (TextUtils.isEmpty("action")) {
                        AppUtils.logAnalyticsEvent(app2, "Permission_Player", (Bundle) null, true);
                    } else {
                        EventTracker.track("action", "AccessFailed_Success", app2, "Permission_Player", true);
                    }
                }
            }
            this.canShowSkinGuide = false;
        } else if (requestCode == this.requestCodeDialog) {
            Dialog dialog = this.pendingDialog;
            // Dialog 9 is queued only if the pending dialog exists, is not currently showing, and
            // ViewClickBinder.hasPermission is false.
            if (dialog != null && !dialog.isShowing() && !ViewClickBinder.hasPermission(this)) {
                DialogManager.addDialogAction(this, 9, new MainActionHandler(this, 8));
            }
        } else if (requestCode == 2843) {
            this.applyTheme();
        } else {
            if (requestCode != 103) {
                return;
            }
            // On API 33 and above the notification permission is checked on its own. Below 33 the
            // app-level notifications-enabled setting is checked. If the check fails, the method
            // returns without a refresh.
            if (Build.VERSION.SDK_INT >= 33) {
                if (d_2.f(this, PermissionHelper.notificationPermissions[0]) != 0) {
                    return;
                }
            } else if (!NotificationManagerCompat.from(this).areNotificationsEnabled()) {
                return;
            }

            this.updateNotification();
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        ThemeUtils.applyDefaultTheme(this);
        super.onCreate(savedInstanceState);
        String tag = this.logTag;
        if (AppUtils.debugEnabled) {
            Log.d(tag, "onCreate: ");
        }
        boolean actionConsumed = false;
        // onSaveInstanceState always writes actionConsumed as true, so after a recreation the
        // launch intent is not handled a second time. Only a fresh start handles it.
        if (savedInstanceState != null && savedInstanceState.getBoolean("actionConsumed")) {
            actionConsumed = true;
        }

        if (!actionConsumed) {
            this.handleIntentAction(this.getIntent());
        }

        Application app = this.getApplication();
        // The AudioStateThread gets the Application rather than the activity.
        new AudioStateThread(app).start();
    }

    @Override
    public final void onDestroy() {
        AppUtils.logError("MainActivity: destroy");
        if (!ForegroundState.locator.getSettingsHolder().isActive(2)) {
            this.settingsFragment = null;
            this.boosterFragment = null;
            this.soundFragment = null;
            this.musicControllerFragment = null;
            AudioEffectManager session = this.playerSession;
            if (session != null) {
                session.release();
            }
            this.playerSession = null;
            // The flag is cleared before unbindService, so even if the unbind throws, a later
            // destroy does not try again.
            if (this.musicServiceBound) {
                this.musicServiceBound = false;
                this.unbindService(this.musicServiceConnection);
            }

            try {
                if (ServiceBinder.bound) {
                    // ServiceBinder keeps its flag and connection in static fields, so clearing
                    // the flag here also stops other code from unbinding the same connection
                    // again. Exceptions are caught and passed to e_2.t.
                    ServiceBinder.bound = false;
                    this.unbindService(ServiceBinder.connection);
                }
            } catch (Exception e) {
                e_2.t("unbindServiceError", e);
            }

            // The guide full-screen ad logs its destruction and releases its interstitial helper.
            GuideFullAd adObj = GuideFullAd.adSpec.guideFullAd();
            adObj.logDestroy();
            adObj.interstitialHelper.release();

            BannerRotator.factory.getNetworkMonitor();
            // The main banner's views are removed, its container and listeners are cleared and the
            // static instance is set to null, so the banner no longer references this activity's
            // view tree.
            MainBannerAd bannerAd = MainBannerAd.adSpec.getMainBanner();
            bannerAd.logDestroy();
            ViewGroup root = bannerAd.container;
            if (root != null) {
                root.removeAllViews();
            }
            bannerAd.container = null;
            bannerAd.bannerHelper.destroy(this);
            bannerAd.listeners.clear();
            MainBannerAd.instance = null;
            MainNativeBannerAd.adSpec.getMainNativeBanner().release(this);
            DebugConfigStore.prefStore.getAnalyticsTracker(this);
            // Only installs whose type is 2 load the preinstall native ad, so only they destroy it
            // here.
            if (ReferrerStore.getInstallType() == 2) {
                PreInstallMainNativeAd.adSpec.getLocaleHelper().destroyAd(this);
            }
            VideoAd videoAd = VideoAd.companion.getAdManager();
            videoAd.logDestroy();
            for (LifecycleCallbacks listener : (ArrayList<LifecycleCallbacks>) videoAd.listeners) {
                listener.getClass();
            }
            // The video ad is reset with this activity before queued dialogs are dismissed without
            // keeping any.
            videoAd.reset(this);
            DialogManager.dismissDialog(false);
        }
        super.onDestroy();
    }

    @Override
    public final boolean onKeyUp(int keyCode, KeyEvent event) {
        if (keyCode == 4) {
            if (event.isTracking() && !event.isCanceled()) {
                try {
                    Intent intent = new Intent("android.intent.action.MAIN");
                    intent.setFlags(268435456);
                    intent.addCategory("android.intent.category.HOME");
                    this.startActivity(intent);
                } catch (Exception e) {
                    this.onBackPressed();
                    e_2.t("bhm", e);
                }

                return true;
            }
        }

        return super.onKeyUp(keyCode, event);
    }

    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        String tag = this.logTag;
        if (AppUtils.debugEnabled) {
            Log.d(tag, "onNewIntent: ");
        }
        this.applyTheme();
        this.handleIntentAction(intent);
    }

    @Override
    public final void onPause() {
        super.onPause();
        String tag = this.logTag;
        if (AppUtils.debugEnabled) {
            Log.d(tag, "onPause: ");
        }
        // The toast held in the shared static d_2.e is canceled so it does not stay on screen
        // after leaving.
        Toast toast = d_2.e;
        if (toast != null) {
            toast.cancel();
        }
        this.isVisible = false;
        // isVisible is cleared before onVisibilityChanged(false), which turns off the fragment
        // spectrum and controls.
        this.onVisibilityChanged(false);
        this.isPaused = false;
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        int length = grantResults.length;
        String[] notificationPermissions = PermissionHelper.notificationPermissions;
        String[] audioPermissions = PermissionHelper.audioPermissions;
        if (length != 0) {
            resultLoop:
            for (int result : grantResults) {
                if (result != 0) {
                    // Only the audio permission was requested and it was denied
                    boolean onlyAudio = false;
                    // onlyAudio is true only for a one-permission request whose single entry
                    // equals audioPermissions[0]. A longer request never counts as audio-only.
                    if (permissions.length == 1) {
                        onlyAudio = true;
                        for (String permission : permissions) {
                            if (!Checks.areEqual(permission, audioPermissions[0])) {
                                onlyAudio = false;
                                break;
                            }
                        }
                    }
                    if (onlyAudio) {
                        PreferenceStore store = AppServiceLocator.getPrefsStore(this);
                        String key = app.util2.AppUtils.decodeString("", "");
                        long currentTimeMillis = System.currentTimeMillis();
                        // c_2.e holds the last timestamp produced by this pattern, which makes
                        // stored times strictly increase. For example, if it holds 1000 and the
                        // clock reads 1000 again, 1001 is stored and kept.
                        long lastTime = c_2.e;
                        if (currentTimeMillis > lastTime) {
                            c_2.e = currentTimeMillis;
                        } else {
                            currentTimeMillis = lastTime + 1L;
                            c_2.e = currentTimeMillis;
                        }
                        store.putLong2(currentTimeMillis, key);
                        break;
                    }
                    // If the single permission is not the notification permission, the labeled
                    // break leaves the result loop without storing anything.
                    if (Build.VERSION.SDK_INT >= 33 && permissions.length == 1) {
                        for (String permission : permissions) {
                            if (!Checks.areEqual(permission, notificationPermissions[0])) {
                                break resultLoop;
                            }
                        }
                        PreferenceStore store = AppServiceLocator.getPrefsStore(this);
                        String key = app.util2.AppUtils.decodeString("", "");
                        long currentTimeMillis = System.currentTimeMillis();
                        long lastTime = c_2.e;
                        if (currentTimeMillis > lastTime) {
                            c_2.e = currentTimeMillis;
                        } else {
                            currentTimeMillis = lastTime + 1L;
                            c_2.e = currentTimeMillis;
                        }
                        store.putLong2(currentTimeMillis, key);
                    }
                    break;
                }
            }
        }

        switch (requestCode) {
            // After the audio request, the session is started if possible. If d_2.f reports 0 for
            // the audio permission, gapless is enabled and the settings fragment's music spectrum
            // option is marked selected.
            case 101: {
                this.requestAudioPermission();
                if (d_2.f(this, audioPermissions[0]) != 0) {
                    break;
                }
                PlayerPreferences.preferenceManager.getAdsPrefs(this).setGaplessEnabled(true);
                SettingsFragment fragment = this.findSettingsFragment();
                if (fragment != null) {
                    View musicSpectrum = fragment.rbMusicSpectrum;
                    if (musicSpectrum == null) {
                        break;
                    }
                    musicSpectrum.setSelected(true);
                }
                break;
            }
            case 102: {
                // Same as 101, except that MainActivityTask 2 is always posted afterwards,
                // whatever the audio result.
                this.requestAudioPermission();
                if (d_2.f(this, audioPermissions[0]) == 0) {
                    PlayerPreferences.preferenceManager.getAdsPrefs(this).setGaplessEnabled(true);
                }
                this.uiHandler.post(new MainActivityTask(this, 2));
                break;
            }
            case 103:
                // Uses the same version split as the 103 activity result: on API 33 and above, the
                // notification permission, and below 33, the notifications-enabled setting.
                if (Build.VERSION.SDK_INT >= 33
                        ? d_2.f(this, notificationPermissions[0]) == 0
                        : NotificationManagerCompat.from(this).areNotificationsEnabled()) {
                    this.updateNotification();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public final void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        String tag = this.logTag;
        if (AppUtils.debugEnabled) {
            Log.d(tag, "onRestoreInstanceState: ");
        }
        float percent = savedInstanceState.getFloat("boosterPercent");
        if (percent != 0.0F) {
            VolumeFragment fragment = this.findBoosterFragment();
            if (fragment != null) {
                fragment.setKnobProgress(percent, false);
            }

            this.restoredBoosterState = true;
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        this.isVisible = true;
        String tag = this.logTag;
        AppUtils.debug(tag, "onResume: ");
        LinearLayout adLayout = this.bottomAdLayout;
        if (adLayout != null) {
            BannerRotator rotator = BannerRotator.factory.getNetworkMonitor();
            // The banner is loaded only when remote config enables it and Checks.isAdFree is
            // false.
            if (RemoteConfig.limitPolicy.getInstance().isBannerEnabled() && !Checks.isAdFree(this)) {
                // The rotator keeps only weak references to the activity and the ad container, so
                // the shared rotator does not keep a destroyed activity alive.
                rotator.activityRef = new WeakReference<>(this);
                rotator.containerRef = new WeakReference<>(adLayout);
                BaseAdWrapper bannerAd = MainBannerAd.adSpec.getMainBanner();
                AdRotationListener listener = rotator.listener;
                bannerAd.addListener(listener);
                MainNativeBannerAd.adSpec.getMainNativeBanner().addListener(listener);
                // The ad map is built once and cached on the rotator. Later resumes reuse it until
                // something sets it back to null. An ad-free user gets an empty map.
                if (rotator.adIdMap == null) {
                    LinkedHashMap map;
                    if (Checks.isAdFree(this)) {
                        map = new LinkedHashMap<>();
                    } else {
                        String country = ViewClickBinder.getCountryCode(this);
                        country.getClass();
                        // The string hash codes are checked first, and equals confirms the match.
                        // Only ID, IN and US get a region index. Every other code leaves it at -1.
                        int hashCode = country.hashCode();
                        int region = -1;
                        if (hashCode != 2331) {
                            if (hashCode != 2341) {
                                if (hashCode == 2718 && country.equals("US")) {
                                    region = 2;
                                }
                            } else if (country.equals("IN")) {
                                region = 1;
                            }
                        } else if (country.equals("ID")) {
                            region = 0;
                        }
                        if (region != 0 && region != 1) {
                            if (region != 2) {
                                LocaleFocusHelper.currentTag = "";
                            } else {
                                LocaleFocusHelper.currentTag = "";
                            }
                        } else {
                            LocaleFocusHelper.currentTag = "";
                        }
                        String countryCode = ViewClickBinder.getCountryCode(this);
                        countryCode.getClass();
                        // ID and IN share one branch, US has its own branch, and every other
                        // country uses the default branch. In each branch, install type 2 chooses
                        // the first buildAdMap call.
                        switch (countryCode) {
                            case "ID":
                            case "IN":
                                map = ReferrerStore.getInstallType() == 2
                                        ? Checks.buildAdMap(this, "",
                                        new DescriptorLoader(""),
                                        new DescriptorLoader(""),
                                        new DescriptorLoader(""),
                                        new DescriptorLoader(""),
                                        new DescriptorLoader(""),
                                        new DescriptorLoader(""))
                                        : Checks.buildAdMap(this, "",
                                        new DescriptorLoader(""),
                                        new DescriptorLoader(""),
                                        new DescriptorLoader(""),
                                        new DescriptorLoader(""),
                                        new DescriptorLoader(""),
                                        new DescriptorLoader(""));
                                break;
                            case "US":
                                map = ReferrerStore.getInstallType() == 2
                                        ? Checks.buildAdMap(this, "",
                                        new DescriptorLoader(""),
                                        new DescriptorLoader(""),
                                        new DescriptorLoader(""),
                                        new DescriptorLoader(""),
                                        new DescriptorLoader(""),
                                        new DescriptorLoader(""))
                                        : Checks.buildAdMap(this, "",
                                        new DescriptorLoader(""),
                                        new DescriptorLoader(""),
                                        new DescriptorLoader(""),
                                        new DescriptorLoader(""),
                                        new DescriptorLoader(""),
                                        new DescriptorLoader(""));
                                break;
                            default:
                                map = ReferrerStore.getInstallType() == 2
                                        ? Checks.buildAdMap(this, "",
                                        new DescriptorLoader(""),
                                        new DescriptorLoader(""),
                                        new DescriptorLoader(""),
                                        new DescriptorLoader(""),
                                        new DescriptorLoader(""),
                                        new DescriptorLoader(""))
                                        : Checks.buildAdMap(this, "",
                                        new DescriptorLoader(""),
                                        new DescriptorLoader(""),
                                        new DescriptorLoader(""),
                                        new DescriptorLoader(""),
                                        new DescriptorLoader(""),
                                        new DescriptorLoader(""));
                                break;
                        }
                    }
                    rotator.adIdMap = map;
                }
                Map adUnits = rotator.adIdMap;
                // With an empty or missing map, loadBanner is skipped and the container is left
                // unchanged.
                if (adUnits != null && !adUnits.isEmpty()) {
                    rotator.loadBanner(this, adLayout);
                }
            }
        }

        AppServiceLocator nativeProvider = PreInstallMainNativeAd.adSpec;
        nativeProvider.getLocaleHelper();
        DebugConfigStore.prefStore.getAnalyticsTracker(this);
        if (ReferrerStore.getInstallType() == 2) {
            RemoteConfig config = RemoteConfig.limitPolicy.getInstance();
            boolean nativeEnabled = Checks.areEqual(config.preInstallNativeSwitch, "1");
            String message = "PreInstall Main Native：" + nativeEnabled;
            String configTag = config.tag;
            if (AppUtils.debugEnabled) {
                Log.d(configTag, message);
            }
            // The native ad needs the remote preInstallNativeSwitch to equal "1", along with
            // install type 2 and ads allowed. A loaded ad is shown at once in the native
            // container. Otherwise an AdCallbackDispatcher is set as callback before the load
            // starts, so the callback receives the load result.
            if (nativeEnabled && !Checks.isAdFree(this)) {
                if (nativeProvider.getLocaleHelper().nativeAd != null) {
                    ViewGroup container = this.nativeAdContainer;
                    if (container != null) {
                        container.setVisibility(0);
                        nativeProvider.getLocaleHelper().show(this, container, app.util3.AppUtils.isTallScreen(this));
                    }
                } else {
                    nativeProvider.getLocaleHelper().callback = new AdCallbackDispatcher(this, 3);
                    nativeProvider.getLocaleHelper().loadAd(this);
                }
            }
        }

        // requestAudioPermission runs before onVisibilityChanged, so a session that is missing or
        // disabled is scheduled before the visibility pass decides whether to rebuild an enabled
        // one.
        this.requestAudioPermission();
        TintManager monitor = this.audioInitThread;
        if (monitor != null) {
            this.onVisibilityChanged(monitor.enabled);
        }

        AppServiceLocator provider = PlayerPreferences.preferenceManager;
        Boolean showConsent = provider.getAdsPrefs(this).adConsent;
        // The consent dialog (11) is queued only when the stored adConsent is true and d_2.y is
        // false. A null adConsent counts as false.
        if ((showConsent != null ? showConsent.booleanValue() : false) && !d_2.y(this)) {
            DialogManager.addDialogAction(this, 11, new MainActionHandler(this, 9));
        }

        // The labeled block lets each outcome leave with break rating. All exits reach the
        // low-memory check below.
        rating:
        {
            if (!this.navigationPending) {
                ForegroundState tracker = ForegroundState.locator.getSettingsHolder();
                EventTracker.concat("isFromBgComeBack: ", tracker.isBackground);
                // Rating is considered only on a return from the background. The background flags
                // are cleared first, so one return leads to at most one rating attempt.
                if (tracker.isBackground) {
                    tracker.isBackground = false;
                    tracker.pendingBackground = false;
                    if (!DialogManager.isDialogShowing()) {
                        EqualizerFragment equalizer = this.findVolumeFragment();
                        if (equalizer == null || !equalizer.isDialogShowing()) {
                            SettingsFragment fragment = this.findSettingsFragment();
                            Dialog dialog;
                            if (fragment == null || (dialog = fragment.dialog) == null || !dialog.isShowing()) {
                                PlayerPreferences prefs = provider.getAdsPrefs(this);
                                if (prefs.boosterUsed == null) {
                                    prefs.boosterUsed = AppServiceLocator.getPrefsStore(prefs.context)
                                            .getBoolean(PlayerPreferences.KEY_BOOSTER_USED, false);
                                }
                                Boolean boosterUsed = prefs.boosterUsed;
                                // The user must have used the booster or switched the equalizer.
                                // If both stored flags are false, which is their default, no
                                // rating dialog is queued.
                                if (!boosterUsed) {
                                    PlayerPreferences eqPrefs = provider.getAdsPrefs(this);
                                    if (eqPrefs.eqSwitched == null) {
                                        eqPrefs.eqSwitched = AppServiceLocator.getPrefsStore(eqPrefs.context)
                                                .getBoolean(PlayerPreferences.KEY_EQ_SWITCHED, false);
                                    }
                                    Boolean eqSwitched = eqPrefs.eqSwitched;
                                    if (!eqSwitched) {
                                        AppUtils.debug(tag, "ask_rate or rate: not show, booster not used and eq not switched");
                                        break rating;
                                    }
                                }
                                AppUtils.debug(tag, "ask_rate or rate: resumeRating true");
                                AppSettingsProvider holder = RemoteConfig.limitPolicy;
                                // Dialog 8 needs rating enabled, stored stars other than 5, fewer
                                // than 3 opens, and more than 12 hours (43,200,000 ms) since
                                // install. For example, an install 13 hours ago gives 46,800,000
                                // ms, so the dialog is queued.
                                if (holder.getInstance().isRateEnabled() && provider.getAdsPrefs(this).getRateStars() != 5
                                        && provider.getAdsPrefs(this).getOpenCount() < 3) {
                                    long currentTimeMillis = System.currentTimeMillis();
                                    long lastTime = c_2.e;
                                    if (currentTimeMillis > lastTime) {
                                        c_2.e = currentTimeMillis;
                                    } else {
                                        currentTimeMillis = lastTime + 1L;
                                        c_2.e = currentTimeMillis;
                                    }
                                    if (currentTimeMillis - provider.getAdsPrefs(this).getInstallTime() > 43200000L) {
                                        DialogManager.addDialogAction(this, 8, new MainActionHandler(this, 11));
                                        break rating;
                                    }
                                }
                                // Dialog 7 needs rating enabled, stars other than 5, at least 3
                                // opens, and more than 24 hours (86,400,000 ms) since the last
                                // rate prompt. That time defaults to the install time when nothing
                                // is stored.
                                if (!holder.getInstance().isRateEnabled() || provider.getAdsPrefs(this).getRateStars() == 5
                                        || provider.getAdsPrefs(this).getOpenCount() < 3) {
                                    break rating;
                                }
                                long currentTimeMillis = System.currentTimeMillis();
                                long lastTime = c_2.e;
                                if (currentTimeMillis > lastTime) {
                                    c_2.e = currentTimeMillis;
                                } else {
                                    currentTimeMillis = lastTime + 1L;
                                    c_2.e = currentTimeMillis;
                                }
                                PlayerPreferences ratePrefs = provider.getAdsPrefs(this);
                                if (ratePrefs.rateShownTime == null) {
                                    ratePrefs.rateShownTime = AppServiceLocator.getPrefsStore(ratePrefs.context)
                                            .getLong(PlayerPreferences.KEY_RATE_SHOWN_TIME, ratePrefs.getInstallTime());
                                }
                                Long rateShownTime = ratePrefs.rateShownTime;
                                if (currentTimeMillis - rateShownTime > 86400000L) {
                                    DialogManager.addDialogAction(this, 7, new MainActionHandler(this, 12));
                                }
                                break rating;
                            }
                        }
                    }
                    // Reached when any dialog is already showing, so rating waits for a later
                    // return from the background.
                    AppUtils.debug(tag, "ask_rate or rate: dialog showing");
                    break rating;
                }
            }
            if (AppUtils.debugEnabled) {
                Log.d(tag, "ask_rate or rate: not show");
            }
        }

        // The low-memory dialog (5) is queued only when no other dialog is showing. The remote
        // threshold is in megabytes and is scaled by 1000×1000 above API 26 and by 1024×1024
        // otherwise. For example, a threshold of 200 on API 30 is 200,000,000 bytes, so
        // 150,000,000 available queues the dialog.
        if (!DialogManager.isDialogShowing()) {
            EqualizerFragment equalizer = this.findVolumeFragment();
            if (equalizer == null || !equalizer.isDialogShowing()) {
                SettingsFragment fragment = this.findSettingsFragment();
                Dialog dialog;
                if (fragment == null || (dialog = fragment.dialog) == null || !dialog.isShowing()) {
                    long thresholdMb = RemoteConfig.limitPolicy.getInstance().getMemoryRequired();
                    Long available = ContextUtil.getAvailableMemory();
                    if (available != null) {
                        long availableBytes = available;
                        double unit;
                        if (Build.VERSION.SDK_INT > 26) {
                            unit = 1000.0;
                        } else {
                            unit = 1024.0;
                        }
                        if (availableBytes < thresholdMb * unit * unit) {
                            DialogManager.addDialogAction(this, 5, new MainActionHandler(this, 10));
                        }
                    }
                }
            }
        }

        if (this.resumeActionPending) {
            // The deferred flag is cleared before the checks, so a notification request blocked by
            // an open dialog is dropped, not retried on the next resume.
            this.resumeActionPending = false;
            if (!DialogManager.isDialogShowing()) {
                EqualizerFragment equalizer = this.findVolumeFragment();
                if (equalizer == null || !equalizer.isDialogShowing()) {
                    SettingsFragment fragment = this.findSettingsFragment();
                    Dialog dialog;
                    if ((fragment == null || (dialog = fragment.dialog) == null || !dialog.isShowing())
                            && !PermissionHelper.hasNotificationPermission(this)) {
                        PermissionHelper.requestNotificationPermission(4, this);
                    }
                }
            }
        }

        // The skin bubble is checked last, so any dialog queued above makes it return early.
        this.showSkinGuideBubble();
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        String tag = this.logTag;
        if (AppUtils.debugEnabled) {
            Log.d(tag, "onSaveInstanceState: ");
        }
        outState.putFloat("boosterPercent", PlayerPreferences.preferenceManager.getAdsPrefs(this).getVolume());
        outState.putBoolean("actionConsumed", true);
    }

    @Override
    public final void onStart() {
        super.onStart();
        String tag = this.logTag;
        if (AppUtils.debugEnabled) {
            Log.d(tag, "onStart: ");
        }
        ArrayList activities = ForegroundState.locator.getSettingsHolder().activities;
        // The activity on top comes from the end of the tracked list. Coming back from an activity
        // outside this package, or from LoadingActivity, skips the page view.
        if (activities.size() > 1 && ListUtils.first(activities) instanceof MainActivity) {
            Activity topActivity = (Activity) ListUtils.last(activities);
            if (!(topActivity instanceof LoadingActivity)) {
                String className = topActivity.getComponentName().getClassName();
                String packageName = this.getPackageName();
                if (className.startsWith(packageName)) {
                    FrameLayout panel = this.settingFragmentContainer;
                    if (panel != null) {
                        // An open drawer is logged as SideBar. Otherwise pager page 0 is logged as
                        // Equalizer and any other page as Volume.
                        if (this.drawerLayout != null && this.drawerLayout.isDrawerOpen(panel)) {
                            Application app = AppUtils.application;
                            if (app != null) {
                                if (TextUtils.isEmpty("action")) {
                                    AppUtils.logAnalyticsEvent(app, "Screen_PV", (Bundle) null, true);
                                } else {
                                    EventTracker.track("action", "SideBar", app, "Screen_PV", true);
                                }
                            }
                        } else {
                            FixedViewPager viewPager = this.mainViewPager;
                            if (viewPager != null) {
                                if (viewPager.getCurrentItem() == 0) {
                                    Application app = AppUtils.application;
                                    if (app != null) {
                                        if (TextUtils.isEmpty("action")) {
                                            AppUtils.logAnalyticsEvent(app, "Screen_PV", (Bundle) null, true);
                                        } else {
                                            EventTracker.track("action", "Equalizer", app, "Screen_PV", true);
                                        }
                                    }
                                } else {
                                    Application app = AppUtils.application;
                                    if (app != null) {
                                        if (TextUtils.isEmpty("action")) {
                                            AppUtils.logAnalyticsEvent(app, "Screen_PV", (Bundle) null, true);
                                        } else {
                                            EventTracker.track("action", "Volume", app, "Screen_PV", true);
                                        }
                                    }
                                }
                            }
                        }
                    }

                    this.canShowSkinGuide = false;
                }
            }
        }
    }

    @Override
    public final void onStop() {
        super.onStop();
        String tag = this.logTag;
        if (AppUtils.debugEnabled) {
            Log.d(tag, "onStop: ");
        }
        ArrayList activities = ForegroundState.locator.getSettingsHolder().activities;
        if (!activities.isEmpty() && !(ListUtils.last(activities) instanceof MainActivity)) {
            return;
        }
        this.canShowSkinGuide = true;
        this.navigationPending = false;
    }

    /**
     * Does nothing when the current theme name already equals the stored skin name, or when
     * looking them up throws. Otherwise it re-tints every bound view, rebuilds the pager and
     * drawer fragments under the new theme, and moves the booster knob to the stored volume.
     */
    public final void applyTheme() {
        try {
            String themeName = ThemeUtils.getThemeName(this);
            String currentTheme = ThemeManager.sizeSpec.get().getSkinName(this);
            if (Checks.areEqual(themeName, currentTheme)) {
                return;
            }
        } catch (Exception e) {
            e_2.t("resolveError", e);
            return;
        }

        ThemeUtils.applyDefaultTheme(this);
        // Clearing presetValues makes the equalizer data load its presets again for the new skin.
        EqDataManager.prefs.getRemoteConfig(this).presetValues = null;
        AutoHideTextView toastView = this.autoHideTextView;
        if (toastView != null) {
            toastView.setBackgroundResource(app.util3.AppUtils.resolveResourceIdAttr(this, R.attr.toast_layout_bg,
                    R.drawable.shape_bg_b0faff_00f0ff_r10));
            toastView.setTextColor(ColorResolver.getColor(this,
                    app.util3.AppUtils.resolveResourceIdAttr(this, R.attr.toast_tv_color, R.color.black)));
        }

        View root = this.rootLayout;
        if (root != null) {
            ThemeUtils.applyPageBackground(this, root);
        }

        AppCompatImageView settingsButton = this.settingsIcon;
        if (settingsButton != null) {
            int resourceId = app.util3.AppUtils.resolveResourceIdAttr(this, R.attr.main_ic_slider_color, R.color.white);

            // The settings icon takes its tint from main_ic_slider_color, with white as the
            // default.
            ImageTintHelper.setTint(settingsButton, c_2.m(this, resourceId));
        }

        AppCompatImageView skinButton = this.skinIcon;
        if (skinButton != null) {
            int resourceId = app.util3.AppUtils.resolveResourceIdAttr(this, R.attr.main_ic_skin, 2131165585);

            skinButton.setImageResource(resourceId);
        }

        LottieAnimationView border = this.borderAnimation;
        if (border != null) {
            // The animation is canceled before its file and image folder change, and then played
            // again from the start.
            border.cancelAnimation();
            border.setAnimation(app.util3.AppUtils.resolveStringAttr(this, R.attr.main_ic_border_filename, "icon_border.json"));
            border.setImageAssetsFolder(app.util3.AppUtils.resolveStringAttr(this, R.attr.main_ic_border_folder, "images_border"));
            border.playAnimation();
        }

        TabLayout tabs = this.mainTabLayout;
        if (tabs != null) {
            tabs.setTabTextColors(
                    ColorResolver.getColor(this,
                            app.util3.AppUtils.resolveResourceIdAttr(this, R.attr.main_tab_color_unsel, R.color.white)),
                    ColorResolver.getColor(this,
                            app.util3.AppUtils.resolveResourceIdAttr(this, R.attr.main_tab_color_sel, R.color.blue_00efff)));
            tabs.setSelectedTabIndicator(app.util3.AppUtils.resolveResourceIdAttr(this, R.attr.main_tab_idc,
                    R.drawable.tab_layout_idc_shape));
        }

        // Uses the same boolean check as isLightTheme, with the same fallback to false, to choose
        // light or dark system bars for the root layout.
        boolean isLightTheme;
        try {
            TypedValue value = new TypedValue();
            this.getTheme().resolveAttribute(R.attr.theme_light, value, true);
            if (value.type == 18 && value.data != 0) {
                isLightTheme = true;
            } else {
                isLightTheme = false;
            }
        } catch (Exception e) {
            e_2.t("resolveError", e);
            isLightTheme = false;
        }

        this.updateSystemBars(R.id.cl_layout, isLightTheme);
        // The caches are cleared so lookups after the rebuild find the new fragments rather than
        // the detached old ones.
        this.recreatingFragments = true;
        this.settingsFragment = null;
        this.boosterFragment = null;
        this.soundFragment = null;
        this.musicControllerFragment = null;
        TabPagerAdapter tabPagerAdapter = this.pagerAdapter;
        if (tabPagerAdapter != null) {
            // Restored pager fragments are removed in one transaction. executePendingTransactions
            // applies the removal at once, before the adapter is given new fragments. The tag set
            // is then emptied so the same tags are not removed twice.
            LinkedHashSet tags = tabPagerAdapter.restoredTags;
            if (!tags.isEmpty()) {
                FragmentManager fm = tabPagerAdapter.fragmentManager;
                FragmentTransaction transaction = fm.beginTransaction();
                Iterator iterator = tags.iterator();

                while (iterator.hasNext()) {
                    Fragment fragment = fm.findFragmentByTag((String) iterator.next());
                    if (fragment != null) {
                        transaction.remove(fragment);
                    }
                }

                transaction.commitAllowingStateLoss();
                fm.executePendingTransactions();
                tags.clear();
            }

            // The adapter's fragments become a new EqualizerFragment at index 0 and a new
            // VolumeFragment at index 1, and notifyDataSetChanged makes the pager rebuild its
            // pages.
            tabPagerAdapter.fragments = new BaseViewFragment[]{new EqualizerFragment(), new VolumeFragment()};
            tabPagerAdapter.notifyDataSetChanged();
        }

        FragmentManager supportFragmentManager = this.getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = supportFragmentManager.beginTransaction();
        // The settings and music fragments are replaced in their containers in one
        // reordering-allowed transaction. commitAllowingStateLoss lets this run even after state
        // has been saved, for example from onActivityResult.
        fragmentTransaction.setReorderingAllowed(true);
        fragmentTransaction.replace(R.id.setting_fragment, new SettingsFragment(), null);
        fragmentTransaction.replace(R.id.fg_music_player, new MusicControllerFragment(), null);
        fragmentTransaction.commitAllowingStateLoss();
        int columns = app.util3.AppUtils.resolveIntAttr(this, R.attr.main_column_num, 20);

        this.columnCount = columns;
        this.musicFragmentVisible = false;
        this.recreatingFragments = false;
        // If a booster fragment is already attached, its knob is set to the stored volume, passing
        // true to setKnobProgress.
        VolumeFragment volume = this.findBoosterFragment();
        if (volume != null) {
            volume.setKnobProgress(PlayerPreferences.preferenceManager.getAdsPrefs(this).getVolume(), true);
        }
    }

    /**
     * Switches the pager to index without animation, closes the settings drawer, and dismisses the
     * guide view and every dialog this screen knows about. It also sets the navigation flags that
     * make onResume skip rating and turn off the skin guide.
     */
    public final void navigateToPage(int index, ScreenViewAction action) {
        this.keepAliveFlag = true;
        this.navigationPending = true;
        this.canShowSkinGuide = false;
        FixedViewPager pager = this.mainViewPager;
        Integer current;
        if (pager != null) {
            current = pager.getCurrentItem();
        } else {
            current = null;
        }

        // A null current page (no pager) counts as different, but there is then no pager to move.
        if (current == null || current.intValue() != index) {
            FixedViewPager targetPager = this.mainViewPager;
            if (targetPager != null) {
                targetPager.setCurrentItem(index, false);
            }
        }

        FrameLayout panel = this.settingFragmentContainer;
        if (panel != null && this.drawerLayout != null && this.drawerLayout.isDrawerOpen(panel)) {
            this.setSidebarOpen(false);
            // The action runs only when the drawer was open and the pager was already on the
            // target page. After a page change, the caller's delayed task does the follow-up
            // instead.
            if (current != null && current.intValue() == index) {
                action.invoke();
            }
        }

        HighlightGuideView guide = this.guideView;
        if (guide != null) {
            guide.dismissView();
        }

        this.guideView = null;
        EqualizerFragment equalizer = this.findVolumeFragment();
        if (equalizer != null) {
            BaseDialogFragment dialogFrag = equalizer.dialogFragment;
            if (dialogFrag != null) {
                dialogFrag.dismissDialog();
            }
        }

        SettingsFragment settings = this.findSettingsFragment();
        if (settings != null) {
            BaseBottomSheetDialog dialog = settings.dialog;
            if (dialog != null) {
                dialog.dismiss();
            }
        }

        DialogManager.dismissDialog(this.keepDialogs);
    }

    /**
     * Returns the cached EqualizerFragment, despite the method's name, or scans every attached
     * fragment when the cache is empty. If several match, the last one in the manager's list wins.
     * It returns null when none is attached.
     */
    public final EqualizerFragment findVolumeFragment() {
        if (soundFragment == null) {
            FragmentManager fm = this.getSupportFragmentManager();
            Iterator iter = fm.getFragments().iterator();
            while (iter.hasNext()) {
                Object frag = iter.next();
                if (frag instanceof EqualizerFragment) {
                    soundFragment = (EqualizerFragment) frag;
                }
            }
        }
        return soundFragment;
    }

    /**
     * Same cached scan as findVolumeFragment, for the MusicControllerFragment. It returns null
     * when none is attached.
     */
    public final MusicControllerFragment findMusicFragment() {
        if (musicControllerFragment == null) {
            FragmentManager fm = this.getSupportFragmentManager();
            Iterator iter = fm.getFragments().iterator();
            while (iter.hasNext()) {
                Object frag = iter.next();
                if (frag instanceof MusicControllerFragment) {
                    musicControllerFragment = (MusicControllerFragment) frag;
                }
            }
        }
        return musicControllerFragment;
    }

    /**
     * Same cached scan, for the SettingsFragment placed in the drawer. It returns null when none
     * is attached.
     */
    public final SettingsFragment findSettingsFragment() {
        if (settingsFragment == null) {
            FragmentManager fm = this.getSupportFragmentManager();
            Iterator iter = fm.getFragments().iterator();
            while (iter.hasNext()) {
                Object item = iter.next();
                if (item instanceof SettingsFragment) {
                    settingsFragment = (SettingsFragment) item;
                }
            }
        }
        return settingsFragment;
    }

    /**
     * Same cached scan, for the VolumeFragment that holds the booster knob. It returns null when
     * none is attached.
     */
    public final VolumeFragment findBoosterFragment() {
        if (boosterFragment == null) {
            FragmentManager fm = this.getSupportFragmentManager();
            Iterator iter = fm.getFragments().iterator();
            while (iter.hasNext()) {
                Object frag = iter.next();
                if (frag instanceof VolumeFragment) {
                    boosterFragment = (VolumeFragment) frag;
                }
            }
        }
        return boosterFragment;
    }

    /**
     * Matches the intent action against keys from PrefKeys and decodeString. Two actions only
     * switch the pager, to page 0 or 1, and return. The other known actions go through
     * navigateToPage, followed by a delayed UiActionTask. An unmatched or null action does
     * nothing.
     */
    public final void handleIntentAction(Intent intent) {
        if (intent != null) {
            String actionStr = intent.getAction();
            if (actionStr == null) return;

            if (Checks.areEqual(actionStr, PrefKeys.getSixthKey())) {
                this.keepAliveFlag = true;
                FixedViewPager pager = this.mainViewPager;
                if (pager == null || pager.getCurrentItem() != 0) {
                    FixedViewPager p = this.mainViewPager;
                    if (p != null) {
                        p.setCurrentItem(0, false);
                    }
                }
                return;
            } else {
                if (!Checks.areEqual(actionStr, app.util2.AppUtils.decodeString("", "")) &&
                    !Checks.areEqual(actionStr, PrefKeys.getFifthKey())) {
                    if (Checks.areEqual(actionStr, app.util2.AppUtils.decodeString("", ""))) {
                        this.keepAliveFlag = true;
                        FixedViewPager pager = this.mainViewPager;
                        if (pager == null || pager.getCurrentItem() != 1) {
                            FixedViewPager p = this.mainViewPager;
                            if (p != null) {
                                p.setCurrentItem(1, false);
                            }
                        }
                        return;
                    } else {
                        if (!Checks.areEqual(actionStr, PrefKeys.getSecondKey()) &&
                            !Checks.areEqual(actionStr, PrefKeys.getThirdKey()) &&
                            !Checks.areEqual(actionStr, PrefKeys.getFourthKey()) &&
                            !Checks.areEqual(actionStr, app.util2.AppUtils.decodeString("", "")) &&
                            !Checks.areEqual(actionStr, app.util2.AppUtils.decodeString("", "")) &&
                            !Checks.areEqual(actionStr, app.util2.AppUtils.decodeString("", ""))) {
                            return;
                        }
                        // The second, third and fourth keys and three decoded actions lead to page
                        // 1 with the volume screen action.
                        this.navigateToPage(1, ScreenViewAction.VOLUME_SCREEN);
                    }
                } else {
                    // The decoded action and the fifth key lead to page 0 with the equalizer
                    // screen action.
                    this.navigateToPage(0, ScreenViewAction.EQUALIZER_SCREEN);
                }

                // The 500 ms delay lets the page switch and drawer close finish before
                // UiActionTask runs with the original action string.
                this.uiHandler.postDelayed(new UiActionTask(18, this, actionStr), 500L);
            }
        }
    }

    public final void requestAudioPermission() {
        // Makes no request itself. If the session is missing or disabled and d_2.f reports 0 for
        // the audio permission, MainActivityTask 0 is posted to the UI handler. An enabled session
        // returns at once.
        AudioEffectManager session = this.playerSession;
        if (session != null && session.isEnabled()) {
            return;
        }

        if (d_2.f(this, PermissionHelper.audioPermissions[0]) == 0) {
            this.uiHandler.post(new MainActivityTask(this, 0));
        }
    }

    public final void onVisibilityChanged(boolean visible) {
        // Each fragment's visible flag reflects whether it exists and has resumed, and only a
        // resumed fragment is toggled.
        VolumeFragment boost = this.findBoosterFragment();
        if (boost != null && boost.resumed) {
            this.boosterFragmentVisible = true;
            boost.setSpectrumEnabled(visible);
        } else {
            this.boosterFragmentVisible = false;
        }

        MusicControllerFragment music = this.findMusicFragment();
        if (music != null && music.resumed) {
            this.musicFragmentVisible = true;
            music.setControlsEnabled(visible);
        } else {
            this.musicFragmentVisible = false;
        }

        try {
            // While visible and not paused, an enabled session is released and set to null, and
            // then a new one is requested through requestAudioPermission. Exceptions are caught
            // and passed to e_2.t.
            if (visible && !this.isPaused) {
                AudioEffectManager session = this.playerSession;
                if (session != null && session.isEnabled()) {
                    AudioEffectManager current = this.playerSession;
                    if (current != null) {
                        current.release();
                    }
                    this.playerSession = null;
                    this.requestAudioPermission();
                }
            }
        } catch (Exception e) {
            e_2.t("reInit", e);
        }
    }

    public final void checkNotificationPermission() {
        // When the notification player is enabled but d_2.f does not report 0 for the audio
        // permission, dialog 6 is queued first. The notification permission is only handled
        // otherwise.
        if (PlayerPreferences.preferenceManager.getAdsPrefs(this).isNotificationPlayerEnabled()
                && d_2.f(this, PermissionHelper.audioPermissions[0]) != 0) {
            DialogManager.addDialogAction(this, 6, new MainActionHandler(this, 6));
        } else if (!PermissionHelper.hasNotificationPermission(this)) {
            // A comparison result of 0 or more means the lifecycle is at RESUMED. Before that, the
            // request is deferred to onResume through resumeActionPending.
            if (this.getLifecycle().getCurrentState().compareTo(Lifecycle.State.RESUMED) >= 0) {
                PermissionHelper.requestNotificationPermission(4, this);
            } else {
                this.resumeActionPending = true;
            }
        }
    }

    public final void showSkinGuideBubble() {
        // The bubble dialog (4) is queued only when the drawer is closed, no dialog is showing,
        // the stored bubble flag is true (the default), and canShowSkinGuide is set. Every blocked
        // case returns without queuing anything.
        FrameLayout panel = this.settingFragmentContainer;
        if (panel == null || this.drawerLayout == null || !this.drawerLayout.isDrawerOpen(panel)) {
            if (!DialogManager.isDialogShowing()) {
                EqualizerFragment equalizer = this.findVolumeFragment();
                if (equalizer == null || !equalizer.isDialogShowing()) {
                    SettingsFragment fragment = this.findSettingsFragment();
                    if (fragment != null) {
                        Dialog dialog = fragment.dialog;
                        if (dialog != null && dialog.isShowing()) {
                            return;
                        }
                    }
                    PlayerPreferences prefs = PlayerPreferences.preferenceManager.getAdsPrefs(this);
                    // The flag is read from the store once and then cached on the prefs object. A
                    // missing value counts as true.
                    if (prefs.skinBubbleEnabled == null) {
                        prefs.skinBubbleEnabled = AppServiceLocator.getPrefsStore(prefs.context)
                                .getBoolean(PlayerPreferences.KEY_SKIN_BUBBLE, true);
                    }
                    Boolean skinBubble = prefs.skinBubbleEnabled;
                    boolean bubbleEnabled = skinBubble;
                    String tag = this.logTag;
                    if (!bubbleEnabled) {
                        DebugConfigStore.prefStore.getAnalyticsTracker(this);
                        if (AppUtils.debugEnabled) {
                            Log.d(tag, "showSkinGuide:----resumeShowBubble showed false");
                        }
                        return;
                    }
                    if (!this.canShowSkinGuide) {
                        if (AppUtils.debugEnabled) {
                            Log.d(tag, "showSkinGuide:----resumeShowBubble canShowSkinGuide false");
                        }
                        return;
                    }
                    DialogManager.addDialogAction(this, 4, new MainActionHandler(this, 13));
                }
            }
        }
    }
}
