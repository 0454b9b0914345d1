/*
 * Runs the wrapped callback once per invocation. Every kind value, in each nested branch, leads to
 * the same call, and the callback's result is discarded.
 */
package app.action

class UnitCallbackRunner(private val kind: Int, private val callback: Function0<Unit?>) : Function0<Unit> {
    override fun invoke() {
        when(kind) {
            0 -> {
                when(kind) {
                    0 -> callback.invoke()
                    else -> callback.invoke()
                }
            }
            else -> {
                when(kind) {
                    0 -> callback.invoke()
                    else -> callback.invoke()
                }
            }
        }
    }
}
