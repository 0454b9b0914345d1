/*
 * Moves to the main dispatcher, running at once if already on the main thread, then runs block
 * only while the lifecycle is at least RESUMED.
 */
package androidx.lifecycle

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun lifecycleScopeLaunchBlock(
    scope: LifecycleCoroutineScopeImpl,
    block: suspend CoroutineScope.() -> Unit
) {
    withContext(Dispatchers.Main.immediate) {
        whenStateAtLeastBlock(scope.lifecycle, Lifecycle.State.RESUMED, block = block)
    }
}
