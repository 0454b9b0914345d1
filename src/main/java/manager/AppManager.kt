package manager

import android.content.Context

/**
 * The app-wide manager the settings screens share; made on first use.
 */
class AppManager private constructor(@JvmField val context: Context) {
    companion object {
        private var instance: AppManager? = null

        @JvmStatic
        @Synchronized
        fun getInstance(context: Context): AppManager =
            instance ?: AppManager(context.applicationContext).also { instance = it }
    }
}
