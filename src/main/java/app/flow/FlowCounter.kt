/*
 * Checks one coroutine-context element against the collector's own context, as one step of a fold
 * that counts matching elements. Each call takes the running sum and one element. A Job adds one
 * only when the collector also has a Job, and it throws unless walking up from that Job through
 * scope coroutines ends exactly on the collector's Job, or on null when the collector has none.
 * Any other element adds one when it is the same instance the collector holds under its key, and
 * otherwise returns Int.MIN_VALUE.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "DEPRECATION_ERROR")

package app.flow

import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.Job
import kotlinx.coroutines.JobSupport
import kotlinx.coroutines.internal.ScopeCoroutine
import kotlin.coroutines.CoroutineContext

@OptIn(InternalCoroutinesApi::class)
class FlowCounter(
    private val collector: SafeCollector<*>,
) : (Int, CoroutineContext.Element) -> Int {

    override fun invoke(sum: Int, element: CoroutineContext.Element): Int {
        val key = element.key
        val collectorKey = collector.collectContext[key]
        if (key === Job) {
            val parent = collectorKey as Job?
            // Walk up through scope coroutines to the job that really emits
            var parentJob: Job? = element as Job
            // The walk stops at null, at the collector's Job, or at the first Job that is not a
            // ScopeCoroutine; for example, emitting job, then scope, then collector job ends on
            // the collector job and passes.
            while (true) {
                if (parentJob == null) {
                    break
                }
                if (parentJob === parent || parentJob !is ScopeCoroutine<*>) {
                    break
                }
                val handle = (parentJob as JobSupport).parentHandle
                parentJob = handle?.parent
            }
            if (parentJob !== parent) {
                error("Flow invariant is violated:\n" +
                    "\t\tEmission from another coroutine is detected.\n" +
                    "\t\tChild of $parentJob, expected child of $parent.\n" +
                    "\t\tFlowCollector is not thread-safe and concurrent emissions are prohibited.\n" +
                    "\t\tTo mitigate this restriction please use 'channelFlow' builder instead of 'flow'")
            }
            return if (parent == null) sum else sum + 1
        }
        return if (element !== collectorKey) Int.MIN_VALUE else sum + 1
    }
}
