/*
 * Starts the app process. attachBaseContext installs secondary dex files when the VM lacks native
 * multidex support. It skips this on contexts without ApplicationInfo, and turns any other failure
 * into a RuntimeException that stops startup. onCreate records consent, sets up analytics, loads
 * the font, switches debug logging off and creates the NoOpCallbacks singleton. It then detects a
 * first launch, starts remote config, publishes the application through AppUtils and registers
 * lifecycle listeners. The Adjust SDK is configured last. Screens such as LoadingActivity rely on
 * AppUtils.application and AppUtils.debugEnabled being set here.
 */
package equalizer.bassbooster.volumebooster.soundeffect.app;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.graphics.Typeface;
import android.util.Log;

import app.action.ThemeActionRunnable;
import app.analytics.AnalyticsHelper;
import app.attribution.AttributionListener;
import app.base.BaseApplication;
import app.callbacks.DebugConfigStore;
import app.ui.support.AppServiceLocator;
import app.consent.ConsentHolder;
import app.lifecycle3.ActivityLifecycleDispatcher;
import app.multidex.MultiDexInstaller;
import app.support.AppUtils;
import app.window.WindowLifecycleListener;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustConfig;
import com.adjust.sdk.LogLevel;
import com.bumptech.glide.d_2;
import com.bumptech.glide.e_2;

import config.remote.NoOpCallbacks;
import config.remote.RemoteConfigHelper;

import java.io.File;
import java.util.HashSet;

public final class EqualizerApplication extends BaseApplication {

    public final ActivityLifecycleDispatcher activityCallbacks = new ActivityLifecycleDispatcher(this, 1);
    public long startTime;
    public static Typeface pingfang_medium;

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Installs the secondary dex files unless the VM already supports multidex.
        HashSet installedApks = MultiDexInstaller.installedApk;
        Log.i("MultiDex", "Installing application");
        if (MultiDexInstaller.vmMultidexCapable) {
            Log.i("MultiDex", "VM has multidex support, MultiDex support library is disabled.");
        } else {
            try {
                ApplicationInfo applicationInfo;
                // getApplicationInfo can throw on test contexts, so that failure is treated the
                // same as having no ApplicationInfo.
                try {
                    applicationInfo = getApplicationInfo();
                } catch (RuntimeException e) {
                    Log.w("MultiDex",
                            "Failure while trying to obtain ApplicationInfo from Context. Must be running in test mode. Skip patching.",
                            e);
                    applicationInfo = null;
                }
                if (applicationInfo == null) {
                    Log.i("MultiDex",
                            "No ApplicationInfo available, i.e. running on a test Context: MultiDex support library is disabled.");
                    return;
                }
                MultiDexInstaller.doInstallation(this, new File(applicationInfo.sourceDir), new File(applicationInfo.dataDir));
            } catch (Exception e) {
                Log.e("MultiDex", "MultiDex installation failure", e);
                // The cause is wrapped in an unchecked exception, so a failed install aborts
                // process startup instead of continuing without classes.
                throw new RuntimeException("MultiDex installation failed (" + e.getMessage() + ").");
            }
            Log.i("MultiDex", "install done");
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();

        final boolean granted = d_2.y(this);
        ConsentHolder.consentGranted = granted;

        final AppServiceLocator configStore = DebugConfigStore.prefStore;
        configStore.getAnalyticsTracker(this);

        e_2.i = this;
        pingfang_medium = Typeface.createFromAsset(getAssets(), "fonts/pingfang_medium.ttf");

        // Setting this false turns off every OpenAdUtil debug log guarded by
        // AppUtils.debugEnabled.
        AppUtils.debugEnabled = false;

        // Locking on the class means that concurrent callers create at most one shared instance.
        synchronized (NoOpCallbacks.class) {
            if (NoOpCallbacks.instance == null) {
                NoOpCallbacks.instance = new NoOpCallbacks();
            }
        }
        boolean isFirstLaunchTime = false;
        // A first launch is an installTime of -1 or a launchCount of 0. Any error reading the
        // config is printed and counted as not a first launch.
        try {
            if (AnalyticsHelper.getInstance().getConfig().installTime == -1L
                    || AnalyticsHelper.getInstance().getConfig().launchCount == 0) {
                isFirstLaunchTime = true;
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
        RemoteConfigHelper.getInstance();
        // The install tag is recorded only on a first launch, after RemoteConfigHelper has been
        // created.
        if (isFirstLaunchTime) {
            app.util3.AppUtils.recordInstallTag(this);
        }

        // AppUtils.application stays null until this line, and code that reads it checks for null
        // before use.
        AppUtils.application = this;
        registerActivityLifecycleCallbacks(activityCallbacks);

        new WindowLifecycleListener(this, new NoOpCallbacks());

        final long createTime = System.currentTimeMillis();
        startTime = createTime;

        Adjust.getAttribution(new AttributionListener());
        // The config targets the production environment, logs warnings and above, and tracks
        // preinstalls. Attribution changes go to a ThemeActionRunnable.
        final AdjustConfig adjustConfig = new AdjustConfig(this, "ADJUST_APP_TOKEN", "production");
        adjustConfig.setLogLevel(LogLevel.WARN);
        adjustConfig.enablePreinstallTracking();
        adjustConfig.setOnAttributionChangedListener(new ThemeActionRunnable(this, 16));
        // initSdk is called last so the SDK starts with the complete configuration.
        Adjust.initSdk(adjustConfig);
    }
}
