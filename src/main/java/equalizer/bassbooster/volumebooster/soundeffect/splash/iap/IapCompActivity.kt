/*
 * Runs the subscription paywall on top of IapActivity for a monthly and a yearly plan. The plan
 * list is loaded once into a cache shared through LanguageManager, with two built-in plans used
 * when loading throws. The layout depends on whether a trial applies. Bound views show the
 * selected duration and prices taken from billing product details, falling back to each plan's
 * stored price. User actions log analytics events and start the billing flow. A completed purchase
 * is saved with its label, locale, price and launch source, and then reported.
 */
package equalizer.bassbooster.volumebooster.soundeffect.splash.iap

import validation.PurchaseParams
import validation.ValidationState

import analytics.LanguageManager

import locale.LocaleUtils

import plan.Plan
import plan.PlanDuration

import paywall.IapActivity

import ads.Ads

import android.util.TypedValue
import android.view.View
import android.widget.ScrollView

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView

import com.android.billingclient.api.Purchase

import billing.BillingManager

import cache.ProductCache

import app.support.AppUtils as AppHolder
import com.bumptech.glide.d_2
import equalizer.bassbooster.volumebooster.soundeffect.R

import saver.PurchaseSaver

import java.util.ArrayList
import java.util.Locale
import java.util.Objects

class IapCompActivity : IapActivity() {

    /**
     * These may stay null when the layout lacks a view; every later use is null-safe.
     */
    var yearlyIcon: AppCompatImageView? = null
    var yearlyText: AppCompatTextView? = null
    var yearlyPrice: AppCompatTextView? = null
    var monthlyIcon: AppCompatImageView? = null
    var monthlyPrice: AppCompatTextView? = null
    /**
     * Always VALID, returned unchanged by validationState.
     */
    val validation = ValidationState.VALID

    /**
     * Plans load only while the shared cache is null, so later instances reuse the first result.
     * If loading throws, the fallback has a type 0 monthly plan with one SKU priced "2.99" and a
     * type 1 yearly plan priced "11.99" whose second SKU is the offer that onContinue and
     * updatePrices read at index 1.
     */
    override val pages: List<Plan>?
        get() {
            if (LanguageManager.cachedPlans == null) {
                try {
                    LanguageManager.cachedPlans = LanguageManager.loadPlans()
                } catch (e: Exception) {
                    // Fall back to the built-in plans when they cannot be loaded
                    val list = ArrayList<Plan>()
                    val monthlySkus = listOf("base-m-2-99-r")
                    list.add(Plan("db_equalizer_2_99_month_r", monthlySkus, 0, "2.99"))
                    val yearlySkus = listOf("base-y-11-99-r", "y-trial-3d-r")
                    list.add(Plan("db_equalizer_11_99_year_r", yearlySkus, 1, "11.99"))
                    LanguageManager.cachedPlans = list
                }
            }
            return LanguageManager.cachedPlans
        }

    override fun layoutRes(): Int {
        // The trial layout is used when isTrial() is true, the plain one otherwise.
        return if (isTrial()) 2131558444 else 2131558443
    }

    override fun validationState(): ValidationState = validation

    override fun bindViews() {
        // planLeft is the yearly card and planRight the monthly one: onDurationSelected gives the
        // left view the selected background for YEARLY.
        planLeft = findViewById<View>(2131362982)
        planRight = findViewById<View>(2131362956)
        setupToolbarActions()

        // Starts with yearly marked selected and monthly unselected, matching the trial text set
        // just below.
        yearlyIcon = findViewById<AppCompatImageView>(2131362332)?.apply { isSelected = true }
        yearlyText = findViewById<AppCompatTextView>(2131362915)?.apply {
            text = getString(R.string.eqsoapp_try_free_trial, "3")
        }
        yearlyPrice = findViewById<AppCompatTextView>(2131362917)
        monthlyIcon = findViewById<AppCompatImageView>(2131362266)?.apply { isSelected = false }
        monthlyPrice = findViewById<AppCompatTextView>(2131362811)
    }

    /**
     * If the continue button is already clickable, only the prices are refreshed. Otherwise,
     * unless the activity is going away, a load-failed message is shown, plans are reloaded and
     * the button is made clickable, so a later error takes the price-refresh branch.
     */
    override fun onLoadError() {
        val button = continueButton
        val ready = button != null && button.isClickable
        if (ready) {
            updatePrices()
            return
        }
        if (isFinishing || isDestroyed) return
        val message = getString(R.string.iap_load_failed)
        d_2.P(this, message, 2131558586, 4)
        reloadPlans()
        val retryButton = continueButton
        if (retryButton != null) {
            retryButton.isClickable = true
        }
    }

    override fun onCancel() {
        AppHolder.application?.let { LanguageManager.logEvent(it, "Subscribe", "action", "Valid_Cancel_Click") }
    }

    /**
     * Closing counts as a cancel: it logs the same event, then finishes.
     */
    override fun onClosed() {
        onCancel()
        finish()
    }

    /**
     * Has three outcomes. A clickable continue button only refreshes prices. An active billing
     * state calls startPurchase(null, null). Otherwise the selected plan is bought with its first
     * SKU as base and its second, if any, as offer. For the built-in plans, yearly passes an
     * offer, while monthly has one SKU and passes null.
     */
    override fun onContinue() {
        val button = continueButton
        val ready = button != null && button.isClickable
        if (ready) {
            updatePrices()
            return
        }
        val billing = mBillingHelper
        val active = if (billing != null) BillingManager.isActive(billing) else false
        if (active) {
            startPurchase(null, null)
            return
        }
        // With no selected plan nothing is purchased.
        val plan = selectedPlan() ?: return
        val skus = plan.skus
        val offer = if (skus.size >= 2) skus[1] else null
        val purchaseBilling = mBillingHelper
        if (purchaseBilling != null) {
            val sku = skus[0]
            purchaseBilling.purchase(this, plan.id, sku, offer)
        }
        Objects.toString(skus[0])
    }

    /**
     * Each call starts from the bg_sub_selected and bg_sub_unselected drawables. A theme attribute
     * replaces the default only when it resolves to a nonzero resource ID, and a resolution error
     * is logged with the default kept. The two branches are mirror images.
     */
    override fun onDurationSelected(duration: PlanDuration) {
        var selectedBg = R.drawable.bg_sub_selected
        var unselectedBg = R.drawable.bg_sub_unselected
        when (duration) {
            PlanDuration.MONTHLY -> {
                val left = planLeft
                if (left != null) {
                    try {
                        val value = TypedValue()
                        if (theme.resolveAttribute(R.attr.bg_sub_unselected, value, true)) {
                            val resourceId = value.resourceId
                            if (resourceId != 0) {
                                unselectedBg = resourceId
                            }
                        }
                    } catch (e: Exception) {
                        AppHolder.logError("resolveError", e)
                    }
                    left.setBackgroundResource(unselectedBg)
                }
                val right = planRight
                if (right != null) {
                    try {
                        val value = TypedValue()
                        if (theme.resolveAttribute(R.attr.bg_sub_select, value, true)) {
                            val resourceId = value.resourceId
                            if (resourceId != 0) {
                                selectedBg = resourceId
                            }
                        }
                    } catch (e: Exception) {
                        AppHolder.logError("resolveError", e)
                    }
                    right.setBackgroundResource(selectedBg)
                }
                yearlyIcon?.isSelected = false
                monthlyIcon?.isSelected = true
            }
            PlanDuration.YEARLY -> {
                val left = planLeft
                if (left != null) {
                    try {
                        val value = TypedValue()
                        if (theme.resolveAttribute(R.attr.bg_sub_select, value, true)) {
                            val resourceId = value.resourceId
                            if (resourceId != 0) {
                                selectedBg = resourceId
                            }
                        }
                    } catch (e: Exception) {
                        AppHolder.logError("resolveError", e)
                    }
                    left.setBackgroundResource(selectedBg)
                }
                val right = planRight
                if (right != null) {
                    try {
                        val value = TypedValue()
                        if (theme.resolveAttribute(R.attr.bg_sub_unselected, value, true)) {
                            val resourceId = value.resourceId
                            if (resourceId != 0) {
                                unselectedBg = resourceId
                            }
                        }
                    } catch (e: Exception) {
                        AppHolder.logError("resolveError", e)
                    }
                    right.setBackgroundResource(unselectedBg)
                }
                yearlyIcon?.isSelected = true
                monthlyIcon?.isSelected = false
            }
        }
    }

    /**
     * Does nothing when the layout has no such scroll view.
     */
    override fun scrollToTop() {
        val scrollView = findViewById<ScrollView>(2131362591)
        if (scrollView != null) {
            scrollView.scrollTo(0, 0)
        }
    }

    /**
     * Needs both the billing helper and the plans, else it returns without touching the views.
     * Each plan's price comes from the store-formatted price of its first SKU when product details
     * exist, otherwise its stored price, for example "2.99" for the built-in monthly plan. Plans
     * of types other than 0 and 1 are ignored.
     */
    override fun updatePrices() {
        val billing = mBillingHelper ?: return
        val allPlans = plans ?: return
        for (plan in allPlans) {
            val skus = plan.skus
            val details = billing.getProductDetails(plan.id, skus[0])
            var price = plan.price
            if (plan.type == 1) {
                val priceView = yearlyPrice
                if (priceView != null) {
                    val formatted = details?.formattedPrice
                    if (formatted != null) {
                        price = formatted
                    }
                    priceView.text = IapActivity.formatPrice(price)
                }
                Ads.shared.get(this)
                // The trial text is shown only while billing reports the SKU at index 1 available
                // as an offer for this plan.
                val offerSku = skus[1]
                val trialShown = billing.isOfferAvailable(plan.id, offerSku)
                yearlyText?.visibility = if (trialShown) View.VISIBLE else View.GONE
                continue
            }
            if (plan.type == 0) {
                val priceView = monthlyPrice
                if (priceView != null) {
                    val formatted = details?.formattedPrice
                    if (formatted != null) {
                        price = formatted
                    }
                    priceView.text = IapActivity.formatPrice(price)
                }
            }
        }
    }

    /**
     * Logs every display, with an extra event when isNew is set.
     */
    override fun onShown() {
        AppHolder.application?.let { LanguageManager.logEvent(it, "Subscribe", "action", "Valid_Subscribe_Show") }
        if (isNew) {
            AppHolder.application?.let { LanguageManager.logEvent(it, "Subscribe", "action", "Valid_New_Show") }
        }
    }

    /**
     * A null purchase is ignored. Success is logged by duration. The purchase is saved and
     * reported only when a selected plan exists and the launching intent carries a source string.
     * The params record whether the cached product entry differs from the saver key, plus the
     * source and state.
     */
    override fun onPurchased(purchase: Purchase?, purchases: ArrayList<Purchase?>?) {
        if (purchase == null) return
        if (duration == PlanDuration.YEARLY) {
            AppHolder.application?.let { LanguageManager.logEvent(it, "Subscribe", "action", "Valid_SubscribeYear_Success") }
        } else if (duration == PlanDuration.MONTHLY) {
            AppHolder.application?.let { LanguageManager.logEvent(it, "Subscribe", "action", "Valid_SubscribeMon_Success") }
        }
        val plan = selectedPlan() ?: return
        plan.toString()
        val label = LanguageManager.buildLabel(this, plan.id, plan.skus, false)
        val localeTag = LocaleUtils.localeTag(this)
        val price = LanguageManager.formatPrice(plan.price)
        val extras = intent?.extras
        val source = if (extras != null) extras.getString(PurchaseSaver.key("", "")) else null
        if (source == null) return
        // Locale.ROOT keeps the result "valid" on any device locale, including ones with special
        // casing rules for I.
        val state = "VALID".lowercase(Locale.ROOT)
        Ads.shared.get(this)
        val stored = ProductCache.entries[PurchaseSaver.key("", "")]
        val changed = PurchaseSaver.key("", "") != stored
        val params = PurchaseParams(changed, source, state)
        PurchaseSaver.save(this, purchase, purchases, label, localeTag!!, price, params)
        LanguageManager.notifyPurchase(this, purchase, purchases, duration, label)
    }

    /**
     * Logs the skip, closes the paywall through closeWith with false, then finishes.
     */
    override fun onSkip() {
        AppHolder.application?.let { LanguageManager.logEvent(it, "Subscribe", "action", "Valid_Skip_Click") }
        IapActivity.closeWith(this, false)
        finish()
    }

    /**
     * Logs the click by duration, then starts the billing flow only when a billing helper exists.
     */
    override fun onSubscribe() {
        if (duration == PlanDuration.YEARLY) {
            AppHolder.application?.let { LanguageManager.logEvent(it, "Subscribe", "action", "Valid_SubscribeYear_Click") }
        } else if (duration == PlanDuration.MONTHLY) {
            AppHolder.application?.let { LanguageManager.logEvent(it, "Subscribe", "action", "Valid_SubscribeMon_Click") }
        }
        val billing = mBillingHelper
        if (billing != null) {
            BillingManager.launchFlow(billing)
        }
    }
}
