package flags

/**
 * App-wide switches set from outside the screens.
 */
object AppFlags {
    /** False while music is playing, so no ad interrupts it. */
    @JvmField
    var showAds = true
}
