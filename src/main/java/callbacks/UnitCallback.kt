/*
 * A function object whose invoke does nothing; DEFAULT and ALTERNATE are shared ready-made
 * instances.
 */
package callbacks

class UnitCallback(variant: Int) : () -> Unit {
    companion object {
        @JvmField
        val DEFAULT = UnitCallback(0)
        @JvmField
        val ALTERNATE = UnitCallback(1)
    }

    override fun invoke() {}
}
