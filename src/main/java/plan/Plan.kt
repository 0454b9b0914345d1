package plan

/**
 * A subscription product: its store id, its base plan followed by its offers (trial, exit offer),
 * its type (0 monthly, 1 yearly) and the price shown until the store gives one.
 */
class Plan(
    @JvmField val id: String,
    @JvmField val skus: List<String>,
    @JvmField val type: Int,
    @JvmField val price: String,
) {
    override fun toString(): String = "Plan(id=$id, skus=$skus, type=$type, price=$price)"
}
