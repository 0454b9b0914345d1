/*
 * Callback that does nothing when invoked; two shared instances exist and the ordinal is ignored.
 */
package app.callbacks

class EmptyAction(ordinal: Int) : () -> Unit {

    override fun invoke() {}

    companion object {
        @JvmField val FIRST = EmptyAction(0)
        @JvmField val SECOND = EmptyAction(1)
    }
}
