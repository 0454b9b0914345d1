/*
 * Creates app-wide singletons on first use, each kept in the target class's own static instance
 * field, and opens a few screens. Each getter reads that field without a lock and, only if it is
 * null, takes a lock on this provider and reads it again before constructing and publishing a new
 * object. kind is read only by start; the getters ignore it. The static helpers show the crash
 * notice, the language page and the keep-alive dialog, and screen launches go through
 * startActivity, which adds FLAG_ACTIVITY_NEW_TASK when the context is not an Activity.
 */
package settings;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import ads.MainBannerAd;
import ads.MainNativeBannerAd;
import ads.SplashFullAd;
import app.ad.openad.OpenAdManager;
import app.config.PrefKeys;
import app.config.RemoteConfig;
import app.dialog.KeepAliveDialog;
import app.equalizer.ui.EqualizerEffect;
import app.settings.SettingsStore;
import app.settings.sidebar.DialogDismissHandler;
import app.theme2.ThemeManager;
import app.ui.support.AppServiceLocator;
import app.util.LocaleFocusHelper;
import app.util2.AppUtils;

import equalizer.bassbooster.volumebooster.soundeffect.R;
import equalizer.bassbooster.volumebooster.soundeffect.border.MellaBexActivity;
import equalizer.bassbooster.volumebooster.soundeffect.splash.SplashCrashHandleActivity;
import equalizer.bassbooster.volumebooster.soundeffect.splash.lan.SplashLanActivity;
import equalizer.bassbooster.volumebooster.soundeffect.util.debug.DebugAppConfigActivity;
import equalizer.bassbooster.volumebooster.soundeffect.util.debug.DebugRemoteConfigActivity;

/**
 * Companion shared by several classes; kind says whose: 0 MainBannerAd, 1 MainNativeBannerAd,
 * 2 SplashFullAd, 4 OpenAdManager, 6 MellaBexActivity, 8 SettingsStore, 10 RemoteConfig,
 * 11 NotificationService, 17 EqualizerEffect, 22 ThemeManager, 25 DebugAppConfigActivity,
 * 26 DebugRemoteConfigActivity, 27 BoosterWidgetProvider. Singletons are created on first use.
 */
public final class AppSettingsProvider {
    public final int kind;

    /**
     * The second argument is not stored or read.
     */
    public AppSettingsProvider(int kind, int unused) {
        this.kind = kind;
    }

    /**
     * The first read skips the lock once a banner exists; the read inside the lock lets a thread
     * that waited there take the banner another thread just made instead of building a second one.
     */
    public MainBannerAd getMainBanner() {
        MainBannerAd banner = MainBannerAd.instance;
        if (banner == null) {
            synchronized (this) {
                banner = MainBannerAd.instance;
                if (banner == null) {
                    banner = new MainBannerAd();
                    MainBannerAd.instance = banner;
                }
            }
        }
        return banner;
    }

    public MainNativeBannerAd getMainNativeBanner() {
        MainNativeBannerAd banner = MainNativeBannerAd.instance;
        if (banner == null) {
            synchronized (this) {
                banner = MainNativeBannerAd.instance;
                if (banner == null) {
                    // The native banner is built with the layout it inflates for its ad view.
                    banner = new MainNativeBannerAd(R.layout.ad_native_main_native);
                    MainNativeBannerAd.instance = banner;
                }
            }
        }
        return banner;
    }

    public SplashFullAd getFullAd() {
        SplashFullAd fullAd = SplashFullAd.instance;
        if (fullAd == null) {
            synchronized (this) {
                fullAd = SplashFullAd.instance;
                if (fullAd == null) {
                    fullAd = new SplashFullAd();
                    SplashFullAd.instance = fullAd;
                }
            }
        }
        return fullAd;
    }

    /**
     * context matters only on the call that creates the manager; later calls return the existing
     * one whatever context they pass.
     */
    public OpenAdManager getAdManager(Context context) {
        OpenAdManager manager = OpenAdManager.instance;
        if (manager == null) {
            synchronized (this) {
                manager = OpenAdManager.instance;
                if (manager == null) {
                    // The manager gets the application context rather than the caller's, since it
                    // lives in a static field beyond any one screen.
                    manager = new OpenAdManager(context.getApplicationContext());
                    OpenAdManager.instance = manager;
                }
            }
        }
        return manager;
    }

    public SettingsStore getSettings(Context context) {
        SettingsStore settings = SettingsStore.instance;
        if (settings == null) {
            synchronized (this) {
                settings = SettingsStore.instance;
                if (settings == null) {
                    // As with the ad manager, the store keeps the application context and ignores
                    // context once created.
                    settings = new SettingsStore(context.getApplicationContext());
                    SettingsStore.instance = settings;
                }
            }
        }
        return settings;
    }

    public RemoteConfig getInstance() {
        RemoteConfig config = RemoteConfig.instance;
        if (config == null) {
            synchronized (this) {
                config = RemoteConfig.instance;
                if (config == null) {
                    config = new RemoteConfig();
                    RemoteConfig.instance = config;
                }
            }
        }
        return config;
    }

    /**
     * The remote limits (open-ad load time, rate row) are read from the remote config.
     */
    public RemoteConfig getPolicy() {
        // Returns the very object getInstance returns, so both share RemoteConfig.instance.
        return getInstance();
    }

    public AdShowLimiter getLimiter() {
        AdShowLimiter limiter = AdShowLimiter.instance;
        if (limiter == null) {
            synchronized (this) {
                limiter = AdShowLimiter.instance;
                if (limiter == null) {
                    limiter = new AdShowLimiter();
                    AdShowLimiter.instance = limiter;
                }
            }
        }
        return limiter;
    }

    public LocaleFocusHelper create() {
        // The static field holds an EqualizerEffect, and callers receive it as a
        // LocaleFocusHelper.
        LocaleFocusHelper effect = EqualizerEffect.instance;
        if (effect == null) {
            synchronized (this) {
                effect = EqualizerEffect.instance;
                if (effect == null) {
                    effect = new EqualizerEffect();
                    EqualizerEffect.instance = effect;
                }
            }
        }
        return effect;
    }

    public ThemeManager get() {
        ThemeManager manager = ThemeManager.instance;
        if (manager == null) {
            synchronized (this) {
                manager = ThemeManager.instance;
                if (manager == null) {
                    manager = new ThemeManager();
                    ThemeManager.instance = manager;
                }
            }
        }
        return manager;
    }

    /**
     * Opens the screen this companion belongs to.
     */
    public void start(Context context) {
        Class screen;
        // Only kinds 6 and 25 have screens of their own; any other kind falls to the default.
        // Example: kind 26 opens DebugRemoteConfigActivity, and so would kind 0.
        switch (kind) {
            case 6:
                screen = MellaBexActivity.class;
                break;
            case 25:
                screen = DebugAppConfigActivity.class;
                break;
            default:
                screen = DebugRemoteConfigActivity.class;
                break;
        }
        startActivity(context, new Intent(context, screen));
    }

    /**
     * Notification and widget buttons: the action goes to WakeActivity.
     */
    public PendingIntent createPendingIntent(Context context, String action) {
        return AppServiceLocator.createWakePendingIntent(context, action);
    }

    /**
     * Shows the "program damaged" notice, used when the app cannot start normally.
     */
    public static void handleLoadFailure(Activity activity) {
        // The activity is itself the context, so the intent needs no new-task flag.
        activity.startActivity(new Intent(activity, SplashCrashHandleActivity.class));
    }

    public static void openLanguagePage(Context context, boolean isNewUser, boolean fromSettings) {
        Intent intent = new Intent(context, SplashLanActivity.class);
        // isNewUser goes under a decoded key and fromSettings under PrefKeys.getFirstKey(); both
        // are boolean extras.
        intent.putExtra(AppUtils.decodeString("", ""), isNewUser);
        intent.putExtra(PrefKeys.getFirstKey(), fromSettings);
        startActivity(context, intent);
    }

    public static KeepAliveDialog createKeepAliveDialog(Activity activity, boolean isProtectMode,
                                                        app.dialog.KeepAliveTarget target,
                                                        DialogDismissHandler dismissHandler) {
        KeepAliveDialog dialog = new KeepAliveDialog(activity, isProtectMode, target, dismissHandler);
        // initSheet runs before the dialog is returned, so callers do not call it themselves.
        dialog.initSheet();
        return dialog;
    }

    public static void startActivity(Context context, Intent intent) {
        // A context that is not an Activity has no task for the new screen to join, so
        // FLAG_ACTIVITY_NEW_TASK is needed; from an Activity the intent is left unchanged and the
        // screen opens in that activity's task.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
