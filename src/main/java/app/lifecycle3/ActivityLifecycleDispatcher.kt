/*
 * Dispatches activity lifecycle callbacks along one of two paths chosen by mode. With mode 0,
 * target is cast to zzij, and each callback updates fields on the zzge object reached through it
 * and hands small tasks to that object's worker. With any other mode, target is the
 * EqualizerApplication. That path keeps a shared foreground record (the activity list,
 * startedCount and background flags), attaches and removes a per-activity FloatWindowView overlay,
 * and may open LoadingActivity when the app returns from the background. The callbacks depend on
 * each other through shared fields: onActivityStopped sets pendingSync when startedCount reaches
 * zero, and the next onActivityStarted consumes it. onActivityResumed sets pendingTag and
 * onActivityPaused clears it.
 */
package app.lifecycle3

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.hardware.input.InputManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.SystemClock
import android.text.TextUtils

import androidx.fragment.app.e_2

import com.google.android.gms.internal.measurement.zzoy
import com.google.android.gms.measurement.internal.zzeh
import com.google.android.gms.measurement.internal.zzge
import com.google.android.gms.measurement.internal.zzij
import com.google.android.gms.measurement.internal.zziq

import app.floatwindow.FloatWindowManager
import app.floatview.FloatWindowView
import app.window.WindowLifecycleListener
import app.ui.support.ForegroundState
import app.handler.BaseActivity
import app.support.AppUtils as LogUtil
import app.util3.AppUtils
import app.settings.SettingsStore
import tracking.EventTracker

import app.ad.openad.OpenAdManager
import app.config.RemoteConfig
import equalizer.bassbooster.volumebooster.soundeffect.ad.openad.BackAppNativeShowActivity
import equalizer.bassbooster.volumebooster.soundeffect.ad.openad.LoadingActivity
import equalizer.bassbooster.volumebooster.soundeffect.app.EqualizerApplication
import equalizer.bassbooster.volumebooster.soundeffect.main.MainActivity
import equalizer.bassbooster.volumebooster.soundeffect.splash.SplashActivity
import equalizer.bassbooster.volumebooster.soundeffect.widget.WakeActivity

import java.lang.ref.WeakReference

/**
 * The type of target depends on mode: it must be a zzij when mode is 0 and an EqualizerApplication
 * otherwise, or the casts in every callback throw ClassCastException.
 */
class ActivityLifecycleDispatcher(
    val target: Any,
    val mode: Int,
) : Application.ActivityLifecycleCallbacks {

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        when (mode) {
            0 -> {
                // The inner try turns any RuntimeException into a logged message instead of a
                // crash. The outer finally makes screenTracker.q run for every created activity,
                // even when the referrer handling failed.
                try {
                    try {
                        val measurement = (target as zzij).b as zzge
                        val logger = measurement.i
                        zzge.f(logger)
                        logger.o.a("onActivityCreated")
                        val intent = activity.intent
                        if (intent != null) {
                            zzoy.zzc()
                            var uri: Uri? = intent.data
                            // Fall back to the Play Store referral URL only when the feature flag is on
                            if (measurement.g.q(null, zzeh.y0)) {
                                // When the flag is on and the intent data is missing or opaque,
                                // uri is reset to null. It is replaced only if the extras hold a
                                // non-empty referral URL string. When the flag is off, an opaque
                                // uri stays as it is and is filtered out just below.
                                if (uri == null || !uri.isHierarchical) {
                                    val extras = intent.extras
                                    uri = null
                                    if (extras != null) {
                                        val string = extras.getString("com.android.vending.referral_url")
                                        if (!TextUtils.isEmpty(string)) {
                                            uri = Uri.parse(string)
                                        }
                                    }
                                }
                            }
                            // Only hierarchical URIs continue, because Uri.getQueryParameter
                            // throws UnsupportedOperationException on opaque URIs.
                            if (uri != null && uri.isHierarchical) {
                                zzge.d(measurement.l)

                                val stringExtra: String? = intent.getStringExtra("android.intent.extra.REFERRER_NAME")
                                // The source is "gs" only when the REFERRER_NAME extra equals one
                                // of the three listed strings. A null or any other referrer gives
                                // "auto"; for example, an intent with no REFERRER_NAME extra
                                // yields "auto".
                                val source = if (!"android-app://com.google.android.googlequicksearchbox/https/www.google.com".equals(
                                        stringExtra
                                    ) && !"https://www.google.com".equals(stringExtra) && !"android-app://com.google.appcrawler".equals(
                                        stringExtra
                                    )
                                ) "auto" else "gs"

                                val queryParameter = uri.getQueryParameter("referrer")
                                // True on a first creation and false when the activity is being
                                // recreated from saved state.
                                val noSavedState = savedInstanceState == null
                                val worker = measurement.j
                                zzge.f(worker)
                                // The task built here carries the first-creation flag, the URI,
                                // the source and the "referrer" query value, which may be null. As
                                // with every worker in this file, zzge.f is called on the worker
                                // before q.
                                worker.q(e_2(this, noSavedState, uri, source, queryParameter))
                            }
                        }
                    } catch (e: RuntimeException) {
                        val measurement = (target as zzij).b as zzge
                        val logger = measurement.i
                        zzge.f(logger)
                        logger.g.b(e, "Throwable caught in onActivityCreated")
                    }
                } finally {
                    val measurement = (target as zzij).b as zzge
                    val screenTracker = measurement.o
                    zzge.e(screenTracker)
                    screenTracker.q(activity, savedInstanceState)
                }
            }

            else -> {
                // Any other mode tracks the activity in the shared list. A failing add is only
                // reported, so creation continues and the overlay is still attached.
                val state = ForegroundState.locator.getSettingsHolder()
                try {
                    state.activities.add(activity)
                } catch (e: Exception) {
                    com.bumptech.glide.e_2.t("addActivityError", e)
                }
                // Only BaseActivity instances other than SplashActivity receive an overlay.
                if (activity is BaseActivity && activity !is SplashActivity) {
                    val app = target as EqualizerApplication
                    // A WeakReference lets the float-window helper point at the current activity
                    // without keeping it from being garbage collected after it is destroyed.
                    FloatWindowManager.lock.getAppHelper(app).activityRef = WeakReference(activity)
                    val floatWindow = FloatWindowManager.lock.getAppHelper(app)
                    LogUtil.logError("addMarquee: activity = ${activity.javaClass.name}")
                    // pendingFlagJ is cleared on each creation. onActivityPaused hides the marquee
                    // only while this flag is true.
                    SettingsStore.DEFAULT_BOUNDS.getSettings(activity).pendingFlagJ = false

                    // The maximum obscuring opacity is looked up once and cached, defaulting to 0.8
                    val opacity = AppUtils.cachedScale ?: run {
                        // The 0.8 default is stored before the lookup. Below API 31, or when
                        // getSystemService or the query throws, the cache keeps 0.8, and later
                        // activities reuse whatever value was stored.
                        AppUtils.cachedScale = 0.8f
                        try {
                            if (Build.VERSION.SDK_INT >= 31) {
                                val systemService = activity.getSystemService("input")
                                val inputManager = if (systemService is InputManager) systemService else null
                                if (inputManager != null) {
                                    // InputManager.getMaximumObscuringOpacityForTouch exists from
                                    // API 31, which is why the SDK check guards this call.
                                    AppUtils.cachedScale = inputManager.getMaximumObscuringOpacityForTouch()
                                }
                            }
                        } catch (e: Exception) {
                            com.bumptech.glide.e_2.t("getMaximumObscuringOpacityForTouch", e)
                        }
                        AppUtils.cachedScale!!
                    }
                    val marqueeView = FloatWindowView(activity)
                    val decorView = activity.getWindow().getDecorView()
                    val attributes = activity.getWindow().getAttributes()
                    // If the activity window has flag bit 1024 set, or its decor view has
                    // visibility bit 4 set, the overlay's setFlag is called with false and 1024.
                    if ((attributes.flags and 1024) != 0 || (decorView.getSystemUiVisibility() and 4) != 0) {
                        marqueeView.setFlag(false, 1024)
                    }
                    val sdkInt = Build.VERSION.SDK_INT
                    // The activity's display-cutout mode is copied so the overlay lays out around
                    // the cutout the same way the activity does. The field exists from API 28.
                    if (sdkInt >= 28) {
                        val layoutInDisplayCutoutMode = attributes.layoutInDisplayCutoutMode
                        val layoutParams = marqueeView.layoutParams
                        if (layoutParams != null && sdkInt >= 28) {
                            layoutParams.layoutInDisplayCutoutMode = layoutInDisplayCutoutMode
                            marqueeView.updateLayout()
                        }
                    }
                    // Both the window's layout-param visibility and the decor view's live
                    // visibility are copied. Each one is copied only when non-zero, so zero values
                    // leave the overlay's defaults alone.
                    val systemUiVisibility = attributes.systemUiVisibility
                    if (systemUiVisibility != 0) {
                        marqueeView.layoutParams?.let {
                            it.systemUiVisibility = systemUiVisibility
                            marqueeView.updateLayout()
                        }
                    }
                    if (decorView.getSystemUiVisibility() != 0) {
                        marqueeView.rootView.systemUiVisibility = decorView.getSystemUiVisibility()
                    }
                    // Activity.registerActivityLifecycleCallbacks exists only from API 29. Older
                    // versions register on the Application, where the listener receives callbacks
                    // for every activity.
                    val windowLifecycleListener = WindowLifecycleListener(marqueeView, activity)
                    marqueeView.lifecycleListener = windowLifecycleListener
                    val listenedActivity = windowLifecycleListener.activity as Activity?
                    if (listenedActivity != null) {
                        if (sdkInt >= 29) {
                            listenedActivity.registerActivityLifecycleCallbacks(windowLifecycleListener)
                        } else {
                            listenedActivity.application.registerActivityLifecycleCallbacks(windowLifecycleListener)
                        }
                    }
                    // The helper's window flags are applied first. Then the alpha is set to the
                    // cached opacity, for example 0.8 below API 31, and the layout is pushed with
                    // updateLayout.
                    marqueeView.setFlag(true, floatWindow.getWindowFlags())
                    marqueeView.layoutParams?.let {
                        it.alpha = opacity
                        marqueeView.updateLayout()
                    }
                    val applicationContext = activity.applicationContext
                    // The overlay is registered under the activity's class name, which is the key
                    // onActivityDestroyed uses to find and remove it. As a result, two live
                    // instances of one class share a single entry.
                    floatWindow.addFloatWindow(marqueeView, applicationContext, false, activity.javaClass.name)
                }
            }
        }
    }

    override fun onActivityDestroyed(activity: Activity) {
        when (mode) {
            0 -> {
                // On destroy, screenTracker.h is cleared only if it still refers to this activity,
                // under the same lock m that onActivityResumed uses when it sets h.
                val measurement = (target as zzij).b as zzge
                val screenTracker = measurement.o
                zzge.e(screenTracker)
                synchronized(screenTracker.m) {
                    if (activity === screenTracker.h) {
                        screenTracker.h = null
                    }
                }
                // The entry in map g is dropped only when g.r() is true.
                // onActivitySaveInstanceState reads g under the same condition.
                if ((screenTracker.b as zzge).g.r()) {
                    screenTracker.g.remove(activity)
                }
            }

            else -> {
                val locator = ForegroundState.locator
                // A MainActivity destroyed while another MainActivity is alive keeps the shared overlay entry.
                if (!locator.getSettingsHolder().isActive(2) || activity !is MainActivity) {
                    val floatWindow = FloatWindowManager.lock.getAppHelper(target as EqualizerApplication)
                    LogUtil.logError("removeMarquee: activity = ${activity.javaClass.name}")
                    val key = activity.javaClass.name
                    val views = floatWindow.windowViews
                    // The overlay is removed only when it exists and isAttached is false. Its
                    // windowViews and borderViews entries for the class name are dropped together,
                    // so the two maps stay in step.
                    val view = views[key] as FloatWindowView?
                    if (view != null && !view.isAttached) {
                        view.remove()
                        views.remove(key)
                        floatWindow.borderViews.remove(key)
                    }
                }
                val state = locator.getSettingsHolder()
                try {
                    // The activity leaves the shared list after the overlay check. The isActive(2)
                    // test above therefore still counts this activity.
                    state.activities.remove(activity)
                } catch (e: Exception) {
                    com.bumptech.glide.e_2.t("removeActivityError", e)
                }
            }
        }
    }

    override fun onActivityPaused(activity: Activity) {
        when (mode) {
            0 -> {
                val measurement = (target as zzij).b as zzge
                val screenTracker = measurement.o
                zzge.e(screenTracker)
                // Under lock m, l becomes false and i becomes true, the reverse of what
                // onActivityResumed sets.
                synchronized(screenTracker.m) {
                    screenTracker.l = false ; screenTracker.i = true
                }
                val elapsedRealtime = SystemClock.elapsedRealtime()
                if ((screenTracker.b as zzge).g.r()) {
                    val screenInfo = screenTracker.r(activity)
                    // d moves into e and is cleared before the task is queued with the pause
                    // timestamp. In the other branch d is only cleared.
                    screenTracker.e = screenTracker.d ; screenTracker.d = null
                    val worker = (screenTracker.b as zzge).j
                    zzge.f(worker)
                    worker.q(v2.ScreenStateTask(screenTracker, screenInfo, elapsedRealtime))
                } else {
                    screenTracker.d = null
                    val worker = (screenTracker.b as zzge).j
                    zzge.f(worker)
                    worker.q(TimedScreenTask(screenTracker, elapsedRealtime, 1))
                }
                val measurement2 = (target as zzij).b as zzge
                val sessionTracker = measurement2.k
                zzge.e(sessionTracker)
                val elapsedRealtime2 = SystemClock.elapsedRealtime()
                val worker = (sessionTracker.b as zzge).j
                zzge.f(worker)
                // The session tracker receives a ConnectionTimeTask with 1 on pause, while
                // onActivityResumed queues one with 0.
                worker.q(ConnectionTimeTask(sessionTracker, elapsedRealtime2, 1))
            }

            else -> {
                LogUtil.logError("onActivityPaused: ${activity.javaClass.simpleName}")
                val state = ForegroundState.locator.getSettingsHolder()
                // With exactly one started activity and a list of [MainActivity, LoadingActivity],
                // pausing the LoadingActivity marks the app as background early. It also sets
                // pendingBackground, which onActivityStopped later reads for non-main activities.
                if (!state.isBackground && state.startedCount == 1) {
                    val list = state.activities
                    if (list.size == 2 && list[0] is MainActivity && list[1] is LoadingActivity && activity is LoadingActivity) {
                        LogUtil.logError("setToBgOnActPaused: true"); state.isBackground = true; state.pendingBackground = true
                    }
                }
                val app = target as EqualizerApplication
                val settings = SettingsStore.DEFAULT_BOUNDS.getSettings(app)
                // pendingTag holds the class name of the resumed activity and is cleared on every
                // pause.
                settings.pendingTag = null
                // Hiding the marquee consumes the flag, so a later pause without a new set leaves
                // the overlay alone.
                if (settings.pendingFlagJ == true) {
                    settings.pendingFlagJ = false
                    FloatWindowManager.lock.getAppHelper(app).setMarqueeVisible(activity, false)
                }
            }
        }
    }

    override fun onActivityResumed(activity: Activity) {
        when (mode) {
            0 -> {
                val measurement = (target as zzij).b as zzge
                val sessionTracker = measurement.k
                zzge.e(sessionTracker)
                val elapsedRealtime = SystemClock.elapsedRealtime()
                val worker = (sessionTracker.b as zzge).j
                zzge.f(worker)
                worker.q(ConnectionTimeTask(sessionTracker, elapsedRealtime, 0))
                val measurement2 = (target as zzij).b as zzge
                val screenTracker = measurement2.o
                zzge.e(screenTracker)
                // l is set on every resume. h, i and the ActivityResumeTask with 1 change only
                // when a different activity from the current h resumes.
                synchronized(screenTracker.m) {
                    screenTracker.l = true
                    if (activity !== screenTracker.h) {
                        synchronized(screenTracker.m) {
                            screenTracker.h = activity
                            screenTracker.i = false
                        }
                        if ((screenTracker.b as zzge).g.r()) {
                            screenTracker.j = null
                            val worker2 = (screenTracker.b as zzge).j
                            zzge.f(worker2)
                            worker2.q(ActivityResumeTask(screenTracker, 1))
                        }
                    }
                }
                // If g.r() is false, d is taken from j and a task with 0 is queued. Otherwise,
                // screen info for this activity is computed, passed to s, and a TimedScreenTask
                // with 0 goes to the object returned by h().
                if (!(screenTracker.b as zzge).g.r()) {
                    screenTracker.d = screenTracker.j
                    val worker3 = (screenTracker.b as zzge).j
                    zzge.f(worker3)
                    worker3.q(ActivityResumeTask(screenTracker, 0))
                } else {
                    val screenInfo = screenTracker.r(activity)
                    screenTracker.s(activity, screenInfo, false)
                    val activityTimer = (screenTracker.b as zzge).h()
                    val elapsedRealtime2 = SystemClock.elapsedRealtime()
                    val worker4 = (activityTimer.b as zzge).j
                    zzge.f(worker4)
                    worker4.q(TimedScreenTask(activityTimer, elapsedRealtime2, 0))
                }
            }

            else -> {
                // The resumed activity's class name is recorded here until the next
                // onActivityPaused clears it.
                val settings = SettingsStore.DEFAULT_BOUNDS.getSettings(target as EqualizerApplication)
                settings.pendingTag = activity.javaClass.name
            }
        }
    }

    override fun onActivitySaveInstanceState(activity: Activity, bundle: Bundle) {
        when (mode) {
            0 -> {
                val measurement = (target as zzij).b as zzge
                val screenTracker = measurement.o
                zzge.e(screenTracker)
                // The screen info stored in g for this activity is nested in the outgoing state
                // bundle as a separate Bundle with id, name and referrer_name. An activity without
                // an entry adds nothing.
                if ((screenTracker.b as zzge).g.r() && bundle != null) {
                    val screenInfo = screenTracker.g[activity] as zziq?
                    if (screenInfo != null) {
                        val bundle2 = Bundle()
                        bundle2.putLong("id", screenInfo.c)
                        bundle2.putString("name", screenInfo.a)
                        bundle2.putString("referrer_name", screenInfo.b)
                        bundle.putBundle("com.google.app_measurement.screen_service", bundle2)
                    }
                }
            }

            else -> {
            }
        }
    }

    override fun onActivityStarted(activity: Activity) {
        when (mode) {
            0 -> { }
            else -> {
                LogUtil.logError("onActivityStarted: ${activity.javaClass.simpleName}")
                // startedCount goes up on each start and down in onActivityStopped, so it counts
                // activities that are started but not yet stopped.
                ForegroundState.locator.getSettingsHolder().startedCount++
                val settings = SettingsStore.DEFAULT_BOUNDS.getSettings(target as EqualizerApplication)
                // Back from the background: the open ad's loading screen, once its interval is over
                // (the splash screen shows its own ad).
                if (settings.pendingSync && activity !is SplashActivity && activity !is LoadingActivity &&
                    activity !is BackAppNativeShowActivity &&
                    System.currentTimeMillis() - OpenAdManager.Companion.getAdManager(activity).lastShowTime > RemoteConfig.limitPolicy.getInstance().adInterval) {
                    // LoadingActivity opens only when pendingSync is set, the activity is not one
                    // of the three excluded screens, and the time since the last open ad exceeds
                    // adInterval. For example, with adInterval 30000 and the last show 40000 ms
                    // ago, it opens.
                    activity.startActivity(Intent(activity, LoadingActivity::class.java))
                }
                // pendingSync is cleared on every start, so only the first start after going to
                // the background can trigger LoadingActivity.
                settings.pendingSync = false
            }
        }
    }

    override fun onActivityStopped(activity: Activity) {
        when (mode) {
            0 -> { }
            else -> {
                LogUtil.logError("onActivityStopped: ${activity.javaClass.simpleName}")
                val locator = ForegroundState.locator
                locator.getSettingsHolder().startedCount--
                val holder = locator.getSettingsHolder()
                // SplashActivity and WakeActivity always mark the app as background. Other
                // non-main activities use pendingBackground. For MainActivity, isBackground is
                // true only when startedCount has fallen to 0 and the list holds exactly one
                // activity; with [MainActivity] and a count of 0 it is true, and with two listed
                // activities it is false.
                val flag = if (activity is SplashActivity || activity is WakeActivity) {
                    LogUtil.logError("setToBgOnActStopped: true"); true
                } else if (activity !is MainActivity) {
                    EventTracker.track("setToBgOnActStopped: ", holder.pendingBackground)
                    holder.pendingBackground
                } else {
                    LogUtil.logError(
                        "setToBgOnActStopped: ${holder.startedCount}, ${holder.activities.size}"
                    )
                    !(holder.startedCount > 0 || holder.activities.size != 1)
                }
                holder.isBackground = flag
                // Reaching zero started activities arms pendingSync for the next
                // onActivityStarted.
                if (locator.getSettingsHolder().startedCount == 0) {
                    SettingsStore.DEFAULT_BOUNDS.getSettings(target as EqualizerApplication).pendingSync = true
                }
            }
        }
    }
}
