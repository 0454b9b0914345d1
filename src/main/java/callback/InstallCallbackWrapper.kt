package callback

import task.InstallTask

/**
 * Passes the outcome of an install launch to its task.
 */
class InstallCallbackWrapper(val task: InstallTask) {
    fun onResult(opened: Boolean) {
        task.onResult(opened)
    }
}
