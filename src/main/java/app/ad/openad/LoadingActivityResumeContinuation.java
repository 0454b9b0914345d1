/*
 * Coroutine body that closes out LoadingActivity once its ad load has finished: it stops progress
 * updates, shows the open ad if one is ready and the VideoAd manager is not paused, and finishes
 * the activity in every case. invoke builds a fresh instance through create and runs invokeSuspend
 * once with the unit value, so the body completes without suspending.
 */
package app.ad.openad;

import app.files.UnitValue;

import android.content.Intent;
import android.os.Handler;
import android.util.Log;
import android.widget.ProgressBar;

import app.collections.Checks;

import kotlin.jvm.functions.Function2;

import app.support.AppUtils;
import support.ArityLambda;

import equalizer.bassbooster.volumebooster.soundeffect.ad.openad.BackAppNativeShowActivity;
import equalizer.bassbooster.volumebooster.soundeffect.ad.openad.LoadingActivity;

import settings.AppSettingsProvider;

import ads.VideoAd;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlinx.coroutines.CoroutineScope;

public final class LoadingActivityResumeContinuation extends ArityLambda implements Function2<Object, Object, Object> {
    /**
     * The screen the body acts on; create copies it into every new instance.
     */
    public final LoadingActivity activity;

    public LoadingActivityResumeContinuation(LoadingActivity loadingActivity, Continuation continuation) {
        super(continuation);
        this.activity = loadingActivity;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Each invocation runs on its own instance bound to the new continuation, leaving this one
        // free for reuse.
        LoadingActivityResumeContinuation resumeContinuation = (LoadingActivityResumeContinuation) create((CoroutineScope) obj, (Continuation) obj2);
        UnitValue unitValue = UnitValue.INSTANCE;
        resumeContinuation.invokeSuspend(unitValue);
        return unitValue;
    }

    /**
     * The scope argument is ignored; only the activity and the given continuation carry over.
     */
    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        Continuation continuation2 = new LoadingActivityResumeContinuation(this.activity, continuation);
        return continuation2;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;

        // Checks.throwOnFailure receives the resume value before any UI work runs.
        Checks.throwOnFailure(obj);
        if (AppUtils.debugEnabled) {
            Log.d("OpenAdUtil", "LoadingActivity onAdLoadFinish launchWhenResumed");
        }
        LoadingActivity loadingActivity = activity;
        Handler handler = loadingActivity.progressHandler;
        // Removing every pending callback and message stops further progress posts before the bar
        // is filled and hidden.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        ProgressBar progressBar = loadingActivity.progressBar;
        if (progressBar != null) {
            // The bar jumps to its maximum, then 8 (View.GONE) hides it.
            progressBar.setProgress(progressBar.getMax());
            progressBar.setVisibility(8);
        }
        AppSettingsProvider appSettingsProvider = OpenAdManager.Companion;
        // An ad is shown only when the manager reports one ready and the VideoAd manager is not
        // paused; in every other case the screen just closes.
        if (appSettingsProvider.getAdManager(loadingActivity).isAdReady()) {
            if (!VideoAd.companion.getAdManager().paused) {
                if (AppUtils.debugEnabled) {
                    Log.d("OpenAdUtil", "LoadingActivity onAdLoadFinish showAd");
                }
                // Native mode opens BackAppNativeShowActivity; otherwise showAd gets a null
                // container, which in OpenAdManager.showAd always selects the app-open path.
                if (appSettingsProvider.getAdManager(loadingActivity).isNativeAdEnabled()) {
                    int i = BackAppNativeShowActivity.DEFAULT_FLAG;
                    Intent intent = new Intent(loadingActivity, BackAppNativeShowActivity.class);
                    loadingActivity.startActivity(intent);
                } else {
                    appSettingsProvider.getAdManager(loadingActivity).showAd(loadingActivity, (android.view.ViewGroup) null);
                }
            }
        }
        // Runs whether or not an ad was shown, so LoadingActivity always finishes here.
        loadingActivity.finish();
        return UnitValue.INSTANCE;
    }
}
