@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.window

import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.internal.SafeCollector

/** Runs [action] against a [SafeCollector] that wraps the downstream collector, releasing it afterwards. */
class WindowLayoutCollector<T>(
    val action: suspend FlowCollector<T>.() -> Unit,
) : Flow<T> {
    /**
     * The wrapper is built from the caller's coroutine context, so emissions made by action are
     * checked against the context collect was called in.
     */
    override suspend fun collect(collector: FlowCollector<T>) {
        val safe = SafeCollector(collector, coroutineContext)
        try {
            safe.action()
        } finally {
            safe.releaseIntercepted()
        }
    }
}
