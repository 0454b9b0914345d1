package androidx.lifecycle

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.withContext

// Runs block on a dispatcher that only dispatches while the lifecycle is at least minState.
internal suspend fun <T> CoroutineScope.whenStateAtLeastBlock(
    lifecycle: Lifecycle,
    minState: Lifecycle.State,
    block: suspend CoroutineScope.() -> T
): T {
    // Fails fast when the scope has no Job. The controller receives it as parentJob.
    val parentJob = this.coroutineContext[Job]
        ?: error("when[State] methods should have a parent job")

    val dispatcher = PausingDispatcher()
    val controller = LifecycleController(
        lifecycle,
        minState,
        dispatcher.dispatchQueue,
        parentJob
    )

    try {
        return withContext(dispatcher, block)
    } finally {
        // finish() runs when block returns, throws or is cancelled.
        controller.finish()
    }
}
