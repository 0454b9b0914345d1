package validation

/**
 * What is recorded with a purchase: whether the entry differs from the default one, where the
 * paywall was opened from, and the flow it was bought in.
 */
class PurchaseParams(
    @JvmField val changed: Boolean,
    @JvmField val source: String,
    @JvmField val state: String,
)
