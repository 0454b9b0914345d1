/*
 * Fold step that adds one for every context element, whatever it is.
 */
package app.flow

import kotlin.coroutines.CoroutineContext

object IncrementOp : (Int, CoroutineContext.Element) -> Int {

    override fun invoke(sum: Int, ignored: CoroutineContext.Element): Int {
        return sum + 1
    }
}
