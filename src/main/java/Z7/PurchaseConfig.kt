package Z7

import app.support.AppUtils as AppHolder
import app.util2.AppUtils
import com.bumptech.glide.d_2

/**
 * Paywall figures from remote config: the saving the yearly plan shows against the monthly one.
 */
class PurchaseConfig private constructor() {
    private val discountKey = AppUtils.decodeString("", "")

    /** In percent; 66 (11.99 a year against 2.99 a month) when remote config has none. */
    val discountPercent: Int
        get() {
            val context = AppHolder.application ?: return DEFAULT_DISCOUNT
            return d_2.t(context, discountKey, DEFAULT_DISCOUNT.toString()).toIntOrNull() ?: DEFAULT_DISCOUNT
        }

    companion object {
        private const val DEFAULT_DISCOUNT = 66
        private val instance = PurchaseConfig()

        @JvmStatic
        fun getInstance(): PurchaseConfig = instance
    }
}
