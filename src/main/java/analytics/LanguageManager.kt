package analytics

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import app.support.AppUtils as AppHolder
import app.util2.AppUtils
import billing.BillingManager
import billing.SubscribeSource
import com.android.billingclient.api.Purchase
import com.bumptech.glide.d_2
import equalizer.bassbooster.volumebooster.soundeffect.splash.iap.IapCompActivity
import org.json.JSONArray
import plan.Plan
import plan.PlanDuration
import saver.PurchaseSaver
import tracking.EventTracker
import java.util.Locale

/**
 * The subscription helper of the paywall, FAQ and notification-style screens: the plans on offer
 * (from remote config, else the built-in ones), the offer a purchase used, the subscribe intent
 * and the screens' events.
 */
object LanguageManager {
    private val PLANS_KEY = AppUtils.decodeString("", "")
    private val SKU_LIST_KEY = AppUtils.decodeString("", "")
    private val EXIT_DIALOG_KEY = AppUtils.decodeString("", "")
    private val EXIT_STYLE_KEY = AppUtils.decodeString("", "")
    private val GUIDE_KEY = AppUtils.decodeString("", "")

    @JvmField
    var cachedPlans: List<Plan>? = null

    @JvmField
    var cachedSkuList: List<String>? = null

    /** Logs value under key for the event; without a key the bare event is logged. */
    @JvmStatic
    fun logEvent(app: Context, event: String, key: String, value: String) {
        if (TextUtils.isEmpty(key)) {
            AppHolder.logAnalyticsEvent(app, event, null, true)
        } else {
            EventTracker.logEvent(key, value, app, event, true)
        }
    }

    /**
     * Plans from the remote JSON array of {"id", "skus", "type", "price"}; throws when there is
     * none to read.
     */
    @JvmStatic
    fun loadPlans(): List<Plan> {
        val context = AppHolder.application ?: throw IllegalStateException("no application")
        val array = JSONArray(d_2.t(context, PLANS_KEY, ""))
        val plans = ArrayList<Plan>()
        for (i in 0 until array.length()) {
            val item = array.getJSONObject(i)
            val skus = item.getJSONArray("skus")
            plans.add(Plan(item.getString("id"), List(skus.length()) { skus.getString(it) }, item.getInt("type"), item.getString("price")))
        }
        if (plans.isEmpty()) throw IllegalStateException("no plans")
        return plans
    }

    /** Product ids the remote config limits the paywall to. */
    @JvmStatic
    fun loadSkuList(context: Context): List<String> {
        val array = JSONArray(d_2.t(context, SKU_LIST_KEY, ""))
        return List(array.length()) { array.getString(it) }
    }

    /**
     * The offer a purchase of the product uses: the exit offer in the exit flow, else the trial,
     * else the base plan, each only when the store offers it.
     */
    @JvmStatic
    fun buildLabel(context: Context, productId: String, skus: List<String>, exitFlow: Boolean): String {
        val billing = BillingManager.shared.get(context)
        if (exitFlow && skus.size > 2 && billing.isOfferAvailable(productId, skus[2])) return skus[2]
        if (skus.size > 1 && billing.isOfferAvailable(productId, skus[1])) return skus[1]
        return skus[0]
    }

    /** The amount of a price without its currency, for example "$11.99" gives "11.99". */
    @JvmStatic
    fun formatPrice(price: String): String = price.filter { it.isDigit() || it == '.' || it == ',' }

    /** Tells the opener the purchase went through and logs the plan bought. */
    @JvmStatic
    fun notifyPurchase(activity: Activity, purchase: Purchase, purchases: ArrayList<*>?, duration: PlanDuration, label: String) {
        activity.setResult(Activity.RESULT_OK)
        AppHolder.application?.let { logEvent(it, "Subscribe", "action", "Purchased_${duration.name}_$label") }
    }

    @JvmStatic
    fun createSubscribeIntent(context: Context, source: SubscribeSource): Intent =
        Intent(context, IapCompActivity::class.java)
            .putExtra(PurchaseSaver.key("", ""), source.name.lowercase(Locale.ROOT))

    @JvmStatic
    fun isExitDialogStyleEnabled(context: Context): Boolean = d_2.t(context, EXIT_DIALOG_KEY, "0") == "1"

    @JvmStatic
    fun getExitDialogStyle(): Boolean? {
        val context = AppHolder.application ?: return null
        return d_2.t(context, EXIT_STYLE_KEY, "0") == "1"
    }

    /** Whether the paywall shows its short guide while the store's purchase sheet opens. */
    @JvmStatic
    fun canShowGuide(context: Context): Boolean = d_2.t(context, GUIDE_KEY, "1") == "1"
}
