/*
 * Turns each ad-event override into work for one target, chosen by the kind fixed at construction:
 * 0 BackAppNativeShowActivity, 1 LoadingActivity, 2 OpenAdManager, 3 MainActivity, 4 BannerAd, 5
 * InterstitialAdWrapper, 6 NativeAd2, 7 RewardedAd2, 8 PreInstallGuideActivity. Kind 2 only relays
 * the same call and argument to the manager's callback field when it is set, which chains a
 * caller-supplied callback behind OpenAdManager's own dispatcher. Wrapper kinds 4 to 7 pair a
 * BaseAdWrapper log call with a notify call, and kinds 5 and 7 also reload or reset after a close.
 * Activity kinds record the open-ad show time, finish the screen, or unlock guide swiping and send
 * analytics; unlisted kinds are no-ops.
 */
package app.ad.openad;

import app.files.SynchronizedLazy;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager2.widget.ViewPager2;

import equalizer.bassbooster.volumebooster.soundeffect.ad.openad.BackAppNativeShowActivity;
import equalizer.bassbooster.volumebooster.soundeffect.ad.openad.LoadingActivity;
import equalizer.bassbooster.volumebooster.soundeffect.main.MainActivity;
import equalizer.bassbooster.volumebooster.soundeffect.splash.guide.PreInstallGuideActivity;

import settings.AppSettingsProvider;

import app.callbacks.DebugConfigStore;

import app.collections.Checks;

import app.ads.wrapper.BaseAdWrapper;
import app.ads.wrapper.BannerAd;
import app.ads.wrapper.InterstitialAdWrapper;
import app.ads.wrapper.NativeAd2;
import app.ads.wrapper.RewardedAd2;

import app.dialog2.BaseEdgeToEdgeActivity;

import app.lifecycle.LifecycleCallbacks;

import app.support.AppUtils;

import java.lang.ref.Reference;
import java.util.ArrayList;

import ads.PreInstallMainNativeAd;

import referrer.ReferrerStore;

import tracking.EventTracker;

/**
 * Ad callback that forwards each event to the object it was created for; {@code kind} tells which.
 */
public final class AdCallbackDispatcher extends com.bumptech.glide.c_2 {

    /**
     * Selects the switch branch in every override and must match the runtime class of target,
     * because each branch casts target without checking and a mismatch throws ClassCastException
     * when the event arrives. A value outside 0 to 8 makes every override a no-op.
     */
    public final int kind;
    /**
     * The object events are routed to; it is final, so one dispatcher serves one target for its
     * whole life.
     */
    public final Object target;

    /**
     * Argument order is target first, then kind. OpenAdManager's constructor passes itself with 2,
     * so that dispatcher always takes the relay branches.
     */
    public AdCallbackDispatcher(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    /**
     * Handles the event whose LoadingActivity branch logs onAdClose: activity kinds record the
     * show time, wrapper kinds log the close and notify, and the interstitial and rewarded kinds
     * then prepare their next ad if the activity reference is still live.
     */
    @Override
    public final void u() {
        int i = this.kind;
        Object obj = this.target;
        switch (i) {
            case 0:
                // Records the time through the manager that AppSettingsProvider.getAdManager
                // returns for this activity, so OpenAdManager.recordShowTime also writes the
                // preferences timestamp.
                AppSettingsProvider appSettingsProvider = OpenAdManager.Companion;
                BackAppNativeShowActivity backAppNativeShowActivity = (BackAppNativeShowActivity) obj;
                appSettingsProvider.getAdManager(backAppNativeShowActivity).recordShowTime(backAppNativeShowActivity);
                return;

            case 1:
                String msg = "LoadingActivity: onAdClose";
                if (AppUtils.debugEnabled) {
                    Log.d("OpenAdUtil", msg);
                }
                AppSettingsProvider appSettingsProvider2 = OpenAdManager.Companion;
                LoadingActivity loadingActivity = (LoadingActivity) obj;
                appSettingsProvider2.getAdManager(loadingActivity).recordShowTime(loadingActivity);
                // Releases whichever open-ad source the manager is set to use: the full native
                // provider when native is enabled, otherwise the app-open unit provider, matching
                // the choice made in isAdReady and showAd.
                if (appSettingsProvider2.getAdManager(loadingActivity).isNativeAdEnabled()) {
                    OpenAdFullNativeProvider.fullNativeInstance.destroyAd(loadingActivity);
                } else {
                    OpenAdUnitProvider.instance.destroy(loadingActivity);
                }
                // The loading screen finishes only after the show time is stored and the ad
                // released, so both steps still receive a live activity as their context.
                loadingActivity.finish();
                return;

            case 2:
                // Relay branch: the call is forwarded with no extra work, and while no callback is
                // set the event is dropped.
                com.bumptech.glide.c_2 callback = ((OpenAdManager) obj).callback;
                if (callback != null) {
                    callback.u();
                    return;
                }
                return;

            case 4:
                BannerAd baseAdWrapper = (BannerAd) obj;
                // The static close helpers take the wrapper as an argument; logging comes before
                // notifying, as in the other wrapper kinds.
                BaseAdWrapper.logAdClosed(baseAdWrapper);
                BaseAdWrapper.notifyAllClosed(baseAdWrapper);
                return;

            case 5:
                InterstitialAdWrapper baseAdWrapper5 = (InterstitialAdWrapper) obj;
                BaseAdWrapper.logAdClosed(baseAdWrapper5);
                BaseAdWrapper.notifyAllClosed(baseAdWrapper5);
                // The activity is held through a java.lang.ref.Reference whose get() returns null
                // once cleared, so a reload happens only while both the reference and its activity
                // exist.
                Reference activityRef = baseAdWrapper5.activity;
                if (activityRef != null && (Activity) activityRef.get() != null) {
                    baseAdWrapper5.logDestroy();
                    // Logs the destroy, then loads a new interstitial against the same activity.
                    baseAdWrapper5.loadAd((Activity) activityRef.get());
                }
                return;

            case 6:
                NativeAd2 baseAdWrapper6 = (NativeAd2) obj;
                BaseAdWrapper.logAdClosed(baseAdWrapper6);
                BaseAdWrapper.notifyAllClosed(baseAdWrapper6);
                return;

            case 7:
                RewardedAd2 baseAdWrapper7 = (RewardedAd2) obj;
                BaseAdWrapper.logAdClosed(baseAdWrapper7);
                BaseAdWrapper.notifyAllClosed(baseAdWrapper7);
                // Same liveness check as the interstitial, but the rewarded wrapper is reset with
                // the activity instead of calling loadAd; with a missing or cleared reference only
                // the close logging and notifying happen.
                Reference activityRef2 = baseAdWrapper7.activity;
                if (activityRef2 != null) {
                    Activity activity3 = (Activity) activityRef2.get();
                    if (activity3 != null) {
                        baseAdWrapper7.logDestroy();
                        baseAdWrapper7.reset(activity3);
                        return;
                    }
                    return;
                }
                return;

            case 8:
                PreInstallGuideActivity preInstallGuideActivity = (PreInstallGuideActivity) obj;
                // Guide3_PV is sent only when currentPage equals 2; on any other page the close
                // just unlocks swiping below.
                if (preInstallGuideActivity.currentPage == 2) {
                    DebugConfigStore.prefStore.getAnalyticsTracker(preInstallGuideActivity);
                    SynchronizedLazy synchronizedLazy = ReferrerStore.lazy;
                    // Events go out only when ReferrerStore.getInstallType() returns 2 and
                    // AppUtils.application is non-null. The same gate guards every guide event in
                    // this class, each sent under Preinstall_NewUser.
                    if (ReferrerStore.getInstallType() == 2) {
                        Application application = AppUtils.application;
                        if (application != null) {
                            if (TextUtils.isEmpty("action")) {
                                AppUtils.logAnalyticsEvent(application, "Preinstall_NewUser", null, true);
                            } else {
                                EventTracker.trackEvent("action", "Guide3_PV", application, "Preinstall_NewUser", true);
                            }
                        }
                    }
                }
                // Let the user swipe between the guide pages again
                ViewPager2 viewPager = preInstallGuideActivity.viewPager;
                // With no pager attached the unlock is skipped and the close has no further
                // effect.
                if (viewPager != null) {
                    viewPager.setUserInputEnabled(true);
                }
                return;

            default:
                return;
        }
    }

    /**
     * Handles the event for which the wrapper kinds call logAdClicked; kinds 0, 1 and 3 have no
     * branch here.
     */
    @Override
    public final void t() {
        switch (this.kind) {
            case 2:
                com.bumptech.glide.c_2 callback = ((OpenAdManager) this.target).callback;
                if (callback != null) {
                    callback.t();
                    return;
                }
                return;

            case 4:
                // For each of kinds 4 to 7 the click is logged first and notifyLoaded is called
                // second.
                BaseAdWrapper baseAdWrapper = (BannerAd) this.target;
                baseAdWrapper.logAdClicked();
                baseAdWrapper.notifyLoaded();
                return;

            case 5:
                BaseAdWrapper baseAdWrapper3 = (InterstitialAdWrapper) this.target;
                baseAdWrapper3.logAdClicked();
                baseAdWrapper3.notifyLoaded();
                return;

            case 6:
                BaseAdWrapper baseAdWrapper4 = (NativeAd2) this.target;
                baseAdWrapper4.logAdClicked();
                baseAdWrapper4.notifyLoaded();
                return;

            case 7:
                BaseAdWrapper baseAdWrapper5 = (RewardedAd2) this.target;
                baseAdWrapper5.logAdClicked();
                baseAdWrapper5.notifyLoaded();
                return;

            case 8:
                Object obj = this.target;
                PreInstallGuideActivity preInstallGuideActivity = (PreInstallGuideActivity) obj;
                // adClicked is set before the install-type gate, so the flag is recorded even when
                // the Guide_AD_Click event is skipped.
                preInstallGuideActivity.adClicked = true;
                DebugConfigStore.prefStore.getAnalyticsTracker(preInstallGuideActivity);
                SynchronizedLazy lazy = ReferrerStore.lazy;
                if (ReferrerStore.getInstallType() == 2) {
                    Application appContext = AppUtils.application;
                    if (appContext != null) {
                        if (TextUtils.isEmpty("action")) {
                            AppUtils.logAnalyticsEvent(appContext, "Preinstall_NewUser", null, true);
                        } else {
                            EventTracker.trackEvent("action", "Guide_AD_Click", appContext, "Preinstall_NewUser", true);
                        }
                    }
                }
                break;

            default:
                return;
        }
    }

    /**
     * Only kind 7 reacts, writing its impression line through AppUtils.logError; every other kind
     * ignores this event.
     */
    @Override
    public final void v() {
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 7:
                ((RewardedAd2) target).getClass();
                AppUtils.logError("AdLog Video Ad Impression!");
                break;
            default:
                break;
        }
    }

    /**
     * Handles the event whose LoadingActivity branch logs onAdLoadFailed; msg is the failure text
     * and may be null.
     */
    @Override
    public final void w(String msg) {
        int i = this.kind;
        Object obj = this.target;
        switch (i) {
            case 1:
                String logMsg = "LoadingActivity: onAdLoadFailed";
                if (AppUtils.debugEnabled) {
                    Log.d("OpenAdUtil", logMsg);
                }
                // A failed load calls the same LoadingActivity.onAdLoadFinish as a successful one
                // in x, so both outcomes share one finish path.
                LoadingActivity.onAdLoadFinish((LoadingActivity) obj);
                return;

            case 2:
                // Relays msg unchanged, null included.
                com.bumptech.glide.c_2 callback = ((OpenAdManager) obj).callback;
                if (callback != null) {
                    callback.w(msg);
                    return;
                }
                return;

            case 4:
                BaseAdWrapper baseAdWrapper = (BannerAd) obj;
                // A null message becomes an empty string, so logLoadFailed never receives null
                // from this branch; notifyPaused follows.
                baseAdWrapper.logLoadFailed(msg == null ? "" : msg);
                baseAdWrapper.notifyPaused();
                return;

            case 5:
                BaseAdWrapper baseAdWrapper4 = (InterstitialAdWrapper) obj;
                baseAdWrapper4.logLoadFailed(msg == null ? "" : msg);
                baseAdWrapper4.notifyPaused();
                return;

            case 6:
                BaseAdWrapper baseAdWrapper5 = (NativeAd2) obj;
                baseAdWrapper5.logLoadFailed(msg == null ? "" : msg);
                baseAdWrapper5.notifyPaused();
                return;

            case 7:
                RewardedAd2 rewardedAd2 = (RewardedAd2) obj;
                // Both flags are cleared so a failed rewarded load leaves the wrapper neither
                // loading nor rewarded. Unlike kinds 4 to 6, msg is concatenated rather than
                // null-checked, so a null message is logged as the text null.
                rewardedAd2.rewarded = false;
                rewardedAd2.loading = false;
                rewardedAd2.logLoadFailed("load failed! errorMsg = " + msg);
                rewardedAd2.notifyPaused();
                return;

            case 8:
                PreInstallGuideActivity preInstallGuideActivity = (PreInstallGuideActivity) obj;
                PreInstallGuideActivity.onAdLoadEnd(preInstallGuideActivity);
                // Let the user swipe between the guide pages again
                ViewPager2 viewPager = preInstallGuideActivity.viewPager;
                if (viewPager != null) {
                    viewPager.setUserInputEnabled(true);
                }
                // awaitingAdResult is cleared before reporting, so only the first load result
                // after it was set produces an event, and the success path in x consumes the same
                // flag. Example: a failure after the flag is set sends Guide_AD_Fail once, and a
                // later success sends nothing until the flag is set again.
                if (preInstallGuideActivity.awaitingAdResult) {
                    preInstallGuideActivity.awaitingAdResult = false;
                    DebugConfigStore.prefStore.getAnalyticsTracker(preInstallGuideActivity);
                    SynchronizedLazy lazy = ReferrerStore.lazy;
                    if (ReferrerStore.getInstallType() == 2) {
                        Application application = AppUtils.application;
                        if (application != null) {
                            if (TextUtils.isEmpty("action")) {
                                AppUtils.logAnalyticsEvent(application, "Preinstall_NewUser", null, true);
                            } else {
                                EventTracker.trackEvent("action", "Guide_AD_Fail", application, "Preinstall_NewUser", true);
                            }
                        }
                    }
                }
                return;

            default:
                return;
        }
    }

    /**
     * Handles the event whose LoadingActivity branch logs onAdLoaded; only the relay kind passes
     * context on.
     */
    @Override
    public final void x(Context context) {
        int i = this.kind;
        Object obj = this.target;
        switch (i) {
            case 1:
                String msg = "LoadingActivity: onAdLoaded";
                if (AppUtils.debugEnabled) {
                    Log.d("OpenAdUtil", msg);
                }
                LoadingActivity.onAdLoadFinish((LoadingActivity) obj);
                return;

            case 2:
                com.bumptech.glide.c_2 callback = ((OpenAdManager) obj).callback;
                if (callback != null) {
                    callback.x(context);
                    return;
                }
                return;

            case 3:
                MainActivity mainActivity = (MainActivity) obj;
                // The MainActivity kind appears only here: its container is made visible before
                // the pre-install main native ad is shown into it, and with no container nothing
                // is shown.
                ViewGroup nativeAdContainer = mainActivity.nativeAdContainer;
                if (nativeAdContainer != null) {
                    nativeAdContainer.setVisibility(View.VISIBLE);
                    PreInstallMainNativeAd.adSpec.getLocaleHelper().show(mainActivity, nativeAdContainer, false);
                    return;
                }
                return;

            case 4:
                BannerAd baseAdWrapper4 = (BannerAd) obj;
                baseAdWrapper4.logLoadSuccess();
                baseAdWrapper4.notifyResumed();
                // The banner is attached only when the reference, its activity and the container
                // all exist; if any is missing the load is still logged and notified but nothing
                // is displayed.
                Reference activity6 = baseAdWrapper4.activity;
                if (activity6 != null) {
                    Activity activity7 = (Activity) activity6.get();
                    if (activity7 != null) {
                        ViewGroup viewGroup = baseAdWrapper4.container;
                        if (viewGroup != null) {
                            // 0 is View.VISIBLE, so a hidden or gone container is made visible
                            // before bannerHelper attaches the ad to it.
                            if (viewGroup.getVisibility() != 0) {
                                viewGroup.setVisibility(View.VISIBLE);
                            }
                            baseAdWrapper4.bannerHelper.attachTo(activity7, viewGroup);
                            return;
                        }
                        return;
                    }
                    return;
                }
                return;

            case 5:
                InterstitialAdWrapper baseAdWrapper5 = (InterstitialAdWrapper) obj;
                baseAdWrapper5.logLoadSuccess();
                baseAdWrapper5.notifyResumed();
                // shown is reset to false on every successful load, marking the fresh interstitial
                // as not yet displayed.
                baseAdWrapper5.shown = false;
                return;

            case 6:
                NativeAd2 baseAdWrapper6 = (NativeAd2) obj;
                baseAdWrapper6.logLoadSuccess();
                baseAdWrapper6.notifyResumed();
                Reference activityRef = baseAdWrapper6.activity;
                if (activityRef != null) {
                    Activity activity2 = (Activity) activityRef.get();
                    if (activity2 != null) {
                        // An edge-to-edge activity must be resumed before the native ad is shown,
                        // while other activity types skip that check; a load that finishes while
                        // the screen is not resumed is logged and notified but not displayed.
                        if (!(activity2 instanceof BaseEdgeToEdgeActivity) || ((BaseEdgeToEdgeActivity) activity2).resumed) {
                            ViewGroup viewGroup2 = baseAdWrapper6.container;
                            if (viewGroup2 != null) {
                                if (viewGroup2.getVisibility() != 0) {
                                    viewGroup2.setVisibility(View.VISIBLE);
                                }
                                baseAdWrapper6.nativeHelper.showAd(activity2, viewGroup2);
                                return;
                            }
                            return;
                        }
                        return;
                    }
                    return;
                }
                return;

            case 7:
                RewardedAd2 baseAdWrapper3 = (RewardedAd2) obj;
                // A fresh rewarded ad clears paused, rewarded and loading together, so state from
                // the previous ad does not carry over.
                baseAdWrapper3.paused = false;
                baseAdWrapper3.rewarded = false;
                baseAdWrapper3.loading = false;
                baseAdWrapper3.logLoadSuccess();
                baseAdWrapper3.notifyResumed();
                return;

            case 8:
                PreInstallGuideActivity preInstallGuideActivity = (PreInstallGuideActivity) obj;
                PreInstallGuideActivity.onAdLoadEnd(preInstallGuideActivity);
                // Same one-shot flag as in w, reporting Guide_AD_Loading_Success; unlike the
                // failure path this branch does not re-enable pager swiping.
                if (preInstallGuideActivity.awaitingAdResult) {
                    preInstallGuideActivity.awaitingAdResult = false;
                    DebugConfigStore.prefStore.getAnalyticsTracker(preInstallGuideActivity);
                    SynchronizedLazy lazy = ReferrerStore.lazy;
                    if (ReferrerStore.getInstallType() == 2) {
                        Application appContext = AppUtils.application;
                        if (appContext != null) {
                            if (TextUtils.isEmpty("action")) {
                                AppUtils.logAnalyticsEvent(appContext, "Preinstall_NewUser", null, true);
                            } else {
                                EventTracker.trackEvent("action", "Guide_AD_Loading_Success", appContext, "Preinstall_NewUser", true);
                            }
                        }
                    }
                }
                return;

            default:
                return;
        }
    }

    /**
     * Receives a boolean show result; OpenAdManager.showAd passes false to its unit provider's
     * callback when the app-open ad is already showing or not ready.
     */
    @Override
    public final void y(boolean z) {
        int i = this.kind;
        Object obj = this.target;
        switch (i) {
            case 0:
                // A failed show closes the native-ad screen at once; only a successful show
                // records the show time.
                if (!z) {
                    BackAppNativeShowActivity backAppNativeShowActivity = (BackAppNativeShowActivity) obj;
                    int i2 = BackAppNativeShowActivity.DEFAULT_FLAG;
                    backAppNativeShowActivity.finish();
                    return;
                }
                AppSettingsProvider appSettingsProvider = OpenAdManager.Companion;
                BackAppNativeShowActivity backAppNativeShowActivity2 = (BackAppNativeShowActivity) obj;
                appSettingsProvider.getAdManager(backAppNativeShowActivity2).recordShowTime(backAppNativeShowActivity2);
                return;

            case 1:
                String msg = "LoadingActivity: onAdShow " + z;
                Checks.checkParameter(msg, "msg");
                if (AppUtils.debugEnabled) {
                    Log.d("OpenAdUtil", msg);
                }
                // The outcome is logged either way, but the show time is recorded only when z is
                // true.
                if (z) {
                    AppSettingsProvider appSettingsProvider2 = OpenAdManager.Companion;
                    LoadingActivity loadingActivity2 = (LoadingActivity) obj;
                    appSettingsProvider2.getAdManager(loadingActivity2).recordShowTime(loadingActivity2);
                    return;
                }
                return;

            case 2:
                com.bumptech.glide.c_2 callback = ((OpenAdManager) obj).callback;
                if (callback != null) {
                    callback.y(z);
                    return;
                }
                return;

            case 4:
                BaseAdWrapper baseAdWrapper = (BannerAd) obj;
                // For kinds 4 to 7, logAdShowResult and notifyVisibilityChanged both receive z
                // unchanged.
                baseAdWrapper.logAdShowResult(z);
                baseAdWrapper.notifyVisibilityChanged(z);
                return;

            case 5:
                BaseAdWrapper baseAdWrapper5 = (InterstitialAdWrapper) obj;
                baseAdWrapper5.logAdShowResult(z);
                baseAdWrapper5.notifyVisibilityChanged(z);
                return;

            case 6:
                BaseAdWrapper baseAdWrapper3 = (NativeAd2) obj;
                baseAdWrapper3.logAdShowResult(z);
                baseAdWrapper3.notifyVisibilityChanged(z);
                return;

            case 7:
                RewardedAd2 baseAdWrapper4 = (RewardedAd2) obj;
                baseAdWrapper4.logAdShowResult(z);
                baseAdWrapper4.notifyVisibilityChanged(z);
                // A failed rewarded show also logs no reward, calls onEnabledChanged(false) on
                // each listener in the list, and clears rewarded and dismissed so the next attempt
                // starts from a clean state.
                if (!z) {
                    baseAdWrapper4.logRewardResult(false);
                    for (LifecycleCallbacks listener : (ArrayList<LifecycleCallbacks>) baseAdWrapper4.listeners) {
                        listener.onEnabledChanged(false);
                    }
                    baseAdWrapper4.rewarded = false;
                    baseAdWrapper4.dismissed = false;
                    return;
                }
                return;

            default:
                return;
        }
    }
}
