package V7

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.activity.addCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatTextView
import E7.ActivityType
import analytics.LanguageManager
import app.util2.AppUtils
import billing.BillingManager
import billing.PriceInfo
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.Purchase
import com.bumptech.glide.d_2
import equalizer.bassbooster.volumebooster.soundeffect.R
import equalizer.bassbooster.volumebooster.soundeffect.main.MainActivity
import plan.Plan
import plan.PlanDuration
import v4.ViewClickBinder

/**
 * Subscription screen with a yearly and a monthly option, a pulsing subscribe button, skip and
 * close, and a guide overlay while the store's purchase sheet opens. The subscribe button stays
 * unclickable while a purchase is under way. A screen opened on a free launch leads on to the main
 * screen when it is left.
 */
abstract class BaseIapActivity : AppCompatActivity() {
    abstract val activityType: ActivityType

    @JvmField var yearlyOptionBg: View? = null
    @JvmField var monthlyOptionBg: View? = null
    @JvmField var actionTextView: AppCompatTextView? = null
    @JvmField var pulseViewHost: View? = null
    @JvmField var billing: Billing? = null
    @JvmField var productList: List<Product>? = null
    @JvmField var isFreeLaunch = false
    @JvmField var isActivityResumed = false
    @JvmField val handler = Handler(Looper.getMainLooper())
    var planDuration = PlanDuration.YEARLY

    /**
     * A subscription product: its store id, base plan then offers, price shown until the store
     * gives one, and type (0 monthly, 1 yearly).
     */
    class Product(
        @JvmField val productId: String,
        @JvmField val offerIds: List<String>,
        @JvmField val defaultPrice: String,
        @JvmField val type: Int,
    )

    /**
     * The store as this screen uses it: offer prices, offer availability and buying the chosen
     * product.
     */
    inner class Billing(@JvmField val manager: BillingManager) {
        fun getProductDetails(productId: String, offerId: String): PriceInfo? = manager.getProductDetails(productId, offerId)

        fun isOfferAvailable(productId: String, offerId: String): Boolean = manager.isOfferAvailable(productId, offerId)

        fun startPurchase() {
            val product = currentProduct()
            if (product == null) {
                billingListener.onBillingError(BillingClient.BillingResponseCode.ITEM_UNAVAILABLE)
                return
            }
            val offer = LanguageManager.buildLabel(this@BaseIapActivity, product.productId, product.offerIds, false)
            manager.purchase(this@BaseIapActivity, product.productId, product.offerIds[0], offer)
        }
    }

    private val billingListener = object : BillingManager.Listener {
        override fun onProductsLoaded() = updatePrices()

        override fun onBillingError(responseCode: Int) {
            val host = pulseViewHost
            if (host != null && !host.isClickable) {
                onDismissRequested()
                host.isClickable = true
            } else {
                updatePrices()
            }
        }

        override fun onPurchased(purchase: Purchase, purchases: ArrayList<Purchase>) {
            onPurchaseSuccess(purchase, purchases)
            onExitRequested()
        }
    }

    abstract fun getLayoutId(): Int
    abstract fun resetState()
    abstract fun onSkipClicked()
    abstract fun getSkuList(): List<String>?
    abstract fun applyDuration(duration: PlanDuration)
    abstract fun updatePrices()
    abstract fun initListeners()
    abstract fun isGuideShowing(): Boolean
    abstract fun shouldInterceptExit(): Boolean
    abstract fun onExitRequested()
    abstract fun onDismissRequested()
    abstract fun onCancelClicked()
    abstract fun onBackRequested()
    abstract fun onExit()
    abstract fun onSubscribeShown()
    abstract fun onPurchaseSuccess(purchase: Purchase?, skuDetailsList: ArrayList<*>?)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initData()
        setContentView(getLayoutId())
        initViews()
        initListeners()
        resetState()
        onBackPressedDispatcher.addCallback(this) { leave() }
        onSubscribeShown()
    }

    /** The opener's extras and the products on offer. */
    open fun initData() {
        isFreeLaunch = intent?.getBooleanExtra(KEY_FREE_LAUNCH, false) ?: false
        val plans = LanguageManager.cachedPlans ?: runCatching { LanguageManager.loadPlans() }.getOrNull() ?: DEFAULT_PLANS
        val skus = getSkuList()
        productList = plans.filter { skus == null || it.id in skus }
            .map { Product(it.id, it.skus, it.price, it.type) }
    }

    /** The subscribe button, the options, skip and close. */
    open fun initViews() {
        actionTextView = findViewById(R.id.tv_action)
        pulseViewHost = findViewById<View>(R.id.cl_action)?.also {
            ViewClickBinder.bind(it) { host ->
                (host as View).isClickable = false
                onExit()
            }
        }
        findViewById<View>(R.id.tv_skip)?.let { ViewClickBinder.bind(it) { onSkipClicked() } }
        findViewById<View>(R.id.iv_close)?.let { ViewClickBinder.bind(it) { leave() } }
        billing = Billing(BillingManager.shared.get(this).also { it.listener = billingListener })
    }

    /** Binds the two options once the subclass has found them, and asks the store for the products. */
    fun queryProducts() {
        yearlyOptionBg?.let { ViewClickBinder.bind(it) { selectDuration(PlanDuration.YEARLY) } }
        monthlyOptionBg?.let { ViewClickBinder.bind(it) { selectDuration(PlanDuration.MONTHLY) } }
        val ids = productList?.map { it.productId } ?: return
        billing?.manager?.queryProducts(ids)
    }

    private fun selectDuration(duration: PlanDuration) {
        planDuration = duration
        applyDuration(duration)
    }

    private fun leave() {
        if (!shouldInterceptExit()) {
            onBackRequested()
        }
    }

    fun currentProduct(): Product? {
        val type = if (planDuration == PlanDuration.YEARLY) 1 else 0
        return productList?.firstOrNull { it.type == type }
    }

    /** Layout A of the running layout test, from remote config. */
    fun isTestLayout(): Boolean = d_2.t(this, KEY_TEST_LAYOUT, "0") == "1"

    /** Leaves the screen: a free launch goes on to the main screen. */
    fun openMainPage(activity: Activity, purchased: Boolean) {
        activity.setResult(if (purchased) Activity.RESULT_OK else Activity.RESULT_CANCELED)
        if (isFreeLaunch) {
            activity.startActivity(Intent(activity, MainActivity::class.java))
        }
    }

    override fun onResume() {
        super.onResume()
        isActivityResumed = true
    }

    override fun onPause() {
        isActivityResumed = false
        super.onPause()
    }

    override fun onDestroy() {
        billing?.manager?.let { if (it.listener === billingListener) it.listener = null }
        handler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }

    companion object {
        private val KEY_FREE_LAUNCH = AppUtils.decodeString("", "")
        private val KEY_TEST_LAYOUT = AppUtils.decodeString("", "")

        /** The plans the other paywall falls back to as well. */
        private val DEFAULT_PLANS = listOf(
            Plan("db_equalizer_2_99_month_r", listOf("base-m-2-99-r"), 0, "2.99"),
            Plan("db_equalizer_11_99_year_r", listOf("base-y-11-99-r", "y-trial-3d-r"), 1, "11.99"),
        )
    }
}
