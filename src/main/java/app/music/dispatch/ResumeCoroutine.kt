/*
 * Builds a suspend block that, when run in a Scope, returns the result of appUtils.s().
 */
package app.music.dispatch

import coroutines.Scope

public fun PlayerController.resumeCoroutine(): suspend Scope.() -> Any? = {
    appUtils.s()
}
