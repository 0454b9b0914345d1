/*
 * Builds a coroutine dispatcher over an asynchronous Handler on the main Looper, whose messages
 * are not held back by synchronization barriers.
 */
package app.handler2

import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.Choreographer
import kotlinx.coroutines.android.asCoroutineDispatcher

internal object HandlerUtil {

    /**
     * Any failure while creating the handler, including reflection errors, leaves this null
     * instead of failing initialization.
     */
    val mainHandler = kotlin.runCatching {
        val mainLooper = Looper.getMainLooper()
        val async = HandlerUtil.createMainHandler(mainLooper)
        val mainHandler = async.asCoroutineDispatcher()
        mainHandler
    }.getOrNull()

    @Volatile
    private var choreographer: Choreographer? = null

    fun createMainHandler(looper: Looper): Handler {

        if (Build.VERSION.SDK_INT >= 28) {
            return Handler::class.java.getDeclaredMethod("createAsync", Looper::class.java)
                .invoke(null, looper) as Handler
        }

        // Below API 28 the hidden constructor is tried with async set to true; if it is absent, a
        // plain synchronous Handler is returned.
        try {
            val declaredConstructor = Handler::class.java.getDeclaredConstructor(
                Looper::class.java,
                Handler.Callback::class.java,
                Boolean::class.java
            )
            return declaredConstructor.newInstance(looper, null, true)
        } catch (e: NoSuchMethodException) {
            return Handler(looper)
        }
    }
}
