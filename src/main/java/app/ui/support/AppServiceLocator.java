/*
 * Gathers app-wide helpers in one class: static methods that build and show dialogs, start the
 * guide screens and wire activity lifecycle dispatch, plus getters that lazily create singletons
 * and keep them in the static instance fields of other classes. Every getter uses the same
 * double-checked pattern, locking on this locator, and only the first caller's context or
 * application is used to build its object. Preference stores are cached by file name, and other
 * code reaches them through locator references kept by PreferenceStore and PlayerPreferences. The
 * class also implements several library callback interfaces, mostly as no-ops; the working members
 * encode ByteBuffers to files, open and close file descriptors for a FileLoader, create open
 * helpers and pooled resources, adjust card padding, and write view flags through reflection.
 */
package app.ui.support;

import android.app.Activity;
import android.app.Application;
import android.app.FragmentManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.support.v4.media.l_2;
import android.text.Spannable;
import android.text.method.KeyListener;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.ReportFragment;

import app.action.LoudnessController;
import ads.BannerRotator;
import ads.PreInstallMainNativeAd;
import ads.VideoAd;
import blur.BlurEngine;
import app.bridge.FlutterAnalytics;
import com.bumptech.glide.util.ByteBufferUtil;
import com.bumptech.glide.load.engine.cache.DiskCache;
import app.callbacks.DebugConfigStore;
import card.CardPaddings;
import card.RoundedCardDrawable;
import app.collections.Checks;
import config.PlayerMode;
import app.config.PlayerPreferences;
import app.config.PrefKeys;
import app.config.RemoteConfig;
import app.dialog.DialogCallback;
import app.dialog.MicPermissionDialog;
import app.dialog.RenameDialog;
import app.util.LocaleFocusHelper;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.Encoder;
import engine.PooledResource;
import app.equalizer.ui.DynamicsEqualizer;
import app.equalizer.ui.EqDataManager;
import app.floatwindow.FloatWindowManager;
import framework.FrameworkOpenHelper;
import kotlin.jvm.functions.Function1;
import app.files.SynchronizedLazy;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.FileLoader;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import tracking.EventTracker;
import androidx.appcompat.view.menu.MenuPresenter;
import androidx.appcompat.view.menu.MenuBuilder;
import messaging.MessageTarget;
import app.equalizer.model.EqualizerModel;
import app.ad.openad.AdCallbackDispatcher;
import app.playerdialog.AllowPermissionDialog;
import app.playerdialog.DialogOptions;
import app.playerdialog.ListItemCallback;
import app.playerdialog.MusicSelectDialog;
import com.bumptech.glide.util.pool.FactoryPools;
import app.permission.PreferenceStore;
import referrer.ReferrerStore;
import app.settings.sidebar.DialogDismissHandler;
import sqlite.OpenHelper;
import sqlite.OpenHelperConfig;
import sqlite.OpenHelperFactory;
import app.util2.AppUtils;
import app.ads.wrapper.AdHolder;

import equalizer.bassbooster.volumebooster.soundeffect.R;
import equalizer.bassbooster.volumebooster.soundeffect.splash.guide.PreInstallGuideActivity;
import equalizer.bassbooster.volumebooster.soundeffect.splash.guide.SplashPrivacyActivity;
import equalizer.bassbooster.volumebooster.soundeffect.widget.WakeActivity;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

/**
 * Shared holder of lazily created singletons, dialog factories and no-op callback implementations.
 */
public class AppServiceLocator implements MenuPresenter.Callback, MessageTarget, OpenHelperFactory, FactoryPools.Factory, DiskCache, ModelLoaderFactory, Encoder, FileLoader.FileOpener, BlurEngine {
    /**
     * Set true after the first lookup attempt whether or not it succeeded, so the reflective
     * lookup is not repeated after a failure.
     */
    public static boolean viewFlagsFetched;
    /**
     * Holds the accessible mViewFlags field once found; it stays null if the lookup failed, and
     * then setViewFlags does nothing.
     */
    public static Field viewFlagsField;
    public static final AppServiceLocator instance = new AppServiceLocator();

    /**
     * Creates the permission dialog and shows it.
     */
    public static AllowPermissionDialog showActivityDialog(Activity act,
                                                           DialogOptions builder,
                                                           DialogDismissHandler dismissListener) {
        // Only act and dismissListener are checked; a null builder goes straight to the dialog
        // constructor.
        Checks.checkParameter(act, "act");
        Checks.checkParameter(dismissListener, "dismissListener");
        AllowPermissionDialog dialog = new AllowPermissionDialog(act, builder, dismissListener);
        // The dialog is shown before it is returned, so the caller gets a dialog that is already
        // on screen.
        dialog.display();
        return dialog;
    }

    /**
     * Creates the list dialog and shows it.
     */
    public static MusicSelectDialog showListDialog(FragmentActivity activity,
                                                   List items,
                                                   ListItemCallback listener,
                                                   DialogDismissHandler dismissListener) {
        // Only the list and dismissListener are checked here; activity and listener are passed
        // through unchecked.
        Checks.checkParameter(items, "list");
        Checks.checkParameter(dismissListener, "dismissListener");
        MusicSelectDialog dialog = new MusicSelectDialog(activity, items, listener, dismissListener);
        dialog.display();
        return dialog;
    }

    /**
     * Creates the microphone permission dialog and shows it.
     */
    public static MicPermissionDialog showPopupDialog(Activity act,
                                                      Function1 dialogResult,
                                                      DialogDismissHandler dismissListener) {
        Checks.checkParameter(act, "act");
        Checks.checkParameter(dismissListener, "dismissListener");
        MicPermissionDialog dialog = new MicPermissionDialog(act, dialogResult, dismissListener);
        dialog.display();
        return dialog;
    }

    /**
     * Returns the preference store of the app's own prefs file.
     */
    public static PreferenceStore getPrefsStore(Context context) {
        // Goes through getSharedPrefsStore on the shared locator, so repeated calls get the same
        // cached store instead of building a new one.
        return PreferenceStore.defaultStore.getSharedPrefsStore(context, AppUtils.decodeString("", ""));
    }

    /**
     * Returns the preference store of the given prefs file.
     */
    public static PreferenceStore getPrefsStore(Context context, String prefFileName) {
        return PreferenceStore.defaultStore.getSharedPrefsStore(context, prefFileName);
    }

    /**
     * Builds the rename dialog seeded with the provided list of existing names.
     * An empty name is replaced by the next numbered default name that is not taken yet.
     */
    public static RenameDialog buildRenameDialog(FragmentActivity activity,
                                                 ArrayList items,
                                                 String currentName,
                                                 boolean isCustom,
                                                 DialogCallback listener) {
        // currentName must be non-null; an empty string is what triggers the numbered default name
        // below.
        Checks.checkParameter(currentName, "message");
        RenameDialog dialog = new RenameDialog();
        // Custom mode uses the confirm title string for the confirm button and rename mode uses
        // the rename string.
        int confirmTextRes = isCustom ? R.string.confirm_title_2 : R.string.eg_rename;
        // Each item is cast to EqualizerModel, so a list holding any other type throws
        // ClassCastException; the collected names are used to detect default-name collisions.
        for (Object item : items) {
            dialog.pendingItems.add(((EqualizerModel) item).name);
        }
        if (currentName.length() == 0) {
            AppServiceLocator locator = PlayerPreferences.preferenceManager;
            PlayerPreferences ads = locator.getAdsPrefs(activity);
            int presetType = locator.getAdsPrefs(activity).getAudioFocusMode();
            // The counter is loaded from preferences only while PlayerPreferences has no cached
            // value; the key joins pi_eq_rename_c with the current mode, so mode 1 reads
            // pi_eq_rename_c1.
            if (ads.presetIndex == null) {
                AppServiceLocator prefsLocator = PreferenceStore.defaultStore;
                ads.presetIndex = getPrefsStore(ads.context).getInt(0, "pi_eq_rename_c" + presetType);
            }
            Integer storedValue = ads.presetIndex;
            // After the load the counter must be non-null; it is copied to the dialog so the
            // search below does not touch the cached value.
            Checks.checkNotNull(storedValue);
            dialog.selectedIndex = storedValue;
            // The index is incremented before the first format, so the stored value counts as
            // already used; with a stored 2 and the name for 3 already taken, the loop formats 3,
            // then 4, and stops at the first free name.
            do {
                dialog.selectedIndex++;
                String customName = activity.getString(2131820594, String.valueOf(dialog.selectedIndex));
                Checks.checkValue(customName, "activity.getString(R.str…oster2_cusom_x, \"$index\")");
                dialog.title = customName;
            } while (dialog.pendingItems.contains(dialog.title));
            // The free default name replaces the empty input; the incremented index stays on the
            // dialog and is not written back here.
            currentName = dialog.title;
        }
        dialog.currentName = currentName;
        dialog.confirmTextRes = confirmTextRes;
        dialog.callback = listener;
        return dialog;
    }

    /**
     * Returns the lazily created VideoAd singleton.
     */
    public VideoAd getAdManager() {
        // Reads the singleton without locking first; only when it is null does it lock and read
        // again, so two threads racing on first use cannot both construct an ad.
        VideoAd adentry = VideoAd.instance;
        if (adentry == null) {
            synchronized (this) {
                adentry = VideoAd.instance;
                if (adentry == null) {
                    adentry = new VideoAd();
                    // Both collaborators receive the new ad and are attached before it is stored
                    // as the singleton.
                    adentry.callbackDispatcher = new AdCallbackDispatcher(adentry,7);
                    adentry.adHolder = new AdHolder(adentry);
                    VideoAd.instance = adentry;
                }
            }
        }
        return adentry;
    }

    /**
     * Returns the lazily created ForegroundState singleton.
     */
    public ForegroundState getSettingsHolder() {
        // Same double-checked creation as getAdManager, locking on this locator.
        ForegroundState settingsstore = ForegroundState.instance;
        if (settingsstore == null) synchronized (this){
            settingsstore = ForegroundState.instance;
            if (settingsstore == null){
                settingsstore = new ForegroundState();
                ForegroundState.instance=settingsstore;
            }
        }
        return settingsstore;
    }

    /**
     * Returns the cached preference store for the requested prefs file.
     */
    public PreferenceStore getSharedPrefsStore(Context context, String prefFileName) {
        // Both arguments are checked before the cache is consulted, even when the store is already
        // cached.
        Checks.checkParameter(context, "context");
        Checks.checkParameter(prefFileName, "prefFileName");
        // The cache is keyed by file name only, so a later call with another context gets the
        // store built for the first one.
        PreferenceStore prefs = (PreferenceStore) PreferenceStore.cache.get(prefFileName);
        if (prefs == null) {
            synchronized (this) {
                prefs = (PreferenceStore) PreferenceStore.cache.get(prefFileName);
                if (prefs == null) {
                    // The application context is used, so the cached store does not keep the
                    // caller's activity alive.
                    Context appContext = context.getApplicationContext();
                    Checks.checkValue(appContext, "context.applicationContext");
                    prefs = new PreferenceStore();
                    SharedPreferences sharedPreferences = appContext.getSharedPreferences(prefFileName, Context.MODE_PRIVATE);
                    Checks.checkValue(sharedPreferences, "context.getSharedPrefere…me, Context.MODE_PRIVATE)");
                    prefs.prefs = sharedPreferences;
                    // Cached under the lock, so each file name gets one store even when first
                    // requested from two threads at once.
                    PreferenceStore.cache.put(prefFileName, prefs);
                }
            }
        }
        return prefs;
    }

    /**
     * Returns the lazily created FloatWindowManager singleton.
     */
    public FloatWindowManager getAppHelper(Application application) {
        // The application is only used when the manager is first created; later calls return the
        // existing manager and ignore it.
        Checks.checkParameter(application, "application");
        FloatWindowManager appHelper = FloatWindowManager.instance;
        if (appHelper == null) {
            synchronized (this) {
                appHelper = FloatWindowManager.instance;
                if (appHelper == null) {
                    appHelper = new FloatWindowManager(application);
                    FloatWindowManager.instance = appHelper;
                }
            }
        }
        return appHelper;
    }

    /**
     * Returns the lazily created DynamicsEqualizer singleton.
     */
    public LocaleFocusHelper getPremiumManager() {
        // Creates a DynamicsEqualizer but hands it out as a LocaleFocusHelper.
        LocaleFocusHelper premiumManager = DynamicsEqualizer.instance;
        if (premiumManager == null) {
            synchronized (this) {
                premiumManager = DynamicsEqualizer.instance;
                if (premiumManager == null) {
                    premiumManager = new DynamicsEqualizer();
                    DynamicsEqualizer.instance = premiumManager;
                }
            }
        }
        return premiumManager;
    }

    /**
     * Returns the key listener unchanged.
     */
    public KeyListener wrapKeyListener(KeyListener origin) {
        // Identity hook: no wrapping is applied, so the editor keeps the original listener.
        return origin;
    }

    /**
     * Whether the app's debug mode (its debug logging) is on; the settings version row toggles it.
     */
    public boolean isEnabled() {
        // Backed by a static flag in app.support.AppUtils, so every locator instance reads and
        // writes the same value.
        return app.support.AppUtils.debugEnabled;
    }

    public void setEnabled(boolean enabled) {
        app.support.AppUtils.debugEnabled = enabled;
    }

    /**
     * The remote feature switches.
     */
    public RemoteConfig getFeatures() {
        // Delegates to the limitPolicy holder, so callers always get whatever instance it returns.
        return RemoteConfig.limitPolicy.getInstance();
    }

    /**
     * Reports that nothing was initialized here.
     */
    public boolean initialize() {
        return false;
    }

    /**
     * Always reports the spannable as lacking the feature.
     */
    public boolean hasSpannableFeature(Spannable spannable) {
        return false;
    }

    /**
     * Starts the guide unless the stored guide step has already reached the completed step.
     */
    public boolean checkAndShowGuide(Context context) {
        Checks.checkParameter(context, "context");
        // Compares the stored mode with the ordinal of PlayerMode.COMPLETED; any value at or past
        // it returns false without starting anything.
        if (PlayerPreferences.preferenceManager.getAdsPrefs(context).getPlayerMode() >= PlayerMode.COMPLETED.ordinal()) {
            return false;
        }
        // Mask 6 has bits 2 and 4 set, so startGuideActivity forces both flags to false whatever
        // is passed.
        startGuideActivity(this, context, false, false, 6);
        return true;
    }

    /**
     * Returns the input connection unchanged.
     */
    public InputConnection wrapInputConnection(InputConnection ic, EditorInfo editorInfo) {
        return ic;
    }

    /**
     * Focus changes are ignored by this implementation.
     */
    public void onFocusChanged(boolean hasFocus) {
    }

    public void onFocusChanged2(boolean hasFocus) {
    }

    /**
     * Applies the value to the card background and updates the card's shadow padding.
     */
    public void applyCardCornerRadius(l_2 delegate, float cornerRadius) {
        // Takes the rounded drawable and the card from the delegate to sync the drawable with the
        // card's current settings.
        RoundedCardDrawable roundRectDrawable = (RoundedCardDrawable) delegate.b;
        boolean useCompatPadding = ((CardView) delegate.c).getUseCompatPadding();
        boolean preventCornerOverlap = ((CardView) delegate.c).getPreventCornerOverlap();
        // The drawable is touched only when the radius or either padding flag differs, so a
        // repeated call with the same values skips the bounds update and redraw.
        if (cornerRadius != roundRectDrawable.radius || roundRectDrawable.useCompatPadding != useCompatPadding || roundRectDrawable.preventCornerOverlap != preventCornerOverlap) {
            roundRectDrawable.radius = cornerRadius;
            roundRectDrawable.useCompatPadding = useCompatPadding;
            roundRectDrawable.preventCornerOverlap = preventCornerOverlap;
            // Recomputes the drawable bounds for the new radius and flags, then requests a redraw.
            roundRectDrawable.updateBounds(null);
            roundRectDrawable.invalidateSelf();
        }
        // Without compat padding all four paddings are zero; with it they come from the drawable's
        // radius and elevation.
        if (!((CardView) delegate.c).getUseCompatPadding()) {
            delegate.X(0, 0, 0, 0);
        } else {
            RoundedCardDrawable drawable = (RoundedCardDrawable) delegate.b;
            float radius = drawable.radius;
            float elevation = drawable.elevation;
            boolean addPaddingForCorners = ((CardView) delegate.c).getPreventCornerOverlap();
            // Math.ceil rounds up, so a computed padding of 3.2 becomes 4 and the integer padding
            // is never smaller than the computed one.
            int hPadding = (int) Math.ceil(CardPaddings.horizontalPadding(radius, elevation, addPaddingForCorners));
            int vPadding = (int) Math.ceil(CardPaddings.verticalPadding(radius, elevation, addPaddingForCorners));
            // Horizontal padding goes to left and right and vertical padding to top and bottom.
            delegate.X(hPadding, vPadding, hPadding, vPadding);
        }
    }

    /**
     * Retry counts, visibility changes and state clears are ignored.
     */
    public void onRetryCount(int count) {
    }

    public void onVisibilityChanged(boolean visible) {
    }

    public void onClearState() {
    }

    /**
     * Returns the lazily created PreInstallMainNativeAd singleton.
     */
    public PreInstallMainNativeAd getLocaleHelper() {
        // Same double-checked creation, storing the ad in PreInstallMainNativeAd.instance.
        PreInstallMainNativeAd localeHelper = PreInstallMainNativeAd.instance;
        if (localeHelper == null) {
            synchronized (this) {
                localeHelper = PreInstallMainNativeAd.instance;
                if (localeHelper == null) {
                    localeHelper = new PreInstallMainNativeAd();
                    PreInstallMainNativeAd.instance = localeHelper;
                }
            }
        }
        return localeHelper;
    }

    /**
     * Returns the lazily created LoudnessController singleton.
     */
    public LoudnessController getBillingHelper() {
        // Same double-checked creation, storing the controller in LoudnessController.instance.
        LoudnessController billingHelper = LoudnessController.instance;
        if (billingHelper == null) {
            synchronized (this) {
                billingHelper = LoudnessController.instance;
                if (billingHelper == null) {
                    billingHelper = new LoudnessController();
                    LoudnessController.instance = billingHelper;
                }
            }
        }
        return billingHelper;
    }

    /**
     * Returns the lazy singleton preference manager, creating it on first use.
     */
    public PlayerPreferences getAdsPrefs(Context context) {
        // The context is only used on first creation, and then only its application context, so
        // later calls ignore their context.
        Checks.checkParameter(context, "context");
        PlayerPreferences instance = PlayerPreferences.instance;
        if (instance == null) {
            synchronized (this) {
                instance = PlayerPreferences.instance;
                if (instance == null) {
                    Context appContext = context.getApplicationContext();
                    Checks.checkValue(appContext, AppUtils.decodeString("", ""));
                    instance = new PlayerPreferences(appContext);
                    PlayerPreferences.instance = instance;
                }
            }
        }
        return instance;
    }

    /**
     * Returns the lazily created BannerRotator singleton.
     */
    public BannerRotator getNetworkMonitor() {
        // Same double-checked creation, storing the rotator in BannerRotator.instance.
        BannerRotator monitor = BannerRotator.instance;
        if (monitor == null) {
            synchronized (this) {
                monitor = BannerRotator.instance;
                if (monitor == null) {
                    monitor = new BannerRotator();
                    BannerRotator.instance = monitor;
                }
            }
        }
        return monitor;
    }

    /**
     * Builds the DebugConfigStore from the application context on first use; later calls return it
     * and ignore their context.
     */
    public DebugConfigStore getAnalyticsTracker(Context context) {
        Checks.checkParameter(context, "context");
        DebugConfigStore analyticsTracker = DebugConfigStore.instance;
        if (analyticsTracker == null) {
            synchronized (this) {
                analyticsTracker = DebugConfigStore.instance;
                if (analyticsTracker == null) {
                    Context appContext = context.getApplicationContext();
                    Checks.checkValue(appContext, "context.applicationContext");
                    analyticsTracker = new DebugConfigStore(appContext);
                    DebugConfigStore.instance = analyticsTracker;
                }
            }
        }
        return analyticsTracker;
    }

    /**
     * Builds the EqDataManager once and loads its data from the given context before publishing
     * it.
     */
    public EqDataManager getRemoteConfig(Context context) {
        Checks.checkParameter(context, "context");
        EqDataManager remoteConfig = EqDataManager.instance;
        if (remoteConfig == null) {
            synchronized (this) {
                remoteConfig = EqDataManager.instance;
                if (remoteConfig == null) {
                    remoteConfig = new EqDataManager();
                    // initData runs before the instance is stored, so if it throws the singleton
                    // stays null and the next call tries again.
                    remoteConfig.initData(context);
                    EqDataManager.instance = remoteConfig;
                }
            }
        }
        return remoteConfig;
    }

    /**
     * Returns the guide's native banner layout, chosen by a stored user property.
     */
    public static int getGuideLayoutId(Context context) {
        Checks.checkParameter(context, "context");
        // Called to make sure the DebugConfigStore singleton exists; the returned object is not
        // used.
        DebugConfigStore.prefStore.getAnalyticsTracker(context);
        FlutterAnalytics firebaseHelper = FlutterAnalytics.INSTANCE;
        // Calling getClass fails with NullPointerException if the analytics INSTANCE is null,
        // before the user properties are read.
        firebaseHelper.getClass();
        String remoteInstallSource = (String) FlutterAnalytics.userProperties.get(AppUtils.decodeString("", ""));
        // A stored property that differs from the compared string selects the first guide layout,
        // and an equal one selects the second.
        boolean notOrganic = !Checks.areEqual(AppUtils.decodeString("", ""), remoteInstallSource);
        // Logs the decision before the layout is picked.
        EventTracker.log("isAdjustAd: ", notOrganic);
        if (notOrganic) {
            return R.layout.ad_native_banner_guide1;
        } else {
            return R.layout.ad_native_banner_guide2;
        }
    }

    /**
     * Builds an immutable pending intent that opens WakeActivity with the given action.
     */
    public static PendingIntent createWakePendingIntent(Context context, String action) {
        Checks.checkParameter(context, "context");
        // The action is the only variable part of the intent, so callers tell their pending
        // intents apart by action.
        Intent serviceIntent = new Intent(context, WakeActivity.class);
        serviceIntent.setAction(action);
        // Request code 0 is fixed, so intents with equal actions map to the same pending intent;
        // FLAG_IMMUTABLE keeps later senders from changing the intent.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, serviceIntent, PendingIntent.FLAG_IMMUTABLE);
        Checks.checkValue(pendingIntent, "getActivity(context, 0, …ingIntent.FLAG_IMMUTABLE)");
        return pendingIntent;
    }

    /**
     * Registers the lifecycle callbacks and adds the report fragment to the activity once.
     */
    public static void registerLifecycleDispatcher(Activity activity) {
        Checks.checkParameter(activity, "activity");
        // On API 29 and later, activity lifecycle callbacks are registered as well; the report
        // fragment below is added on every version.
        if (Build.VERSION.SDK_INT >= 29) {
            ReportFragment.LifecycleCallbacks.Companion.getClass();
            ReportFragment.LifecycleCallbacks callbacks = new ReportFragment.LifecycleCallbacks();
            activity.registerActivityLifecycleCallbacks(callbacks);
        }
        FragmentManager fragmentManager = activity.getFragmentManager();
        // The tag lookup keeps one report fragment per activity when this runs more than once.
        if (fragmentManager.findFragmentByTag("androidx.lifecycle.LifecycleDispatcher.report_fragment_tag") == null) {
            ReportFragment reportFragment = new ReportFragment();
            fragmentManager.beginTransaction().add(reportFragment, "androidx.lifecycle.LifecycleDispatcher.report_fragment_tag").commit();
            // Runs the commit at once, so the fragment is attached now and a second call finds it
            // by tag.
            fragmentManager.executePendingTransactions();
        }
    }

    /**
     * Starts the pre-install guide or the privacy splash, passing both flags as extras.
     * Bits 2 and 4 of the mask reset the matching flag to false.
     */
    public static void startGuideActivity(AppServiceLocator self,
                                          Context context,
                                          boolean isNeedGuide,
                                          boolean isNeedAllow,
                                          int defaultFlags) {
        // Bits 2 and 4 of the mask override the flags; with mask 6 both become false, and with
        // mask 1 both keep their passed values.
        if ((defaultFlags & 2) != 0) isNeedGuide = false;
        if ((defaultFlags & 4) != 0) isNeedAllow = false;
        Checks.checkParameter(context, "context");
        // Makes sure the DebugConfigStore singleton exists before the install type is read; the
        // result is not used.
        DebugConfigStore.prefStore.getAnalyticsTracker(context);
        SynchronizedLazy referrerLazy = ReferrerStore.lazy;
        Intent intent;
        // Install type 2 opens the pre-install guide, and every other type opens the privacy
        // splash.
        if (ReferrerStore.getInstallType() == 2) {
            intent = new Intent(context, PreInstallGuideActivity.class);
        } else {
            intent = new Intent(context, SplashPrivacyActivity.class);
        }
        Bundle data = new Bundle();
        // Both flags travel as boolean extras under two separate keys.
        data.putBoolean(PrefKeys.getFirstKey(), isNeedGuide);
        data.putBoolean(AppUtils.decodeString("", ""), isNeedAllow);
        intent.putExtras(data);
        context.startActivity(intent);
    }

    /**
     * Forwards the event to the activity's lifecycle registry, if it has one.
     */
    public static void dispatchLifecycleEvent(Activity source, Lifecycle.Event event) {
        Checks.checkParameter(source, "activity");
        Checks.checkParameter(event, "event");
        // Activities that are not lifecycle owners, or whose lifecycle is not a LifecycleRegistry,
        // are skipped without error.
        if (source instanceof LifecycleOwner) {
            Lifecycle lifecycle = ((LifecycleOwner) source).getLifecycle();
            if (lifecycle instanceof LifecycleRegistry) {
                ((LifecycleRegistry) lifecycle).handleLifecycleEvent(event);
            }
        }
    }

    /**
     * Nothing is held, so clearing has nothing to release.
     */
    @Override
    public void clear() {
    }

    @Override
    public Class getDataClass() {
        // Matches open and close below, which deal in ParcelFileDescriptor objects.
        return ParcelFileDescriptor.class;
    }

    /**
     * Reports that preparation did not happen, and blur below leaves both bitmaps unchanged.
     */
    @Override
    public boolean prepare(Context context, Bitmap bitmap, float f) {
        return false;
    }

    @Override
    public ModelLoader build(MultiModelLoaderFactory config) {
        // The FileLoader gets this locator as its opener, so its files are opened and closed by
        // open and close below.
        return new FileLoader(this);
    }

    @Override
    public void teardown() {
    }

    /**
     * Messages of any kind are ignored.
     */
    @Override
    public void handleMessage(int i, Object obj) {
    }

    /**
     * Writes are dropped and delete does nothing, so the cache never stores an entry.
     */
    @Override
    public void put(Key key, DiskCache.Writer writer) {
    }

    @Override
    public void delete(Key key) {
    }

    /**
     * Returns false, reporting that this callback does not handle opening the submenu.
     */
    @Override
    public boolean onOpenSubMenu(MenuBuilder holder) {
        return false;
    }

    @Override
    public void onCloseMenu(MenuBuilder holder, boolean otherEnable) {
    }

    @Override
    public void blur(Bitmap source, Bitmap bitmap) {
    }

    @Override
    public void release() {
    }

    /**
     * Always null, so every disk cache lookup misses.
     */
    @Override
    public File get(Key key) {
        return null;
    }

    @Override
    public Object create() {
        // Each call creates a new PooledResource for the pool to hand out.
        return new PooledResource();
    }

    @Override
    public boolean encode(Object data, File file, Options options) {
        // data must be a ByteBuffer; any other type throws ClassCastException instead of returning
        // false.
        ByteBuffer byteBuffer = (ByteBuffer) data;
        try {
            // Returns true only when the whole write succeeds; an IOException returns false.
            ByteBufferUtil.toFile(byteBuffer, file);
            return true;
        } catch (IOException e) {
            // The failure is logged only when debug logging is enabled for the ByteBufferEncoder
            // tag.
            if (Log.isLoggable("ByteBufferEncoder", 3)) {
                Log.d("ByteBufferEncoder", "Failed to write data", e);
            }
            return false;
        }
    }

    @Override
    public OpenHelper createOpenHelper(OpenHelperConfig config) {
        // Copies the config's context, name, callback and no-backup flag into a
        // FrameworkOpenHelper unchanged.
        return new FrameworkOpenHelper(config.context, config.name, config.callback, config.useNoBackupDirectory);
    }

    @Override
    public Object open(File file) throws FileNotFoundException {
        // Opens the file with a fixed mode flag; a missing file throws FileNotFoundException to
        // the loader.
        return ParcelFileDescriptor.open(file, 268435456);
    }

    /**
     * Closes a descriptor returned by open; any other object throws ClassCastException.
     */
    @Override
    public void close(Object obj) throws IOException {
        ((ParcelFileDescriptor) obj).close();
    }

    /**
     * Writes the visibility bits (mask 0xC) of the view's private mViewFlags field through reflection.
     */
    public void setViewFlags(View view, int viewFlags) {
        // The lookup runs only on the first call; later calls reuse the cached field or skip the
        // write.
        if (!viewFlagsFetched) {
            try {
                viewFlagsField = View.class.getDeclaredField("mViewFlags");
                viewFlagsField.setAccessible(true);
            } catch (NoSuchFieldException e) {
                // On failure only an info line is logged and the field stays null.
                Log.i("ViewUtilsBase", "fetchViewFlagsField: ");
            }
            // Marked done after either outcome, so a missing field is not looked up again.
            viewFlagsFetched = true;
        }
        if (viewFlagsField != null) {
            try {
                int oldViewFlags = viewFlagsField.getInt(view);
                // Keeps every old bit outside mask 0xC and ORs in the new value; old flags 13 with
                // viewFlags 8 give 8 | (13 & ~12) = 9.
                viewFlagsField.setInt(view, viewFlags | (oldViewFlags & ~12));
            } catch (IllegalAccessException e) {
            }
        }
    }
}
