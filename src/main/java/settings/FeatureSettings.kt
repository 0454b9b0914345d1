package settings

import android.content.Context
import android.os.Build
import v4.ViewClickBinder

/**
 * The keep-alive feature: it exists where the system optimises battery use, and it is set up
 * once the app is exempt from that optimisation.
 */
class FeatureSettings private constructor(@JvmField val context: Context) {

    fun isEnabled(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M

    companion object {
        private var instance: FeatureSettings? = null

        @JvmStatic
        @Synchronized
        fun getInstance(context: Context): FeatureSettings =
            instance ?: FeatureSettings(context.applicationContext).also { instance = it }

        @JvmStatic
        fun isConfigured(settings: FeatureSettings): Boolean = ViewClickBinder.hasPermission(settings.context)
    }
}
