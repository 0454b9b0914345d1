package app.callbacks

/**
 * A boolean callback that ignores its value. The shared companion instances avoid new allocations.
 */
internal class NoOpBooleanAction(private val ordinal: Int) : (Boolean) -> Unit {

    companion object {
        val FIRST = NoOpBooleanAction(0)
        val SECOND = NoOpBooleanAction(1)
        val THIRD = NoOpBooleanAction(2)
    }

    override fun invoke(value: Boolean) {}
}
