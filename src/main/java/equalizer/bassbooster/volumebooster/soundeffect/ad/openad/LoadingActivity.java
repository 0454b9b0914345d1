/*
 * Runs the loading screen shown while an open ad is fetched. initViews logs a page view, reads the
 * load time limit from remote config and installs callbacks. It then either starts a delay
 * coroutine when an ad is already ready, or starts a load through the full native provider or an
 * app-open ad request. A zero time limit shows an animation instead of a progress bar. Otherwise a
 * main-looper ComponentHandler drives the bar: onResume sends it msgProgress and onPause clears
 * every pending message. onAdLoadFinish defers the next step until the activity is resumed.
 */
package equalizer.bassbooster.volumebooster.soundeffect.ad.openad;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;

import androidx.lifecycle.LifecycleCoroutineScopeImpl;

import app.ad.openad.AdCallbackDispatcher;
import app.ad.openad.LoadingActivityResumeContinuation;
import app.ad.openad.LoadingAdDelayCoroutine;
import app.ad.openad.OpenAdFullNativeProvider;
import app.ad.openad.OpenAdManager;
import app.ad.openad.OpenAdUnitProvider;
import app.ads.setup.AdsConfigurer;
import app.config.RemoteConfig;
import app.dialog2.BaseEdgeToEdgeActivity;
import app.handler.ComponentHandler;
import androidx.lifecycle.LifecycleOwnerKt;
import app.support.AppUtils;
import tracking.EventTracker;
import app.util.LocaleFocusHelper;

import com.bumptech.glide.c_2;
import com.bumptech.glide.e_2;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.appopen.AppOpenAd;

import ads.admob.AppOpenLoadCallback;

import equalizer.bassbooster.volumebooster.soundeffect.R;

import java.util.Random;

public final class LoadingActivity extends BaseEdgeToEdgeActivity {

    @Override
    public Integer getTopViewId() {
        return R.id.cl_content;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_loading;
    }

    /**
     * progressBar and progressHandler stay null when loadTimeMax is 0, which is why onPause and
     * onResume null-check the handler.
     */
    public ProgressBar progressBar;
    public ComponentHandler progressHandler;
    public int progress;

    public long loadTimeMax;
    /**
     * progressStep is loadTimeMax divided by maxProgress using integer division: 5000 gives 50 and
     * 150 gives 1, while any value under 100 gives 0.
     */
    public long progressStep;

    public final int maxProgress = 100;
    /**
     * These are the handler message codes; onResume posts msgProgress to start or restart the
     * progress updates.
     */
    public final int msgProgress = 1010;
    public final int msgFinish = 1011;

    public final Random random = new Random();
    public final AdCallbackDispatcher adCallback = new AdCallbackDispatcher(this, 1);

    /**
     * launchWhenResumed holds the continuation until the lifecycle reaches RESUMED. A load that
     * finishes while the screen is paused therefore continues only once the screen is back in
     * front.
     */
    public static void onAdLoadFinish(LoadingActivity activity) {
        if (AppUtils.debugEnabled) {
            Log.d("OpenAdUtil", "LoadingActivity onAdLoadFinish");
        }
        LifecycleCoroutineScopeImpl scope = (LifecycleCoroutineScopeImpl) LifecycleOwnerKt.getLifecycleScope(activity);
        LoadingActivityResumeContinuation block = new LoadingActivityResumeContinuation(activity, null);
        scope.launchWhenResumed(block);
    }

    @Override
    public void initViews() {
        // The page view is logged only once the application has set AppUtils.application in its
        // onCreate.
        final Application application = AppUtils.application;
        if (application != null) {
            if (TextUtils.isEmpty("action")) {
                AppUtils.logAnalyticsEvent(application, "Screen_PV", null, true);
            } else {
                EventTracker.logEvent("action", "OpenAd_Loading", application, "Screen_PV", true);
            }
        }

        final long openAdLoadTimeMax = RemoteConfig.limitPolicy.getInstance().loadTimeMax;
        loadTimeMax = openAdLoadTimeMax;
        final String message = "openAdLoadTimeMax = " + openAdLoadTimeMax;
        if (AppUtils.debugEnabled) {
            Log.d("OpenAdUtil", message);
        }

        // Callbacks must be registered before any load starts, so that results from either
        // provider reach this screen.
        OpenAdManager.Companion.getAdManager(this).callback = adCallback;
        if (OpenAdManager.Companion.getAdManager(this).isNativeAdEnabled()) {
            OpenAdFullNativeProvider.fullNativeInstance.callback = OpenAdManager.Companion.getAdManager(this).adCallback;
        } else {
            OpenAdUnitProvider.instance.callback = OpenAdManager.Companion.getAdManager(this).adCallback;
        }

        // An ad that is already loaded skips loading entirely and goes through
        // LoadingAdDelayCoroutine in the lifecycle scope.
        if (OpenAdManager.Companion.getAdManager(this).isAdReady()) {
            app.util3.AppUtils.launchCoroutine(LifecycleOwnerKt.getLifecycleScope(this), null, (scope, continuation) -> new LoadingAdDelayCoroutine(this).run(continuation), 3);
        } else {
            if (OpenAdManager.Companion.getAdManager(this).isNativeAdEnabled()) {
                OpenAdFullNativeProvider.fullNativeInstance.loadAd(this);
            } else {
                Context context = getApplicationContext();
                OpenAdUnitProvider adUnit = OpenAdUnitProvider.instance;

                e_2.i(context);
                // A new request starts only when none is in flight and no ad is cached, so
                // repeated entry does not send duplicate requests.
                if ((!adUnit.loading &&
                        !adUnit.isAvailable())) {

                    // Once the click limit is reached, no request is sent and the load is reported
                    // as failed straight away.
                    if (adUnit.isClickLimitReached(context)) {
                        adUnit.handleLoadFailed(context);
                    } else {
                        AdsConfigurer.logMessage(context, "OpenAd start load .");
                        // The loading flag is raised before AppOpenAd.load, so a second pass
                        // through this check skips the request while this one runs.
                        adUnit.loading = true;
                        final AdRequest request = new AdRequest.Builder().build();

                        final c_2 callback = adUnit.callback;
                        if (callback != null) {
                            callback.z(context);
                        }

                        AppOpenAd.load(context, adUnit.getConfigKey(context), request, new AppOpenLoadCallback(context));
                    }
                }
            }
        }

        // A zero limit means there is no time budget to divide into progress steps, so the looping
        // animation is shown instead.
        if (openAdLoadTimeMax == 0) {
            final View lottie = findViewById(R.id.lottie_loading_view);
            if (lottie != null) {
                lottie.setVisibility(View.VISIBLE);
                if (LocaleFocusHelper.isRtl(this)) {
                    // A scaleX of -1 flips the animation horizontally for right-to-left locales.
                    lottie.setScaleX(-1.0f);
                } else {
                    lottie.setScaleX(1.0f);
                }
            }
        } else {
            progressStep = openAdLoadTimeMax / maxProgress;

            progressBar = findViewById(R.id.loading_view);
            if (progressBar != null) {
                progressBar.setVisibility(View.VISIBLE);
            }

            final Looper mainLooper = Looper.getMainLooper();
            progressHandler = new ComponentHandler(this, mainLooper, 2);
        }
    }

    @Override
    public void initListeners() {

    }

    @Override
    public void onBackPressed() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (AppUtils.debugEnabled) {
            Log.d("OpenAdUtil", "LoadingActivity onDestroy");
        }
    }

    @Override
    public void onPause() {
        if (AppUtils.debugEnabled) {
            Log.d("OpenAdUtil", "LoadingActivity onPause");
        }
        final Handler handler = progressHandler;
        if (handler != null) {
            // Passing null removes every pending message and callback, so progress stops advancing
            // while the screen is paused.
            handler.removeCallbacksAndMessages(null);
        }

        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (AppUtils.debugEnabled) {
            Log.d("OpenAdUtil", "LoadingActivity onResume");
        }

        final Handler handler = progressHandler;
        if (handler != null) {
            // Resuming restarts the progress loop with one message. This does nothing in the
            // animation mode, where no handler exists.
            handler.sendEmptyMessage(msgProgress);
        }
    }
}
