package paywall

import android.app.Activity
import android.os.Bundle
import android.view.View
import androidx.activity.addCallback
import androidx.appcompat.app.AppCompatActivity
import app.util2.AppUtils
import billing.BillingManager
import com.android.billingclient.api.Purchase
import equalizer.bassbooster.volumebooster.soundeffect.R
import plan.Plan
import plan.PlanDuration
import v4.ViewClickBinder
import validation.ValidationState

/**
 * Subscription screen: a yearly and a monthly plan, a continue button that buys the chosen one,
 * close and skip. The continue button stays unclickable while a purchase is under way; prices come
 * from the store once it has given the products, else the plans' own prices show.
 */
abstract class IapActivity : AppCompatActivity() {
    @JvmField var planLeft: View? = null
    @JvmField var planRight: View? = null
    @JvmField var continueButton: View? = null
    @JvmField var mBillingHelper: BillingManager? = null
    var duration = PlanDuration.YEARLY
    var isNew = false

    abstract val pages: List<Plan>?

    val plans: List<Plan>?
        get() = pages

    private val billingListener = object : BillingManager.Listener {
        override fun onProductsLoaded() = updatePrices()

        override fun onBillingError(responseCode: Int) = onLoadError()

        override fun onPurchased(purchase: Purchase, purchases: ArrayList<Purchase>) =
            startPurchase(purchase, ArrayList<Purchase?>(purchases))
    }

    abstract fun layoutRes(): Int
    abstract fun validationState(): ValidationState
    abstract fun bindViews()
    abstract fun onLoadError()
    abstract fun onCancel()
    abstract fun onClosed()
    abstract fun onContinue()
    abstract fun onDurationSelected(duration: PlanDuration)
    abstract fun scrollToTop()
    abstract fun updatePrices()
    abstract fun onShown()
    abstract fun onPurchased(purchase: Purchase?, purchases: ArrayList<Purchase?>?)
    abstract fun onSkip()
    abstract fun onSubscribe()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        isNew = intent?.getBooleanExtra(KEY_NEW, false) ?: false
        setContentView(layoutRes())
        bindViews()
        onDurationSelected(duration)
        updatePrices()
        scrollToTop()
        onBackPressedDispatcher.addCallback(this) { onClosed() }
        mBillingHelper = BillingManager.shared.get(this).also { it.listener = billingListener }
        reloadPlans()
        onShown()
    }

    override fun onDestroy() {
        mBillingHelper?.let { if (it.listener === billingListener) it.listener = null }
        super.onDestroy()
    }

    /** Close, skip, continue and the two plans. */
    fun setupToolbarActions() {
        findViewById<View>(R.id.iv_close)?.let { ViewClickBinder.bind(it) { onClosed() } }
        findViewById<View>(R.id.tv_skip)?.let { ViewClickBinder.bind(it) { onSkip() } }
        continueButton = findViewById<View>(R.id.tv_continue)?.also {
            ViewClickBinder.bind(it) { button ->
                (button as View).isClickable = false
                onSubscribe()
                onContinue()
            }
        }
        planLeft?.let { ViewClickBinder.bind(it) { selectDuration(PlanDuration.YEARLY) } }
        planRight?.let { ViewClickBinder.bind(it) { selectDuration(PlanDuration.MONTHLY) } }
    }

    private fun selectDuration(selected: PlanDuration) {
        duration = selected
        onDurationSelected(selected)
    }

    /** The trial layout is used while the yearly plan carries a trial offer. */
    fun isTrial(): Boolean = pages?.any { it.type == 1 && it.skus.size > 1 } == true

    fun selectedPlan(): Plan? {
        val type = if (duration == PlanDuration.YEARLY) 1 else 0
        return plans?.firstOrNull { it.type == type }
    }

    /** Drops the cached plans and asks the store for them again. */
    fun reloadPlans() {
        analytics.LanguageManager.cachedPlans = null
        val ids = pages?.map { it.id } ?: return
        mBillingHelper?.queryProducts(ids)
    }

    /** The purchase went through, or the user already holds the subscription (no purchase then). */
    fun startPurchase(purchase: Purchase?, purchases: ArrayList<Purchase?>?) {
        onPurchased(purchase, purchases)
        closeWith(this, true)
        finish()
    }

    companion object {
        private val KEY_NEW = AppUtils.decodeString("", "")

        /** A bare amount gets the dollar sign the built-in prices are given in. */
        @JvmStatic
        fun formatPrice(price: String): String =
            if (price.isNotEmpty() && price[0].isDigit()) "$$price" else price

        @JvmStatic
        fun closeWith(activity: Activity, purchased: Boolean) {
            activity.setResult(if (purchased) Activity.RESULT_OK else Activity.RESULT_CANCELED)
        }
    }
}
