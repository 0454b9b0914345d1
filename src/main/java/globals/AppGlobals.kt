package globals

import android.app.Activity
import java.io.File

/**
 * App-wide values that several parts set or read.
 */
object AppGlobals {
    /** The app's log file in its files folder, attached to feedback mails when it is not empty. */
    @JvmStatic
    fun getLogFile(activity: Activity): File = File(activity.filesDir, "log.txt")
}
