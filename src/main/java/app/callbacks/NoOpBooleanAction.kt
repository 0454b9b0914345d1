/*
 * Boolean callback that ignores its argument; three shared instances differ only by the stored
 * ordinal.
 */
package app.callbacks

internal class NoOpBooleanAction(private val ordinal: Int) : (Boolean) -> Unit {

    companion object {
        @JvmField val FIRST = NoOpBooleanAction(0)
        @JvmField val SECOND = NoOpBooleanAction(1)
        @JvmField val THIRD = NoOpBooleanAction(2)
    }

    override fun invoke(value: Boolean) {}
}
