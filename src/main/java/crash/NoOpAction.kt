/*
 * A zero-argument function whose invoke does nothing; the four shared instances differ only in the
 * constructor argument, which is not stored.
 */
package crash

class NoOpAction(kind: Int) : () -> Unit {
    override fun invoke() {
    }

    companion object{
        @JvmField
        val first = NoOpAction(0)
        @JvmField
        val second =  NoOpAction(1)
        @JvmField
        val third =  NoOpAction(2)
        @JvmField
        val fourth =  NoOpAction(3)
    }
}
