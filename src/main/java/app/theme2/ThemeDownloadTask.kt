package app.theme2

import app.util2.AppUtils
import com.bumptech.glide.e_2
import kotlinx.coroutines.CoroutineScope
import java.io.File
import java.net.HttpURLConnection
import java.net.URL
import kotlin.coroutines.Continuation

/**
 * Downloads one theme's package into the theme folder and unpacks it into the theme's own
 * folder, where the preview and page images are looked up. Run as a coroutine block on the IO
 * dispatcher; the callback, when given, gets whether the theme was unpacked.
 */
class ThemeDownloadTask(
    val themeDir: File,
    val themeName: String,
    val callback: ((Boolean) -> Unit)?,
    completion: Continuation<*>?,
) : Function2<CoroutineScope, Continuation<in Unit>, Any?> {

    override fun invoke(scope: CoroutineScope, continuation: Continuation<in Unit>): Any? {
        val success = try {
            download()
        } catch (e: Exception) {
            e_2.t("downloadTheme", e)
            false
        }
        callback?.invoke(success)
        return Unit
    }

    fun download(): Boolean {
        val zipFile = File(themeDir, "$themeName.zip")
        val connection = URL(AppUtils.decodeString("", "") + themeName + ".zip").openConnection() as HttpURLConnection
        connection.connectTimeout = 10000
        connection.readTimeout = 30000
        try {
            if (connection.responseCode != HttpURLConnection.HTTP_OK) {
                return false
            }
            connection.inputStream.use { input -> zipFile.outputStream().use { input.copyTo(it) } }
        } finally {
            connection.disconnect()
        }
        val files = AppUtils.unzip(zipFile, File(themeDir, themeName))
        zipFile.delete()
        return !files.isNullOrEmpty()
    }
}
