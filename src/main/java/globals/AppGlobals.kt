package globals

import android.app.Activity
import java.io.File

/**
 * App-wide values that several parts set or read.
 */
object AppGlobals {
    /** Whether the user's consent allows personalised ads, as last read. */
    @JvmField
    var consentState = false

    /** The app's log file in its files folder, attached to feedback mails when it is not empty. */
    @JvmStatic
    fun getLogFile(activity: Activity): File = File(activity.filesDir, "log.txt")
}
