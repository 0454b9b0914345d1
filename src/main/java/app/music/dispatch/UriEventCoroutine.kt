/*
 * Captures a uri and an input event and returns a suspend block that forwards both to appUtils.G
 * when run.
 */
package app.music.dispatch

import android.net.Uri
import android.view.InputEvent
import coroutines.Scope

public fun PlayerController.uriEventCoroutine(
    uri: Uri,
    event: InputEvent,
): suspend Scope.() -> Unit = {
    appUtils.G(uri, event)
}
