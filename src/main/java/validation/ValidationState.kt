package validation

/**
 * State of the subscription a paywall offers: VALID for a new one.
 */
enum class ValidationState {
    VALID
}
