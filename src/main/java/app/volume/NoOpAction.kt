/*
 * Callback that does nothing; its shared instances are passed where runIfAllowed needs a second
 * action.
 */
package app.volume

internal class NoOpAction(ordinal: Int) : () -> Unit {

    companion object {
        val FIRST = NoOpAction(0)
        val SECOND = NoOpAction(1)
        val THIRD = NoOpAction(2)
        val FOURTH = NoOpAction(3)
    }

    override fun invoke() {}
}
