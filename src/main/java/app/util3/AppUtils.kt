/*
 * Holds static helpers for a subclass that receives font-load callbacks. recordInstallTag writes a
 * "day_version" tag under core_event_tag once, and logs first_open. logEvent reads that tag back
 * into eventTag and tagDay, stops reporting after day 35, and sends core_event. Screen-shape
 * checks combine display metrics with a status-bar height cached in statusBarHeight.
 * Theme-attribute readers fall back to a default when resolving throws. The rest are thin wrappers
 * over reflection, kotlinx coroutine builders and coroutine intrinsics.
 */
package app.util3

import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Typeface
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.util.TypedValue
import app.util.log.ResourceLogger
import java.lang.reflect.InvocationHandler
import java.lang.reflect.Proxy
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.intrinsics.createCoroutineUnintercepted
import kotlin.coroutines.intrinsics.intercepted
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.handleCoroutineException
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import v4.m_2

abstract class AppUtils {
    companion object {
        /**
         * 上报核心事件，激活超过35天后不再上报
         */
        @JvmStatic
        fun logEvent(context: Context, eventName: String) {
            try {

                // eventTag starts as "" to mean "not loaded yet", so preferences are read only
                // until a non-empty tag is cached. An empty stored tag (recordInstallTag has not
                // run) drops the event without logging anything.
                val eventTag1 = eventTag
                if (eventTag1 != null && eventTag1.isEmpty()) {
                    val tag: String? = com.bumptech.glide.d_2.v(context).getString("core_event_tag", "")
                    if (tag != null && "" == tag) {
                        return
                    }
                    eventTag = tag
                }

                if (tagDay == -1) {
                    // Takes the text before the first underscore, so a tag "123_45" gives tagDay
                    // 123. A non-numeric prefix throws NumberFormatException, which the catch
                    // below absorbs, and the event is lost.
                    tagDay = eventTag?.split("_")?.get(0)?.toInt() ?: -1
                }
                if (tagDay != -1) {
                    val curDay = m_2.g()
                    val firstDay: Long = m_2.h(tagDay)
                    // 激活第几天
                    val countDay = ((m_2.h(curDay) - firstDay) / (1000 * 60 * 60 * 24)).toInt()
                    // Strictly greater, so day 35 still reports and day 36 onward does not.
                    if (countDay > 35) {
                        //激活超过35天不能再调用此事件
                        return
                    }
                }

                val bundle = Bundle()
                // The bundle key is the event name itself and its value is the install tag, e.g.
                // first_open → "123_45".
                bundle.putString(eventName, eventTag)
                app.support.AppUtils.logAnalyticsEvent(
                    context,
                    "core_event",
                    bundle,
                    false
                )

                ResourceLogger.getInstance()
                    .logMessage("eventName:$eventName tag:$eventTag")
            } catch (e: Exception) {
                // Any failure in parsing, preferences or reporting is swallowed after printing, so
                // callers never see an exception.
                e.printStackTrace()
            }
        }

        /**
         * Process-wide cache filled by logEvent. "" means not yet read, and a non-empty value
         * stops further preference reads.
         */
        @JvmField
        var eventTag: String? = ""

        /**
         * -1 means the day prefix has not been parsed. Once set, the 35-day check uses it without
         * re-reading the tag.
         */
        @JvmField
        var tagDay = -1

        /**
         * 首次打开时记录安装标签（日期_版本号）并上报 first_open
         */
        @JvmStatic
        fun recordInstallTag(context: Context) {
            try {
                val preferences = com.bumptech.glide.d_2.v(context)

                // 已记录过安装标签则不再记录
                if (preferences.contains("core_event_tag")) return

                val codeTag = m_2
                    .g().toString()
                // Stays 0 if the package lookup fails, giving a tag such as "123_0".
                var versionCode = 0
                try {
                    val packageInfo = context.packageManager.getPackageInfo(
                        context.packageName, 0
                    )
                    versionCode =
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) packageInfo.longVersionCode.toInt() else packageInfo.versionCode
                } catch (e: PackageManager.NameNotFoundException) {
                    e.printStackTrace()
                }
                val code = versionCode.toString()

                // apply writes to disk asynchronously but updates the in-memory preferences at
                // once. That lets the logEvent call below read the new tag through d_2.v.
                preferences.edit()
                    .putString("core_event_tag", "${codeTag}_$code")
                    .apply()

                logEvent(context, "first_open")
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        }

        @JvmField
        var privacyPolicyUrl: String = "https://app.example/privacypolicy.html"

        /**
         * 判断当前是不是高屏幕
         */
        @JvmStatic
        fun isTallScreen(activity: Context): Boolean {
            // Height here is display height plus the status bar. At 2000 px or more the screen
            // counts as tall whatever its width. Below that, the height-to-width ratio must reach
            // 2.0. For example, 1920+63 over 1080 is about 1.84, which gives false, while 1520+48
            // over 720 is about 2.18, which gives true.
            val statusHeight = getStatusBarHeight(activity)
            val screenHeight: Int = getScreenHeight(activity) + statusHeight
            if (screenHeight < 2000) {
                val width: Int = getScreenWidth(activity)
                if (screenHeight / width.toFloat() < 2.0f) {
                    return false
                }
            }
            return true
        }

        @JvmStatic
        fun isLongScreen(activity: Context): Boolean {
            val statusHeight = getStatusBarHeight(activity)
            val screenHeight: Int = getScreenHeight(activity) + statusHeight
            val width: Int = getScreenWidth(activity)
            // With a width of 1080, a total height of 2149 gives about 1.9898 (false) and 2150
            // gives about 1.9907 (true).
            val long = screenHeight / width.toFloat()
            return long >= 1.99f
        }

        @JvmStatic
        fun isShortScreen(activity: Context): Boolean {
            val statusHeight = getStatusBarHeight(activity)
            val screenHeight: Int = getScreenHeight(activity) + statusHeight
            val width: Int = getScreenWidth(activity)
            // Uses the current orientation's metrics, so any landscape display with width greater
            // than height gives a ratio below 1 and returns true. A portrait 1280 wide by 1536
            // tall gives exactly 1.2 and also returns true.
            val long = screenHeight / width.toFloat()
            return long <= 1.2f
        }

        @JvmField
        var statusBarHeight: Int? = null
        /**
         * 获取状态栏高度
         */
        @JvmStatic
        fun getStatusBarHeight(context: Context): Int {
            // Computed once per process and then returned for every context, even one with
            // different display metrics.
            var statusBarHeight2 = statusBarHeight
            if (statusBarHeight2 != null) {
                return statusBarHeight2
            }

            // 默认值是25dp
            statusBarHeight = (25 * context.resources.displayMetrics.density + 0.5).toInt()

            // 读取系统的 status_bar_height 资源
            try {
                val resourceId: Int = context.resources.getIdentifier(
                    "status_bar_height",
                    "dimen",
                    "android"
                )
                if (resourceId != 0) {
                    statusBarHeight = context.resources.getDimensionPixelSize(resourceId)
                }
            } catch (e: Exception) {
                com.bumptech.glide.e_2.t("getStatusBarHeight", e)
            }
            statusBarHeight2 = statusBarHeight
            return statusBarHeight2 as Int
        }

        @JvmField
        var cachedTime: Long = -1L

        @JvmStatic
        fun getScreenHeight(context: Context): Int {
            return context.resources.displayMetrics.heightPixels
        }

        @JvmStatic
        fun getScreenWidth(context: Context): Int {
            return context.resources.displayMetrics.widthPixels
        }
        @JvmStatic
        fun createProxy(
            c1: Class<*>,
            handler: InvocationHandler?
        ): Any? {
            // A null handler yields null instead of a proxy. c1 must be an interface visible to
            // AppUtils's class loader, or newProxyInstance throws IllegalArgumentException to the
            // caller.
            if (handler == null) return null
            val c: Class<*> = AppUtils::class.java
            return c1.cast(
                Proxy.newProxyInstance(
                    c.classLoader,
                    arrayOf<Class<*>>(c1),
                    handler
                )
            )
        }

        @JvmStatic
        fun resolveStringAttr(
            context: Context,
            attr: Int,
            defaultValue: String?
        ): String? {
            // defaultValue is returned only when resolving or converting throws. The error is
            // logged and is not passed on.
            var result = defaultValue
            try {
                val value = TypedValue()
                context.theme.resolveAttribute(attr, value, true)
                result = value.string.toString()
            } catch (e: Exception) {
                com.bumptech.glide.e_2.t("resolveError", e)
            }
            return result
        }


        @JvmStatic
        fun resolveBooleanAttr(
            context: Context,
            attr: Int
        ): Boolean {
            var result = false
            try {
                val value = TypedValue()
                context.theme.resolveAttribute(attr, value, true)
                // 18 is TypedValue.TYPE_INT_BOOLEAN, so only a boolean attribute with non-zero
                // data gives true. A missing attribute or any other type gives false.
                result = value.type == 18 && value.data != 0
            } catch (e: Exception) {
                com.bumptech.glide.e_2.t("resolveError", e)
            }
            return result
        }

        @JvmStatic
        fun hasOverlayPermission(context: Context?): Boolean {
            var result = false
            try {
                // Settings.canDrawOverlays is looked up by reflection and invoked statically with
                // a null receiver. On API levels without it, NoSuchMethodException leads to false,
                // as does any other failure.
                val granted = Settings::class.java
                    .getDeclaredMethod(
                        "canDrawOverlays",
                        Context::class.java
                    )
                    .invoke(null, context)
                result = granted as Boolean
            } catch (e: Exception) {
                com.bumptech.glide.e_2.t("floatWindowPermissionCheck", e)
            }
            return result
        }


        @JvmStatic
        fun resolveResourceIdAttr(
            context: Context,
            attr: Int,
            defaultValue: Int
        ): Int {
            // defaultValue is also kept when the attribute resolves to a plain value whose
            // resourceId is 0.
            var result = defaultValue
            try {
                val value = TypedValue()
                // defaultValue is returned when the attribute is unresolved or resolving throws.
                if (context.theme.resolveAttribute(attr, value, true) && value.resourceId != 0) result = value.resourceId
            } catch (e: Exception) {
                com.bumptech.glide.e_2.t("resolveError", e)
            }
            return result
        }


        @JvmStatic
        fun resolveIntAttr(
            context: Context,
            attr: Int,
            defaultValue: Int
        ): Int {
            var result = defaultValue
            try {
                val value = TypedValue()
                // value.data is returned raw for any type. A dimension comes back in packed
                // complex form, not pixels, and a color as its ARGB int.
                if (context.theme.resolveAttribute(attr, value, true)) result = value.data
            } catch (e: Exception) {
                com.bumptech.glide.e_2.t("resolveError", e)
            }
            return result
        }


        @JvmField
        var cachedScale: Float? = null

        /**
         * 在当前线程直接执行协程体；挂起时返回 COROUTINE_SUSPENDED
         */
        @JvmStatic
        fun runUndispatched(coroutine: Continuation<Any?>, receiver: Any?, block: suspend Any?.() -> Any?): Any? {
            // Runs block synchronously on the caller's thread with no dispatcher. When it finishes
            // without suspending, its result is returned directly, and after a suspension the
            // final result goes to coroutine.
            return block.startCoroutineUninterceptedOrReturn(receiver, coroutine)
        }

        /**
         * 返回 [start, end) 的整数区间
         */
        @JvmStatic
        fun rangeUntil(start: Int, end: Int): IntRange {
            // end - 1 would overflow when end is Int.MIN_VALUE, so that case returns the empty
            // range. For example, rangeUntil(0, 3) gives 0, 1 and 2.
            if (end <= Int.MIN_VALUE) {
                return IntRange.EMPTY
            }
            // If start is greater than end - 1 the IntRange is empty, e.g. rangeUntil(5, 5).
            return IntRange(start, end - 1)
        }

        /**
         * 切换到合并后的上下文执行 block
         */
        @JvmStatic
        suspend fun runWithContext(context: CoroutineContext, block: suspend CoroutineScope.() -> Any?): Any? {
            // Suspends the caller until block completes and returns its result. An exception
            // thrown by block propagates to the caller.
            return withContext(context, block)
        }

        /**
         * 在 scope 中启动带返回值的协程，未指定调度器时使用默认调度器
         */
        @JvmStatic
        fun startAsync(scope: CoroutineScope, block: suspend CoroutineScope.() -> Any?): Deferred<Any?> {
            // With no context or start given, the coroutine inherits the scope's context and
            // starts immediately. A failure is stored in the Deferred and also cancels a parent
            // Job in the scope.
            return scope.async(block = block)
        }

        @JvmStatic
        fun createCoroutine(receiver: Any?, completion: Continuation<Any?>, block: suspend Any?.() -> Any?): Continuation<Unit> {
            // The coroutine is created but not started. It runs only when the returned
            // continuation is resumed with Unit, and without interception it runs on the resuming
            // thread.
            return block.createCoroutineUnintercepted(receiver, completion)
        }

        /**
         * 交给上下文中的异常处理器处理，处理器本身出错时合并两个异常
         */
        @OptIn(InternalCoroutinesApi::class)
        @JvmStatic
        fun handleException(context: CoroutineContext, exception: Throwable) {
            handleCoroutineException(context, exception)
        }

        @JvmStatic
        fun intercept(continuation: Continuation<Any?>): Continuation<Any?> {
            // Wraps the continuation with the ContinuationInterceptor from its context, such as a
            // dispatcher, and returns the same continuation when none is present. The wrapper is
            // cached, so repeated calls return the same object.
            return continuation.intercepted()
        }

        /**
         * 在 scope 中启动协程；mask 标记哪些参数使用默认值
         */
        @JvmStatic
        fun launchCoroutine(scope: CoroutineScope, context: CoroutineContext?, block: suspend CoroutineScope.() -> Unit, mask: Int): Job {
            // Mask bit 1 replaces the context with the empty context; bit 2 (start left at its
            // default) is the only start the callers use.
            val baseContext: CoroutineContext = if ((mask and 1) != 0 || context == null) EmptyCoroutineContext else context
            // start is always DEFAULT whatever the mask. For example, mask 1 with a given context
            // still launches in EmptyCoroutineContext, inheriting only the scope's context.
            return scope.launch(baseContext, CoroutineStart.DEFAULT, block)
        }
    }

    abstract fun onFontLoadFailed(reason: Int)
    abstract fun onFontLoaded(typeface: Typeface, synchronous: Boolean)

    fun a() {}

    fun b() {}
}
