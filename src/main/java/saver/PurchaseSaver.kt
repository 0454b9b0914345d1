/*
 * Builds a JSON record of a finished paywall purchase, stores it as one string in the preferences
 * that d_2.v returns for the activity, and logs a Subscribe event named after the purchase state
 * and source. Each save replaces the previous record, so only the last purchase is kept.
 */
package saver

import android.app.Activity
import app.support.AppUtils as AppHolder
import app.util2.AppUtils
import com.android.billingclient.api.Purchase
import com.bumptech.glide.d_2
import org.json.JSONObject
import validation.PurchaseParams

/**
 * Keeps the record of the last purchase made on a paywall and logs it.
 */
object PurchaseSaver {
    private const val KEY_LAST_PURCHASE = "last_purchase"

    /** The app's hidden strings, decoded as everywhere else. */
    @JvmStatic
    fun key(text: String, salt: String): String = AppUtils.decodeString(text, salt)

    @JvmStatic
    fun save(
        activity: Activity,
        purchase: Purchase,
        purchases: ArrayList<*>?,
        label: String,
        localeTag: String,
        price: String,
        params: PurchaseParams,
    ) {
        // count is the size of the purchases list, or 1 when no list is passed.
        val record = JSONObject()
            .put("purchase", purchase.originalJson)
            .put("count", purchases?.size ?: 1)
            .put("offer", label)
            .put("locale", localeTag)
            .put("price", price)
            .put("changed", params.changed)
            .put("source", params.source)
            .put("state", params.state)
        d_2.v(activity).edit().putString(KEY_LAST_PURCHASE, record.toString()).apply()
        // While no application is set, the event is skipped, but the record above is still saved.
        AppHolder.application?.let {
            analytics.LanguageManager.logEvent(it, "Subscribe", "action", "Purchase_${params.state}_${params.source}")
        }
    }
}
