/*
 * Captures the given uri and returns a suspend block that passes it to appUtils.H when run in a
 * Scope.
 */
package app.music.dispatch

import android.net.Uri
import coroutines.Scope

public fun PlayerController.uriCoroutine(
    uri: Uri,
): suspend Scope.() -> Unit = {
    appUtils.H(uri)
}
