package launcher

import android.app.Application
import android.content.Context
import android.content.Intent
import android.net.Uri
import app.navigation.ContextUtil
import app.support.AppUtils
import callback.InstallCallbackWrapper

/**
 * Opens the app's store page for an install request. Requests are handled only once
 * the application has started (AppUtils.application).
 */
object InstallLauncher {
    val application: Application?
        get() = AppUtils.application

    fun launch(context: Context, callback: InstallCallbackWrapper) {
        val opened = try {
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(ContextUtil.URL_GP + context.packageName))
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
            true
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
        callback.onResult(opened)
    }
}
