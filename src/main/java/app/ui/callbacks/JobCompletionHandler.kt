/*
 * Routes one callback argument by kind. For kind 0 the argument is a job's completion cause, and
 * handleCompletion turns it into the outcome of the Completer's future. For kind 1 it is the
 * clicked View, and the adapter's selection moves to it. Other kinds call handleCompletion only to
 * remove the pending Runnable; they cast the argument to Throwable? but never use it. Once a
 * future accepts an outcome, the completer's tag, future and cancellationFuture are all cleared.
 */
package app.ui.callbacks

import android.view.View
import coroutines.Failure
import coroutines.FlagChecker
import coroutines.Incomplete
import kotlinx.coroutines.Job
import coroutines.JobState
import future.Completer
import handler.HandlerHolder
import java.util.concurrent.CancellationException
import kotlin.jvm.internal.Lambda
import app.lang.FeedbackViewHolder
import app.lang.LanguageAdapter

/**
 * Single lambda class dispatching by [kind]: 0 completes a [Completer] with the outcome
 * of a finished [Job], 1 moves the selection of a [LanguageAdapter] to the clicked item,
 * any other kind removes a pending callback from a [HandlerHolder].
 */
class JobCompletionHandler(
    @JvmField val kind: Int,
    @JvmField val target: Any?,
    @JvmField val source: Any?,
) : Lambda<Unit>(1), (Any?) -> Unit {

    /**
     * A null cause means a normal finish and a CancellationException means cancellation; any other
     * Throwable is a failure. Each branch marks attemptedSetting before touching the future.
     */
    fun handleCompletion(cause: Throwable?) {
        when (kind) {
            0 -> if (cause != null) {
                if (cause is CancellationException) {
                    val completer = target as Completer
                    completer.attemptedSetting = true
                    val future = completer.future
                    // cancel(true) returns false if the future already has an outcome, and then
                    // the completer keeps its references.
                    if (future != null && future.delegate.cancel(true)) {
                        completer.tag = null
                        completer.future = null
                        completer.cancellationFuture = null
                    }
                } else {
                    val completer = target as Completer
                    completer.attemptedSetting = true
                    val future = completer.future
                    // setException returns false if the future already finished, so only the first
                    // outcome clears the completer.
                    if (future != null && future.delegate.setException(cause)) {
                        completer.tag = null
                        completer.future = null
                        completer.cancellationFuture = null
                    }
                }
            } else {
                val completer = target as Completer
                // Read the finished job's result; it must not be incomplete or failed
                val state = ((source as Job) as JobState).getState()
                if (state is Incomplete) {
                    throw IllegalStateException("This job has not completed yet")
                }
                if (state is Failure) {
                    // A failed state rethrows its cause from the callback, and the future is not
                    // set.
                    throw state.cause
                }
                val result = FlagChecker.unbox(state)
                completer.attemptedSetting = true
                val future = completer.future
                // The unboxed state is the value offered to the future; as above, the references
                // are cleared only when set succeeds.
                if (future != null && future.delegate.set(result)) {
                    completer.tag = null
                    completer.future = null
                    completer.cancellationFuture = null
                }
            }
            else -> (target as HandlerHolder).handler.removeCallbacks(source as Runnable)
        }
    }

    override fun invoke(value: Any?) {
        when (kind) {
            0 -> handleCompletion(value as Throwable?)
            1 -> {
                value as View
                val position = (target as FeedbackViewHolder).adapterPosition
                // A position of -1 means the holder is not bound to an item, so the click is
                // ignored.
                if (position != -1) {
                    val adapter = source as LanguageAdapter
                    val previous = adapter.selectedPosition
                    if (position != previous) {
                        adapter.selectedPosition = position
                        // Both rows are refreshed: moving the selection from 2 to 5 notifies items
                        // 2 and 5, so both redraw.
                        adapter.notifyItemChanged(previous)
                        adapter.notifyItemChanged(adapter.selectedPosition)
                    }
                }
            }
            else -> handleCompletion(value as Throwable?)
        }
    }
}
