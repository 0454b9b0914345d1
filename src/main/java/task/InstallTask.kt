package task

import android.util.Log

/**
 * The install request of a notification click; it is done once the store page has been opened.
 */
class InstallTask {
    var done = false

    fun onResult(opened: Boolean) {
        done = opened
        Log.d("InstallTask", "store page opened: $opened")
    }
}
