package base

/**
 * The one value an action that has finished returns.
 */
class Done private constructor() {
    companion object {
        @JvmField
        val VALUE = Done()
    }
}
