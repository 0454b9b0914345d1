/*
 * Builds one Ads per process, on demand, around the shared BillingManager.
 */
package ads

import android.content.Context
import billing.BillingManager

/**
 * App-wide ad state, tied to the user's subscriptions.
 */
class Ads private constructor(@JvmField val billing: BillingManager) {

    class Shared {
        private var instance: Ads? = null

        /**
         * Synchronized so that simultaneous first calls build a single instance; once it exists,
         * the context of later calls goes unused.
         */
        @Synchronized
        fun get(context: Context): Ads =
            instance ?: Ads(BillingManager.shared.get(context)).also { instance = it }
    }

    companion object {
        @JvmField
        val shared = Shared()

        @JvmStatic
        fun get(context: Context): Ads = shared.get(context)
    }
}
