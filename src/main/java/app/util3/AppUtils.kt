package app.util3

import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Typeface
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.util.TypedValue
import app.util.log.ResourceLogger
import cc.e_2
import cc.j_2
import cc.k_2
import dc.b_2
import support.f_2
import java.lang.reflect.InvocationHandler
import java.lang.reflect.Proxy
import app.function.p_2
import n0.h1_2
import pc.c_2
import tc.a0_2
import tc.b1_2
import tc.c0_2
import tc.c1_2
import tc.e0_2
import tc.i1_2
import tc.n1_2
import tc.n_2
import tc.s_2
import tc.t0_2
import tc.v_2
import tc.w_2
import v4.m_2
import yc.t_2
import yc.u_2
import zc.d_2

abstract class AppUtils : h1_2 {
    companion object {
        /**
         * 上报核心事件，激活超过35天后不再上报
         */
        @JvmStatic
        fun logEvent(context: Context, eventName: String) {
            try {

                val eventTag1 = eventTag
                // An empty eventTag means the stored tag has not been read yet. If no tag is
                // stored either, nothing is logged.
                if (eventTag1 != null && eventTag1.isEmpty()) {
                    val tag: String? = com.bumptech.glide.d_2.v(context).getString("core_event_tag", "")
                    if (tag != null && "" == tag) {
                        return
                    }
                    eventTag = tag
                }

                if (tagDay == -1) {
                    // The stored tag is "<m_2.g() value>_<versionCode>". The part before the first
                    // underscore is the day, and a non-numeric part throws, so the catch drops the
                    // event.
                    tagDay = eventTag?.split("_")?.get(0)?.toInt() ?: -1
                }
                if (tagDay != -1) {
                    val curDay = m_2.g()
                    val firstDay: Long = m_2.h(tagDay)
                    // 激活第几天
                    val countDay = ((m_2.h(curDay) - firstDay) / (1000 * 60 * 60 * 24)).toInt()
                    if (countDay > 35) {
                        //激活超过35天不能再调用此事件
                        return
                    }
                }

                val bundle = Bundle()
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
                e.printStackTrace()
            }
        }

        @JvmField
        var eventTag: String? = ""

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

                // This value must stay an integer without underscores, because logEvent parses the
                // text before the first underscore back into tagDay.
                val codeTag = m_2
                    .g().toString()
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

                // apply() updates the in-memory preferences at once, so the logEvent below already
                // reads this tag before the disk write finishes.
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
            val statusHeight = getStatusBarHeight(activity)
            val screenHeight: Int = getScreenHeight(activity) + statusHeight
            // Height includes the status bar. At 2000 px or more the screen is tall whatever the
            // width; below that it needs a ratio of at least 2.0. For example, 1983 / 1080 ≈ 1.84
            // is not tall.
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
            val long = screenHeight / width.toFloat()
            // For example, 2150 / 1080 ≈ 1.99 counts as long.
            return long >= 1.99f
        }

        @JvmStatic
        fun isShortScreen(activity: Context): Boolean {
            val statusHeight = getStatusBarHeight(activity)
            val screenHeight: Int = getScreenHeight(activity) + statusHeight
            val width: Int = getScreenWidth(activity)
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
            // The first result is cached in a static field for the whole process, so later calls
            // ignore their context.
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
            if (handler == null) return null
            // Proxy.newProxyInstance throws IllegalArgumentException unless c1 is an interface
            // visible to this class loader. A null handler returns null instead.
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
                // Only type 18 with non-zero data gives true. An unresolved attribute leaves the
                // type at 0, so the result is false.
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
                // If canDrawOverlays is missing or the reflective call fails, the result stays
                // false.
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
            var result = defaultValue
            try {
                val value = TypedValue()
                context.theme.resolveAttribute(attr, value, true)
                // defaultValue is returned only when resolveAttribute throws. An unresolved
                // attribute leaves resourceId at 0.
                result = value.resourceId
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
                context.theme.resolveAttribute(attr, value, true)
                result = value.data
            } catch (e: Exception) {
                com.bumptech.glide.e_2.t("resolveError", e)
            }
            return result
        }


        @JvmField
        var cachedScale: Float? = null

        /**
         * 在当前线程直接执行协程体；挂起或仍在等待子任务时返回 COROUTINE_SUSPENDED
         */
        @JvmStatic
        fun runUndispatched(coroutine: t_2, receiver: t_2, block: p_2<Any?, Any?, Any?>): Any? {
            var result: Any?
            try {
                f_2.b(2, block)
                result = block.invoke(receiver, coroutine)
            } catch (e: Throwable) {
                // A throw from the block is wrapped as an n_2 state so it passes through B like a
                // normal result and is rethrown below.
                result = n_2(false, e)
            }
            var outcome: Any? = dc.a_2.COROUTINE_SUSPENDED
            if (result !== outcome) {
                val state = coroutine.B(result)
                if (state !== w_2.e) {
                    if (state is n_2) {
                        throw state.a
                    }
                    outcome = w_2.x(state)
                }
            }
            return outcome
        }

        /**
         * 返回 [start, end) 的整数区间
         */
        @JvmStatic
        fun rangeUntil(start: Int, end: Int): c_2 {
            // end - 1 would overflow when end is Int.MIN_VALUE, so that case returns the empty
            // range c_2.d. For example, rangeUntil(0, 3) gives 0, 1 and 2.
            if (end <= Int.MIN_VALUE) {
                return c_2.d
            }
            return c_2(start, end - 1, 1)
        }

        /**
         * 切换到合并后的上下文执行 block
         */
        @JvmStatic
        fun runWithContext(context: s_2, block: p_2<Any?, Any?, Any?>, continuation: e_2<Any?>): Any? {
            val oldContext: j_2 = continuation.context
            val hasCopyableElements = false
            val newContext: j_2 = if (!hasCopyableElements) {
                oldContext.j(context)
            } else {
                bc.j_2.x(oldContext, context, false)
            }
            // 新上下文中的任务已不再活跃时直接抛出取消异常
            val job = newContext.g(tc.t_2.b) as t0_2?
            if (job != null && !job.a()) {
                throw (job as b1_2).r()
            }
            var result: Any?
            if (newContext === oldContext) {
                val coroutine = t_2(continuation, newContext)
                result = runUndispatched(coroutine, coroutine, block)
            } else {
                val interceptorKey = cc.f_2.a
                if (newContext.g(interceptorKey) != oldContext.g(interceptorKey)) {
                    // 调度器不同：派发执行，尚未完成时挂起
                    val coroutine = c0_2(continuation, newContext)
                    bc.j_2.p0(block, coroutine, coroutine)
                    // The c0_2.e decision starts at 0, and winning the CAS from 0 to 1 means this
                    // call suspends. A 2 means a result is already there, so it is unwrapped and
                    // returned at once. Any other value throws.
                    do {
                        val updater = c0_2.e
                        val decision = updater.get(coroutine)
                        if (decision != 0) {
                            if (decision != 2) {
                                throw IllegalStateException("Already suspended")
                            }
                            val state = w_2.x(coroutine.v())
                            if (state is n_2) {
                                throw state.a
                            }
                            return state
                        }
                    } while (!updater.compareAndSet(coroutine, 0, 1))
                    result = dc.a_2.COROUTINE_SUSPENDED
                } else {
                    // 调度器相同：在当前线程直接执行
                    val coroutine = n1_2(continuation, newContext)
                    val coroutineContext = coroutine.c
                    // The value returned by d is put back in finally, so it is restored even when
                    // the block throws.
                    val oldValue = yc.a_2.d(coroutineContext, null)
                    try {
                        result = runUndispatched(coroutine, coroutine, block)
                    } finally {
                        yc.a_2.b(coroutineContext, oldValue)
                    }
                }
            }
            return result
        }

        /**
         * 在 scope 中启动带返回值的协程，未指定调度器时使用默认调度器
         */
        @JvmStatic
        fun startAsync(scope: yc.e_2, block: p_2<Any?, Any?, Any?>): a0_2 {
            val combined: j_2 = bc.j_2.x(scope.b(), k_2.a, true)
            val defaultDispatcher: d_2 = e0_2.a
            val context: j_2 =
                if (combined !== defaultDispatcher && combined.g(cc.f_2.a) == null) combined.j(defaultDispatcher) else combined
            val deferred = a0_2(context, true)
            deferred.K(1, deferred, block)
            return deferred
        }

        @JvmStatic
        fun createCoroutine(receiver: Any?, completion: e_2<Any?>, block: p_2<Any?, Any?, Any?>): e_2<Any?> {
            val continuation: e_2<Any?>
            if (block is ec.a_2) {
                continuation = block.create(receiver, completion)
            } else {
                val context = completion.context
                continuation = if (context === k_2.a) b_2(receiver, completion, block) else dc.c_2(completion, context, block, receiver)
            }
            return continuation
        }

        @JvmStatic
        fun asSegment(value: Any?): u_2? {
            if (value === yc.a_2.b) {
                throw IllegalStateException("Does not contain segment")
            }
            return value as u_2?
        }

        /**
         * 交给上下文中的异常处理器处理，处理器本身出错时合并两个异常
         */
        @JvmStatic
        fun handleException(context: j_2, exception: Throwable) {
            var error = exception
            try {
                val handler = context.g(tc.t_2.a) as tc.u_2?
                if (handler != null) {
                    (handler as uc.b_2).k(context, error)
                    return
                }
            } catch (t: Throwable) {
                // When the handler rethrows the same exception, it is reported as is. Otherwise a
                // wrapper carrying the handler's failure is built, and the original error is
                // passed to m_2.a with it.
                if (error !== t) {
                    val wrapped = RuntimeException("Exception while trying to handle coroutine exception", t)
                    m_2.a(wrapped, error)
                    error = wrapped
                }
                bc.j_2.L(context, error)
                return
            }
            bc.j_2.L(context, error)
        }

        @JvmStatic
        fun intercept(continuation: e_2<Any?>): e_2<Any?> {
            return (continuation as? ec.c_2)?.intercepted() ?: continuation
        }

        @JvmStatic
        fun isClosedMarker(value: Any?): Boolean {
            return value === yc.a_2.b
        }

        /**
         * 在 scope 中启动协程；mask 标记哪些参数使用默认值
         */
        @JvmStatic
        fun launchCoroutine(scope: v_2, context: s_2?, block: p_2<Any?, Any?, Any?>, mask: Int): i1_2 {
            var baseContext: j_2? = context
            // Mask bit 1 replaces the context with k_2.a, and bit 2 selects start mode 1. Without
            // bit 2 the start mode is 0.
            if ((mask and 1) != 0) {
                baseContext = k_2.a
            }
            val start = if ((mask and 2) != 0) 1 else 0
            var combined: j_2 = bc.j_2.x(scope.b(), baseContext, true)
            val defaultDispatcher: d_2 = e0_2.a
            if (combined !== defaultDispatcher && combined.g(cc.f_2.a) == null) {
                combined = combined.j(defaultDispatcher)
            }
            val coroutine: i1_2 = if (start == 2) {
                c1_2(combined, block)
            } else {
                i1_2(combined, true)
            }
            coroutine.K(start, coroutine, block)
            return coroutine
        }
    }

    abstract fun onFontLoadFailed(reason: Int)
    abstract fun onFontLoaded(typeface: Typeface, synchronous: Boolean)

    override fun a() {}

    override fun b() {}
}
