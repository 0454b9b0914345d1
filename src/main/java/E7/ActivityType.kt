package E7

/**
 * How a paywall was reached; REGULAR is the ordinary subscription screen.
 */
enum class ActivityType {
    REGULAR
}
