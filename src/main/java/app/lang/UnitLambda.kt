/*
 * A Function0 whose invoke is empty; two shared instances, built with modes 0 and 1, are exposed
 * as static fields through @JvmField.
 */
package app.lang

// Callback that does nothing.
class UnitLambda(mode: Int) : Function0<Unit> {
    override fun invoke() {
    }

    companion object {
        @JvmField
        val firstInstance = UnitLambda(0)

        @JvmField
        val secondInstance = UnitLambda(1)
    }
}
