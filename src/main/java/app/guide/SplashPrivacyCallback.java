/*
 * Callback object for the splash privacy activity whose behaviour depends on the step it was built
 * with. Step 0 responds in onAttach and onSelectionChanged, step 1 in onDetach and onRelease, and
 * every other pairing returns at once. onAttach records state flags on the activity and in
 * LocaleFocusHelper, and onSelectionChanged hides a visible or animating loading banner. onDetach
 * and onRelease post a SplashPrivacyRunnable, delayed so that the activity's splash close delay
 * has passed since its last ad show time.
 */
package app.guide;

import android.os.Handler;
import android.view.View;

import app.bridge.FlutterAnalytics;
import app.collections.Checks;
import app.lifecycle.LifecycleCallbacks;
import app.callbacks.DebugConfigStore;
import app.util.LocaleFocusHelper;
import app.util2.AppUtils;
import tracking.EventTracker;

import equalizer.bassbooster.volumebooster.soundeffect.splash.guide.SplashPrivacyActivity;

public final class SplashPrivacyCallback extends LifecycleCallbacks {
    public final int step;
    public final SplashPrivacyActivity privacyActivity;

    public SplashPrivacyCallback(SplashPrivacyActivity activity, int nowStep) {
        this.step = nowStep;
        this.privacyActivity = activity;
    }

    @Override
    public void onAttach() {
        switch (step) {
            default:
                return;
            case 0:
                // Page index 2 is the last of the three guide pages; reaching it marks the page
                // and runs the isAdjustAd check.
                if (privacyActivity.getVpGuide() != null && privacyActivity.getVpGuide().getCurrentItem() == 2) {
                    privacyActivity.lastPageReached = true;
                    DebugConfigStore.prefStore.getAnalyticsTracker(privacyActivity);
                    FlutterAnalytics.INSTANCE.getClass();
                    String isAdjust = (String) FlutterAnalytics.userProperties.get(AppUtils.decodeString("", ""));
                    boolean isAdjustAd = !Checks.areEqual(AppUtils.decodeString("", ""), isAdjust);
                    String track0 = "isAdjustAd: ";
                    EventTracker.track(track0, isAdjustAd);
                    if (!isAdjustAd) {
                        // Set only for the false case; a true result leaves the static flag as it
                        // was.
                        LocaleFocusHelper.nonAdjustUser = true;
                    }
                }
                // For step 0 these two flags are set on every attach, whichever page is showing.
                privacyActivity.adShown = true;
                LocaleFocusHelper.isFirstLaunch = true;
        }
    }

    @Override
    public void onSelectionChanged(boolean isSelected) {
        switch (step) {
            case 0:
                if (isSelected) {
                    // A visibility of 0 means VISIBLE, so a banner that is still shown or still
                    // animating is stopped and hidden.
                    if ((privacyActivity.getMLoadingBannerView() != null && privacyActivity.getMLoadingBannerView().getVisibility() == 0)
                            || (privacyActivity.getMLoadingBannerView() != null && privacyActivity.getMLoadingBannerView().isAnimating())) {
                        if (privacyActivity.getMLoadingBannerView() != null) {
                            privacyActivity.getMLoadingBannerView().cancelAnimation();
                        }
                        if (privacyActivity.getMLoadingBannerView() != null) {
                            privacyActivity.getMLoadingBannerView().setVisibility(View.GONE);
                        }
                    }
                }
                break;
            default:
                return;
        }
    }

    @Override
    public void onDetach() {
        switch (step) {
            case 0:
            default:
                return;
            case 1:
                Handler handler = privacyActivity.getMHandler();
                Runnable runnable = new SplashPrivacyRunnable(privacyActivity, 1);
                // Strictly increasing timestamp, even if the clock repeats or goes back
                long timeMillis = System.currentTimeMillis();
                if (timeMillis > com.bumptech.glide.c_2.e) {
                    com.bumptech.glide.c_2.e = timeMillis;
                } else {
                    com.bumptech.glide.c_2.e += 1L;
                    timeMillis = com.bumptech.glide.c_2.e;
                }
                // The gap since the last ad show is taken as an absolute value, so a show time 500
                // ms in the future also counts as 500 ms elapsed.
                long lastShowTime = Math.abs(timeMillis - privacyActivity.getMBackShowAdTime());
                long splashDelayMs = privacyActivity.getMSplashCloseDelay();
                // Example: with a 3000 ms close delay and an ad shown 1000 ms ago, the runnable
                // waits 2000 ms; if the ad was shown 5000 ms ago, the result is negative and
                // clamps to 0.
                handler.postDelayed(runnable, Math.max((long) 0, splashDelayMs - lastShowTime));
                break;
        }
    }

    @Override
    public void onRelease() {
        switch (step) {
            case 0:
            default:
                return;
            case 1:
                Handler handler = privacyActivity.getMHandler();
                Runnable runnable = new SplashPrivacyRunnable(privacyActivity, 2);
                // This uses the same stamp logic as onDetach and shares its static field, so
                // stamps from either path keep increasing.
                long timeMillis = System.currentTimeMillis();
                if (timeMillis > com.bumptech.glide.c_2.e) {
                    com.bumptech.glide.c_2.e = timeMillis;
                } else {
                    com.bumptech.glide.c_2.e += 1L;
                    timeMillis = com.bumptech.glide.c_2.e;
                }
                long lastShowTime = java.lang.Math.abs(timeMillis - privacyActivity.getMBackShowAdTime());
                long splashDelayMs = privacyActivity.getMSplashCloseDelay();
                // The delay is computed the same way as in onDetach, but the runnable carries step
                // 2.
                handler.postDelayed(runnable, java.lang.Math.max((long) 0, splashDelayMs - lastShowTime));
        }
    }
}
