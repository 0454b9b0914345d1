/*
 * Keeps floating overlay windows and border-light views keyed by a package name or the shared
 * "global" key, and attaches overlays to the WindowManager. addFloatWindow stores the view and
 * sizes it from getRealSize. It then sets position and flags, hooks a ScreenConfig for
 * configuration callbacks, inflates the overlay layout into the view's container, and finally adds
 * or relays out that container. refreshWindowSize and setMarqueeVisible use the same size lookup
 * to resize a stored window and show its border view.
 */
package app.floatwindow

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.res.Configuration
import android.graphics.Point
import android.os.Build
import android.os.Looper
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.LinearLayout
import app.handler.ComponentHandler
import app.support.AppUtils
import app.settings.SettingsStore
import app.dispatch.PaidEventListener
import app.ui.support.AppServiceLocator
import equalizer.bassbooster.volumebooster.soundeffect.R
import equalizer.bassbooster.volumebooster.soundeffect.mellabex.view.BorderLightView
import java.lang.ref.WeakReference
import app.floatview.FloatWindowView
import app.floatview.ScreenConfig

class FloatWindowManager(val application: Application) {

    /**
     * Overlay views keyed by package name or globalKey; a new view put under an existing key
     * replaces the old one.
     */
    val windowViews: HashMap<String, FloatWindowView> = HashMap()
    /**
     * Looked up by package name in refreshWindowSize and by activity class name in
     * getBorderLightView.
     */
    @JvmField val borderViews: HashMap<String, BorderLightView> = HashMap()

    @JvmField val handler = ComponentHandler(this, Looper.getMainLooper(), 4)

    /**
     * Key for the system-wide overlay, which getRealSize measures as full-screen rather than as
     * one window.
     */
    val globalKey = "global"

    companion object {
        @JvmField
        val lock = AppServiceLocator()

        @Volatile
        @JvmField
        var instance: FloatWindowManager? = null
    }

    /**
     * Weak so the manager does not keep the activity from being collected; getWindowFlags copes
     * with it being null.
     */
    var activityRef: WeakReference<Activity>? = null

    fun addFloatWindow(windowView: FloatWindowView, context: Context, isLandScape: Boolean, packageName: String) {
        // When a different view replaces an entry, the old view's ScreenConfig is unregistered so
        // it stops receiving configuration callbacks.
        val previous = windowViews.put(packageName, windowView)
        if (previous != null && previous !== windowView && previous.screenConfig != null) {
            previous.context.applicationContext.unregisterComponentCallbacks(previous.screenConfig)
        }
        // The size may be (-1, -1) when getRealSize cannot measure, for example a non-global key
        // below API 30.
        val realSize = getRealSize(context, packageName)
        windowView.setWidth(realSize.x)
        windowView.setHeight(realSize.y)

        // Anchors the window at top-left with x 0 and y -1; each step relays out only when params
        // exist.
        if (windowView.params != null) {
            windowView.params.gravity = Gravity.TOP or Gravity.LEFT
            windowView.updateLayout()
        }
        if (windowView.params != null) {
            windowView.params.x = 0
            windowView.updateLayout()
        }
        if (windowView.params != null) {
            windowView.params.y = -1
            windowView.updateLayout()
        }

        windowView.updateFlags(false, 201327384)

        val onOrientationChangeListener = PaidEventListener(packageName, this, context, 14)
        // A ScreenConfig is created once per view, seeded with the current screen width and height
        // in dp.
        if (windowView.screenConfig == null) {
            val configuration = windowView.context.resources.configuration
            val screenConfig = ScreenConfig()
            screenConfig.screenWidthDp = configuration.screenWidthDp
            screenConfig.screenHeightDp = configuration.screenHeightDp
            windowView.screenConfig = screenConfig
        }
        val screenConfig = windowView.screenConfig
        // Unregistering first keeps repeated calls for the same view from registering the
        // callbacks twice.
        windowView.context.applicationContext.unregisterComponentCallbacks(screenConfig)
        windowView.context.applicationContext.registerComponentCallbacks(screenConfig)
        screenConfig.listener = onOrientationChangeListener

        windowView.callback = WindowBorderCallback(isLandScape, packageName, this)

        val windowLayout = LayoutInflater.from(windowView.context)
            .inflate(R.layout.layout_float_window, windowView.container, false)
        // Old children are removed so the container holds only the newly inflated layout.
        if (windowView.container.childCount > 0) windowView.container.removeAllViews()
        windowView.container.addView(windowLayout)
        val layoutParams = windowLayout.layoutParams
        if (layoutParams is ViewGroup.MarginLayoutParams) {
            layoutParams.topMargin = 0
            layoutParams.bottomMargin = 0
            layoutParams.leftMargin = 0
            layoutParams.rightMargin = 0
        }
        val windowParams = windowView.params
        // Only when no gravity is set does it fall back to the layout's own gravity, where -1
        // means unset, and then to CENTER.
        if (windowParams.gravity == Gravity.NO_GRAVITY) {
            when (layoutParams) {
                is FrameLayout.LayoutParams -> if (layoutParams.gravity != -1) windowParams.gravity =
                    layoutParams.gravity

                is LinearLayout.LayoutParams -> if (layoutParams.gravity != -1) windowParams.gravity =
                    layoutParams.gravity
            }
            if (windowParams.gravity == Gravity.NO_GRAVITY) windowParams.gravity = Gravity.CENTER
        }
        if (layoutParams != null) {
            // Sizes sync one way: if the window wraps content in both dimensions it adopts the
            // layout's size (layout 300x200 gives window 300x200); otherwise the layout takes the
            // window's size.
            if (windowParams.width == ViewGroup.LayoutParams.WRAP_CONTENT && windowParams.height == ViewGroup.LayoutParams.WRAP_CONTENT) {
                windowParams.width = layoutParams.width
                windowParams.height = layoutParams.height
            } else {
                layoutParams.width = windowParams.width
                layoutParams.height = windowParams.height
            }
        }
        windowView.updateLayout()
        if (windowView.container.childCount == 0) throw IllegalArgumentException("WindowParams and view cannot be empty")
        if (windowView.params != null) {
            // An attached window is only relaid out, and an IllegalArgumentException from that is
            // printed and ignored.
            if (windowView.isAttached) {
                if (windowView.isAttached) {
                    try {
                        windowView.windowManager.updateViewLayout(
                            windowView.container,
                            windowView.params
                        )
                    } catch (e: IllegalArgumentException) {
                        e.printStackTrace()
                    }
                }
            } else {
                val context = windowView.context
                var `break` = false
                // A window whose context is a finishing or destroyed activity is not added at all.
                if (context is Activity) {
                    val activity = context
                    if (activity.isFinishing || activity.isDestroyed) `break` = true
                }
                if (`break`) return
                try {
                    // A container still held by a parent is removed immediately first, since
                    // WindowManager.addView throws for a view that already has a parent.
                    if (windowView.container.parent != null) windowView.windowManager.removeViewImmediate(
                        windowView.container
                    )
                    windowView.windowManager.addView(windowView.container, windowView.params)
                    // isAttached and onWindowShow happen only after addView succeeds; on any
                    // caught exception the view stays unattached.
                    windowView.isAttached = true
                    if (windowView.callback != null) windowView.callback!!.onWindowShow(windowView)
                } catch (e: NullPointerException) {
                    e.printStackTrace()
                } catch (e: IllegalStateException) {
                    e.printStackTrace()
                } catch (e: IllegalArgumentException) {
                    e.printStackTrace()
                } catch (e: WindowManager.BadTokenException) {
                    e.printStackTrace()
                }
            }
        } else throw IllegalArgumentException("WindowParams and view cannot be empty")
    }

    fun getWindowFlags(): Int? {
        val activity = activityRef?.get()
        // Multi-window counts only on API 24 and up, with a live activity, outside
        // picture-in-picture.
        val inMultipleWindowMode = (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
                && activity != null && activity.isInMultiWindowMode && !activity.isInPictureInPictureMode)
        val splitTable = activity?.resources?.configuration
            ?.isLayoutSizeAtLeast(Configuration.SCREENLAYOUT_SIZE_NORMAL) ?: false
        // Returns FLAG_ALT_FOCUSABLE_IM when not in multi-window (including when no activity is
        // held) or when the screen layout is at least normal size; otherwise null.
        return if (inMultipleWindowMode == false || splitTable == true) {
            WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM
        } else {
            null
        }
    }

    fun getBorderLightView(activity: Activity): BorderLightView? {
        // Finishing or destroyed activities get null; otherwise the border view stored under the
        // activity's class name, or null if none.
        val isDestroy = activity.isFinishing || activity.isDestroyed
        return if (isDestroy) {
            null
        } else {
            val activityName = activity.javaClass.name
            borderViews[activityName]
        }
    }

    /**
     * Pixel size: below API 30 only globalKey gets the display's real size and other keys get (-1,
     * -1). From API 30 on, globalKey gets the maximum window bounds and other keys the current
     * bounds. Any exception also yields (-1, -1).
     */
    fun getRealSize(context: Context, packageName: String): Point {
        val realSize = Point()
        try {
            val windowMan = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
            when {
                Build.VERSION.SDK_INT < Build.VERSION_CODES.R -> {
                    if (packageName == globalKey) {
                        val defaultDisplay = windowMan.defaultDisplay
                        defaultDisplay.getRealSize(realSize)
                        val msg = "global: ${realSize.x} , ${realSize.y}"
                        if (AppUtils.debugEnabled) Log.d("realSize", msg)
                    } else {
                        return Point(-1, -1)
                    }
                }

                packageName == globalKey -> {
                    val metrics = windowMan.maximumWindowMetrics
                    return Point(metrics.bounds.width(), metrics.bounds.height())
                }

                else -> {
                    val metrics = windowMan.currentWindowMetrics
                    return Point(metrics.bounds.width(), metrics.bounds.height())
                }
            }
        } catch (e: Exception) {
            com.bumptech.glide.e_2.t("getRealSizeError", e)
            return Point(-1, -1)
        }
        return realSize
    }

    fun refreshWindowSize(context: Context, packageName: String) {
        AppUtils.logError("setMarqueeVisible: cacheKey = $packageName")
        val realSize = getRealSize(context, packageName)
        // Missing keys are skipped by the safe calls; a stored border view is shown and reloaded,
        // and its errors are logged, not thrown.
        windowViews[packageName]?.setWidth(realSize.x)
        windowViews[packageName]?.setHeight(realSize.y)

        borderViews[packageName]?.let {  marqueeView ->

            try {
                marqueeView.setVisible(true)
                marqueeView.loadSettings()
            }catch (e:Exception){
                com.bumptech.glide.e_2.t("setMarqueeVisibleError", e)
            }

        }
    }

    fun setMarqueeVisible(context: Context, visible: Boolean) {
        AppUtils.logError("setMarqueeVisible: $visible")
        // All border views but the global one are hidden, so afterwards only the global one and
        // the pending key's one can be visible.
        borderViews.forEach {
            if (it.key != globalKey) it.value?.setVisible(false)
        }
        if (visible) {
            // The key to show comes from the stored pendingTag; when it is null nothing is shown
            // again.
            val appName = SettingsStore.DEFAULT_BOUNDS.getSettings(context).pendingTag
            if(appName != null) refreshWindowSize(context, appName)
        }
    }
}
