/*
 * Adapts a nullable callback to a one-argument function, treating the input as either a string
 * flag or a throwable depending on the type chosen at construction.
 */
package app.bridge

class CallbackWrapper(
    private val type: Int,
    private val callback: ((Any?) -> Any?)?
) : (Any?) -> Any? {

    override fun invoke(input: Any?): Any? {
        val callback = this.callback
        when (type) {
            // Type 0 turns the string into a boolean before calling the callback ("true" in any
            // case becomes true, anything else false), skips the call when the callback is null,
            // and returns Unit.
            0 -> {
                val value = input as String
                callback?.invoke(value.toBoolean())
                return Unit
            }

            else -> {
                // This cast sits outside runCatching, so a non-Throwable input throws to the
                // caller.
                val exception = input as Throwable

                // copy is kept only if it carries the original message
                val outcome = runCatching {
                    val result = callback!!.invoke(exception) as Throwable

                    // A result whose message equals the original's toString() is also kept; a null
                    // callback or a non-Throwable result ends in null through getOrNull.
                    if (exception.message != result.message &&
                        result.message != exception.toString()
                    )
                        null
                    else
                        result
                }

                return outcome.getOrNull()
            }
        }
    }
}
