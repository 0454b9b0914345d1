/*
 * Handles a click from the widgets or the notification, whose meaning is carried in the intent
 * action. handleWakeAction first records an analytics event through logClick. It then removes this
 * activity from the list of open activities and picks at most one route. With nothing else open it
 * starts the splash screen, it starts MainActivity when shouldStartMain allows, or, when
 * isTopOutsideApp holds, it passes the action to com.bumptech.glide.c_2.k. The activity finishes
 * itself on every path, any exception sends the action to the splash screen instead, and onCreate
 * and onNewIntent both feed their action into this same path.
 */
package equalizer.bassbooster.volumebooster.soundeffect.widget;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import tracking.EventTracker;
import app.support.AppUtils;
import config.PlayerMode;
import app.config.PlayerPreferences;
import app.config.PrefKeys;

import app.collections.Checks;
import core.CollectionUtils;

import equalizer.bassbooster.volumebooster.soundeffect.main.MainActivity;
import equalizer.bassbooster.volumebooster.soundeffect.splash.SplashActivity;

import java.util.ArrayList;

import ltd.zank.common.core.activity.PolicyActivity;
import ltd.zank.feedback.FeedbackActivity;

import app.ui.support.ForegroundState;


public final class WakeActivity extends Activity {
    /**
     * True only when the player mode has reached STAGE_READY, the action is none of three excluded
     * values (two decoded strings and the sixth key), and the top activity's class name does not
     * start with its own package name. For example, a top activity of class p.q.Screen in package
     * x.y gives true. The caller has already checked that the list is not empty.
     */
    public final boolean isTopOutsideApp(String action, ArrayList<Activity> list) {
        // Player mode is an int compared against enum ordinals, so any stage declared before
        // STAGE_READY makes this false.
        if (PlayerPreferences.preferenceManager.getAdsPrefs(this).getPlayerMode() < PlayerMode.STAGE_READY.ordinal()) {
            return false;
        }
        int keyIndex = PrefKeys.keyIndex;
        if (!Checks.areEqual(action, app.util2.AppUtils.decodeString("", ""))
                && !Checks.areEqual(action, app.util2.AppUtils.decodeString("", "")) && !Checks.areEqual(action, PrefKeys.getSixthKey())) {
            // The last entry in the list is taken as the activity on top.
            Activity topActivity = (Activity) CollectionUtils.last(list);
            String className = topActivity.getComponentName().getClassName();
            Checks.checkNotNullValue(className, "topActivity.componentName.className");
            String packageName = topActivity.getPackageName();
            Checks.checkNotNullValue(packageName, "topActivity.packageName");
            return !className.startsWith(packageName);
        }
        return false;
    }

    public final void handleWakeAction(String wakeAction) {
        try {
            logClick(wakeAction);
            // Route the action depending on the activities that are still open
            ArrayList<Activity> list = ForegroundState.locator.getSettingsHolder().activities;
            list.remove(this);
            // With no other activity open, the splash screen receives the same action.
            if (list.isEmpty()) {
                AppUtils.logError("startSplash-widget/notify");
                Intent intent = new Intent(this, SplashActivity.class);
                intent.setAction(wakeAction);
                startActivity(intent);
            } else if (shouldStartMain(wakeAction, list)) {
                AppUtils.logError("startMain-widget/notify");
                Intent intent2 = new Intent(this, MainActivity.class);
                intent2.setAction(wakeAction);
                startActivity(intent2);
            } else if (isTopOutsideApp(wakeAction, list)) {
                String c = "send wake action: " + wakeAction + " ";
                Checks.checkNotNullParam(c, "msg");
                if (AppUtils.debugEnabled) {
                    Log.d("wakeAction", c);
                }
                // The intent may carry no action; a null one is only logged and not passed on.
                if (wakeAction != null) {
                    com.bumptech.glide.c_2.k(this, wakeAction);
                }
            }
            // Reached on every route, including when none applies, so this activity does not stay
            // on screen.
            finish();
        } catch (Exception e) {
            Intent intent3 = new Intent(this, SplashActivity.class);
            intent3.setAction(wakeAction);
            startActivity(intent3);
            finish();
        }
    }

    /**
     * Decides whether MainActivity should be started, checking in this order. It is false before
     * STAGE_READY, and false when the top activity's class name is outside its package unless it
     * is FeedbackActivity or PolicyActivity. It is true when MainActivity is already on top,
     * whatever the action. Otherwise it is true unless the action is one of the same three
     * excluded values as in isTopOutsideApp.
     */
    public final boolean shouldStartMain(String action, ArrayList<Activity> list) {
        if (PlayerPreferences.preferenceManager.getAdsPrefs(this).getPlayerMode() < PlayerMode.STAGE_READY.ordinal()) {
            return false;
        }
        Activity topActivity = (Activity) CollectionUtils.last(list);
        String className = topActivity.getComponentName().getClassName();
        Checks.checkNotNullValue(className, "topActivity.componentName.className");
        String packageName = topActivity.getPackageName();
        Checks.checkNotNullValue(packageName, "topActivity.packageName");
        // FeedbackActivity and PolicyActivity are let through by type whatever their class names,
        // while any other activity is judged by the package prefix.
        if (!className.startsWith(packageName) && !(topActivity instanceof FeedbackActivity) && !(topActivity instanceof PolicyActivity)) {
            return false;
        }
        // MainActivity on top accepts every action, including the three excluded ones.
        if (topActivity instanceof MainActivity) {
            return true;
        }
        int keyIndex = PrefKeys.keyIndex;
        return !Checks.areEqual(action, app.util2.AppUtils.decodeString("", ""))
                && !Checks.areEqual(action, app.util2.AppUtils.decodeString("", "")) && !Checks.areEqual(action, PrefKeys.getSixthKey());
    }

    /**
     * Records one analytics event per click: the first branch whose action matches wins, and later
     * branches are not checked. The first five branches log under the Notification category and
     * the remaining six under Widget. The toggle branches read the current state, which nothing in
     * handleWakeAction has changed yet, so the event name describes what the click does: enabled
     * gives Eq_TurnOff and disabled gives Eq_TurnOn.
     */
    public final void logClick(String wakeAction) {
        AppUtils.logError("logClick: " + wakeAction);
        int keyIndex = PrefKeys.keyIndex;
        if (Checks.areEqual(wakeAction, app.util2.AppUtils.decodeString("", ""))) {
            Application application = AppUtils.application;
            if (application != null) {
                if (TextUtils.isEmpty("action")) {
                    AppUtils.logAnalyticsEvent(application, "Notification", null, true);
                } else {
                    EventTracker.logEvent("action", "GoApp", application, "Notification", true);
                }
            }
        } else if (Checks.areEqual(wakeAction, PrefKeys.getSecondKey())) {
            Application application = AppUtils.application;
            if (application != null) {
                if (TextUtils.isEmpty("action")) {
                    AppUtils.logAnalyticsEvent(application, "Notification", null, true);
                } else {
                    EventTracker.logEvent("action", "Boost_125", application, "Notification", true);
                }
            }
        } else if (Checks.areEqual(wakeAction, PrefKeys.getThirdKey())) {
            Application application = AppUtils.application;
            if (application != null) {
                if (TextUtils.isEmpty("action")) {
                    AppUtils.logAnalyticsEvent(application, "Notification", null, true);
                } else {
                    EventTracker.logEvent("action", "Boost_150", application, "Notification", true);
                }
            }
        } else if (Checks.areEqual(wakeAction, PrefKeys.getFourthKey())) {
            Application application = AppUtils.application;
            if (application != null) {
                if (TextUtils.isEmpty("action")) {
                    AppUtils.logAnalyticsEvent(application, "Notification", null, true);
                } else {
                    EventTracker.logEvent("action", "Boost_Max", application, "Notification", true);
                }
            }
        } else if (Checks.areEqual(wakeAction, app.util2.AppUtils.decodeString("", ""))) {
            // Equalizer toggle from the notification; the same state check appears again further
            // down for the widget switch.
            if (PlayerPreferences.preferenceManager.getAdsPrefs(this).isEnabled()) {
                Application application = AppUtils.application;
                if (application != null) {
                    if (TextUtils.isEmpty("action")) {
                        AppUtils.logAnalyticsEvent(application, "Notification", null, true);
                    } else {
                        EventTracker.logEvent("action", "Eq_TurnOff", application, "Notification", true);
                    }
                }
            } else {
                Application application = AppUtils.application;
                if (application != null) {
                    if (TextUtils.isEmpty("action")) {
                        AppUtils.logAnalyticsEvent(application, "Notification", null, true);
                    } else {
                        EventTracker.logEvent("action", "Eq_TurnOn", application, "Notification", true);
                    }
                }
            }
        } else if (Checks.areEqual(wakeAction, app.util2.AppUtils.decodeString("", ""))) {
            Application application = AppUtils.application;
            if (application != null) {
                if (TextUtils.isEmpty("action")) {
                    AppUtils.logAnalyticsEvent(application, "Widget", null, true);
                } else {
                    EventTracker.logEvent("action", "Boost_GoApp", application, "Widget", true);
                }
            }
        } else if (Checks.areEqual(wakeAction, app.util2.AppUtils.decodeString("", ""))) {
            // A stored volume of exactly 0 counts as the booster being off, matching the off icon
            // in BoosterWidgetProvider, so the click is logged as Boost_TurnOn.
            if (PlayerPreferences.preferenceManager.getAdsPrefs(this).getVolume() == 0.0f) {
                Application application = AppUtils.application;
                if (application != null) {
                    if (TextUtils.isEmpty("action")) {
                        AppUtils.logAnalyticsEvent(application, "Widget", null, true);
                    } else {
                        EventTracker.logEvent("action", "Boost_TurnOn", application, "Widget", true);
                    }
                }
            } else {
                Application application = AppUtils.application;
                if (application != null) {
                    if (TextUtils.isEmpty("action")) {
                        AppUtils.logAnalyticsEvent(application, "Widget", null, true);
                    } else {
                        EventTracker.logEvent("action", "Boost_TurnOff", application, "Widget", true);
                    }
                }
            }
        } else if (Checks.areEqual(wakeAction, app.util2.AppUtils.decodeString("", ""))) {
            Application application = AppUtils.application;
            if (application != null) {
                if (TextUtils.isEmpty("action")) {
                    AppUtils.logAnalyticsEvent(application, "Widget", null, true);
                } else {
                    EventTracker.logEvent("action", "Boost_10+", application, "Widget", true);
                }
            }
        } else if (Checks.areEqual(wakeAction, app.util2.AppUtils.decodeString("", ""))) {
            Application application = AppUtils.application;
            if (application != null) {
                if (TextUtils.isEmpty("action")) {
                    AppUtils.logAnalyticsEvent(application, "Widget", null, true);
                } else {
                    EventTracker.logEvent("action", "Boost_10-", application, "Widget", true);
                }
            }
        } else if (Checks.areEqual(wakeAction, PrefKeys.getSixthKey())) {
            Application application = AppUtils.application;
            if (application != null) {
                if (TextUtils.isEmpty("action")) {
                    AppUtils.logAnalyticsEvent(application, "Widget", null, true);
                } else {
                    EventTracker.logEvent("action", "Eq_GoApp", application, "Widget", true);
                }
            }
        } else if (Checks.areEqual(wakeAction, PrefKeys.getFifthKey())) {
            if (PlayerPreferences.preferenceManager.getAdsPrefs(this).isEnabled()) {
                Application application = AppUtils.application;
                if (application != null) {
                    if (TextUtils.isEmpty("action")) {
                        AppUtils.logAnalyticsEvent(application, "Widget", null, true);
                    } else {
                        EventTracker.logEvent("action", "Eq_TurnOff", application, "Widget", true);
                    }
                }
            } else {
                Application application = AppUtils.application;
                if (application != null) {
                    if (TextUtils.isEmpty("action")) {
                        AppUtils.logAnalyticsEvent(application, "Widget", null, true);
                    } else {
                        EventTracker.logEvent("action", "Eq_TurnOn", application, "Widget", true);
                    }
                }
            }
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The launch intent's action drives the route; a missing intent passes null on.
        Intent intent = getIntent();
        handleWakeAction(intent != null ? intent.getAction() : null);
    }

    @Override
    public final void onNewIntent(Intent intent) {
        // A reused instance gets the new intent here, and its action is routed directly because
        // getIntent still returns the first intent unless setIntent is called.
        super.onNewIntent(intent);
        handleWakeAction(intent != null ? intent.getAction() : null);
    }
}
