/*
 * Runs a subscription paywall screen with a yearly and a monthly plan: it fills plan prices from
 * billing product details or default prices, shows the selected plan and any trial text, and
 * starts the purchase through the billing client. An exit offer dialog can appear on skip, back or
 * exit; subscribing from it sets isExitFlow, which changes the analytics events, the trial length
 * shown in a guide overlay, and the purchase record. Before a purchase starts, the guide overlay
 * may appear; it hides itself after maxDelayMs, and exit or dismiss actions wait until it has been
 * visible for minDelayMs. Every user action and purchase result is logged under "Subscribe", and
 * also under "Test_Sub" with an A/B prefix when the test flag is non-null.
 */
package equalizer.bassbooster.volumebooster.soundeffect.splash.iap

import locale.LocaleUtils
import E7.ActivityType
import validation.PurchaseParams as PurchaseInfo
import E7.SubscribeEvents
import F7.EventNameSource
import F7.EventNameSupplier
import analytics.LanguageManager
import V7.BaseIapActivity
import app.ui.support.AppServiceLocator
import W7.ExitOfferDialog
import X6.SubscribeDialog
import X7.PulseAnimations
import plan.PlanDuration as SubscriptionDuration
import Z7.PurchaseConfig
import ads.Ads as SubscriptionState
import android.animation.Keyframe
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.animation.ValueAnimator
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.lifecycleScope
import com.airbnb.lottie.LottieAnimationView
import com.android.billingclient.api.Purchase
import com.bumptech.glide.d_2
import equalizer.bassbooster.volumebooster.soundeffect.R
import equalizer.bassbooster.volumebooster.soundeffect.app.EqualizerApplication
import java.util.Locale
import java.util.regex.Pattern
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import cache.ProductCache as RemoteValues
import settings.AppSettings
import app.support.AppUtils as AppLogger
import saver.PurchaseSaver

class IapExpActivity : BaseIapActivity() {

    override val activityType: ActivityType = ActivityType.REGULAR

    /**
     * True only after the user subscribes from the exit offer dialog; resetState clears it, so
     * later purchase attempts are logged and saved as regular ones.
     */
    private var isExitFlow: Boolean = false
    /**
     * Entry source passed to every SubscribeEvents event name; initData replaces it with the
     * intent extra when one is present.
     */
    private var subFrom: String = "SIDEBAR".lowercase(Locale.ROOT)
    private var dialog: SubscribeDialog? = null

    // A/B test group used as the "UItestA_" / "UItestB_" event prefix
    private val testFlag = lazy<Boolean?> { isTestLayout() }

    /**
     * Container into which initViews inflates the plan selection layout.
     */
    private var containerLayout: FrameLayout? = null
    private var hintView: AppCompatTextView? = null

    private var warningView: View? = null

    /**
     * Guide overlay shown by onExit before the purchase flow; its visibility decides whether exit
     * and dismiss actions run at once or are delayed.
     */
    private var overlayLayout: FrameLayout? = null

    private var yearlyOption: View? = null
    private var yearlyPriceView: AppCompatTextView? = null
    private var monthlyEquivalentView: AppCompatTextView? = null
    private var discountView: AppCompatTextView? = null
    private var monthlyOption: View? = null
    private var monthlyPriceView: AppCompatTextView? = null

    /**
     * Time the guide overlay was last shown; stays 0 until onExit shows it, so runAfterDelay then
     * waits 0 ms.
     */
    private var shownTimeMs: Long = 0L

    /**
     * Action held back by runAfterDelay while the activity is not resumed; onResume runs it once
     * and clears it.
     */
    private var deferredUi: Runnable? = null

    /**
     * Coroutine that hides the guide overlay after maxDelayMs; exit and dismiss cancel it before
     * scheduling their own action.
     */
    private var retryJob: Job? = null

    /**
     * Handler callback posted by runAfterDelay; kept so a later exit or dismiss can remove it
     * before posting a new one.
     */
    private var delayedAction: Runnable? = null

    /**
     * Yearly display price from the last updatePrices run, passed to the exit offer dialog; empty
     * until prices have been filled.
     */
    private var formattedPrice: String = ""

    /**
     * Shortest time the guide overlay stays visible before a queued exit or dismiss runs.
     */
    private val minDelayMs: Long = 3000L
    /**
     * Time after which onExit's coroutine hides the guide overlay on its own.
     */
    private val maxDelayMs: Long = 5000L


    override fun resetState() {
        isExitFlow = false
    }

    /**
     * Logs the skip, then shows the exit offer if shouldShowSubscribeOffer allows it; otherwise
     * opens the main page and closes this screen.
     */
    override fun onSkipClicked() {
        fireCoreAction("Subscribe", "New_Skip_Click")
        val flag = getTestFlag(); if (flag != null) { fireCoreAction("Test_Sub", (if (flag) "UItestA_" else "UItestB_") + "Cancel_Click") }
        if (shouldShowSubscribeOffer()) {
            showDialog()
            return
        }
        openMainPage(this, false)
        finish()
    }

    override fun getSkuList(): List<String>? {
        return getExtSku()
    }

    /**
     * Marks the chosen plan as selected and the other as unselected, using backgrounds from the
     * theme attributes bg_sub_select and bg_sub_unselected. The fallback drawables are used when
     * an attribute does not resolve, resolves to resource id 0, or throwing an exception. Only the
     * yearly plan can show the hint and the two-line "try free trial" text, and only when offer
     * index 1 is available.
     */
    override fun applyDuration(duration: SubscriptionDuration) {
        when (duration) {
            SubscriptionDuration.YEARLY -> {
                yearlyOptionBg?.let {
                    try {
                        val typedValue = TypedValue()
                        val resolved = theme.resolveAttribute(R.attr.bg_sub_select, typedValue, true)
                        if (resolved) {
                            val resId = typedValue.resourceId
                            it.setBackgroundResource(if (resId != 0) resId else R.drawable.bg_sub_selected)
                        } else {
                            it.setBackgroundResource(R.drawable.bg_sub_selected)
                        }
                    } catch (e: Exception) {
                        AppLogger.logError("resolveError", e)
                        it.setBackgroundResource(R.drawable.bg_sub_selected)
                    }
                }
                monthlyOptionBg?.let {
                    try {
                        val typedValue = TypedValue()
                        val resolved = theme.resolveAttribute(R.attr.bg_sub_unselected, typedValue, true)
                        if (resolved) {
                            val resId = typedValue.resourceId
                            it.setBackgroundResource(if (resId != 0) resId else R.drawable.bg_sub_unselected)
                        } else {
                            it.setBackgroundResource(R.drawable.bg_sub_unselected)
                        }
                    } catch (e: Exception) {
                        AppLogger.logError("resolveError", e)
                        it.setBackgroundResource(R.drawable.bg_sub_unselected)
                    }
                }
                yearlyOption?.isSelected = true
                monthlyOption?.isSelected = false
                // hasOffer(1) checks the second offer id of the current product; when billing
                // reports it available, the button shows the trial text with "3" filled in.
                if (hasOffer(1)) {
                    hintView?.visibility = View.VISIBLE
                    actionTextView?.maxLines = 2
                    actionTextView?.text = getString(R.string.eqsoapp_try_free_trial, "3")
                } else {
                    hintView?.visibility = View.INVISIBLE
                    actionTextView?.maxLines = 1
                    actionTextView?.text = getString(R.string.eqsoapp_free_trial)
                }
            }
            SubscriptionDuration.MONTHLY -> {
                yearlyOptionBg?.let {
                    try {
                        val typedValue = TypedValue()
                        val resolved = theme.resolveAttribute(R.attr.bg_sub_unselected, typedValue, true)
                        if (resolved) {
                            val resId = typedValue.resourceId
                            it.setBackgroundResource(if (resId != 0) resId else R.drawable.bg_sub_unselected)
                        } else {
                            it.setBackgroundResource(R.drawable.bg_sub_unselected)
                        }
                    } catch (e: Exception) {
                        AppLogger.logError("resolveError", e)
                        it.setBackgroundResource(R.drawable.bg_sub_unselected)
                    }
                }
                monthlyOptionBg?.let {
                    try {
                        val typedValue = TypedValue()
                        val resolved = theme.resolveAttribute(R.attr.bg_sub_select, typedValue, true)
                        if (resolved) {
                            val resId = typedValue.resourceId
                            it.setBackgroundResource(if (resId != 0) resId else R.drawable.bg_sub_selected)
                        } else {
                            it.setBackgroundResource(R.drawable.bg_sub_selected)
                        }
                    } catch (e: Exception) {
                        AppLogger.logError("resolveError", e)
                        it.setBackgroundResource(R.drawable.bg_sub_selected)
                    }
                }
                yearlyOption?.isSelected = false
                monthlyOption?.isSelected = true
                hintView?.visibility = View.INVISIBLE
                actionTextView?.maxLines = 1
                actionTextView?.text = getString(R.string.eqsoapp_free_trial)
            }
        }
    }

    /**
     * Fills the price views for each product, using billing details for the product's first offer
     * id when present and the product's default price string otherwise. The currency symbol is
     * everything before the first digit. If no digit is found, symStart stays -1 and the parse
     * throws, so the symbol is reset to "" and priceValue stays null. Type 1 fills the yearly
     * views and type 0 fills the monthly view. At the end, the trial text is chosen with the same
     * hasOffer(1) rule as applyDuration.
     */
    override fun updatePrices() {
        if (billing == null) return
        productList?.forEach { info ->
            val skuDetails = billing?.getProductDetails(info.productId, info.offerIds[0])
            skuDetails.toString()
            var symStart = -1
            var currencySymbol = ""
            var displayPrice: String
            var priceValue: Float? = null
            // Default price path, e.g. "$4.99": the first digit is at index 1, so the symbol is
            // "$" and priceValue is 4.99.
            if (skuDetails == null) {
                displayPrice = info.defaultPrice
                try {
                    val len = displayPrice.length
                    for (i in 0 until len) {
                        if (displayPrice[i].isDigit()) {
                            symStart = i
                            break
                        }
                    }
                    currencySymbol = displayPrice.take(symStart)
                    priceValue = displayPrice.substring(symStart).toFloat()
                } catch (e: Exception) {
                    currencySymbol = ""
                }
            } else {
                // Billing path: the symbol comes from the formatted price, but the number is
                // rebuilt from priceMicros. For example, 29990000 / 1e6 gives 29.99, shown as
                // "$29.99" with two decimals in English format.
                displayPrice = skuDetails.formattedPrice
                try {
                    val len = displayPrice.length
                    for (i in 0 until len) {
                        if (displayPrice[i].isDigit()) {
                            symStart = i
                            break
                        }
                    }
                    currencySymbol = displayPrice.substring(0, symStart)
                    val raw = skuDetails.priceMicros / 1E6f
                    displayPrice = String.format(Locale.ENGLISH, currencySymbol + "%.2f", raw).formatWithCommas()
                    priceValue = raw
                } catch (e: Exception) {
                    currencySymbol = ""
                }
            }
            val planType = info.type
            // Yearly plan: it stores the display price for the exit dialog and derives the
            // per-month price and the discount label.
            if (planType == 1) {
                this.formattedPrice = displayPrice
                // The discount percent is clamped to 0..99, e.g. 120 becomes 99 and -5 becomes 0,
                // then shown as "99%" through formatDiscount.
                var discount = PurchaseConfig.getInstance().discountPercent
                if (discount >= 100) {
                    discount = 99
                } else if (discount < 0) {
                    discount = 0
                }
                var discountedPrice = ""
                if (priceValue != null) {
                    try {
                        val value: Float = priceValue
                        // The monthly equivalent is rounded down to cents, e.g. 29.99 / 12 =
                        // 2.49916, then floor(249.916) / 100 = 2.49, shown as "$2.49".
                        val perMonth = String.format(
                            Locale.ENGLISH,
                            currencySymbol + "%.2f",
                            Math.floor(value / 12 * 100.0) / 100.0
                        ).formatWithCommas()
                        discountedPrice = perMonth
                    } catch (e: Exception) { }
                }
                yearlyPriceView?.text = getString(R.string.eqsoapp_per_year, displayPrice)
                // When priceValue could not be parsed, the monthly equivalent view keeps its
                // previous text.
                if (discountedPrice.isNotEmpty()) {
                    monthlyEquivalentView?.text = getString(R.string.eqsoapp_per_month, discountedPrice)
                }
                discountView?.text = getString(R.string.eqsoapp_save_discount, discount.formatDiscount())
            } else if (planType == 0) {
                monthlyPriceView?.text = getString(R.string.eqsoapp_per_month, displayPrice)
            }
        }
        if (hasOffer(1)) {
            hintView?.visibility = View.VISIBLE
            actionTextView?.maxLines = 2
            actionTextView?.text = getString(R.string.eqsoapp_try_free_trial, "3")
        } else {
            hintView?.visibility = View.INVISIBLE
            actionTextView?.maxLines = 1
            actionTextView?.text = getString(R.string.eqsoapp_free_trial)
        }
    }

    /**
     * Replaces subFrom with the source extra from the intent before delegating, keeping the
     * "sidebar" default when the extra is absent.
     */
    override fun initData() {
        val extras = intent?.extras
        val source = extras?.getString(app.util2.AppUtils.decodeString("", ""))
        subFrom = source ?: subFrom
        super.initData()
    }

    /**
     * Calls the base setup first, then binds the pulsing warning view, the guide overlay and the
     * plan views, applies the current planDuration to them, and queries products.
     */
    override fun initViews() {
        super.initViews()
        containerLayout = findViewById(R.id.container_layout)
        hintView = findViewById(R.id.hint_view)
        val pulseView = findViewById<View>(R.id.tv_warning)
        warningView = pulseView
        if (pulseView != null) {
            // Endless scale pulse, started once per view
            val animatedViews = PulseAnimations.views
            try {
                if (!animatedViews.contains(pulseView)) {
                    pulseView.setLayerType(View.LAYER_TYPE_HARDWARE, null)
                    val fractions = PulseAnimations.fractions
                    val scaleValues = PulseAnimations.scaleValues
                    // Five keyframes are built from PulseAnimations fractions and scaleValues, so
                    // both arrays need at least five entries. X and Y use the same values, so the
                    // view scales evenly.
                    val scaleXFrames = ArrayList<Keyframe>(5)
                    for (i in 0 until 5) {
                        scaleXFrames.add(Keyframe.ofFloat(fractions[i], scaleValues[i]))
                    }
                    val scaleXHolder = PropertyValuesHolder.ofKeyframe(View.SCALE_X, *scaleXFrames.toTypedArray())
                    val scaleYFrames = ArrayList<Keyframe>(5)
                    for (i in 0 until 5) {
                        scaleYFrames.add(Keyframe.ofFloat(fractions[i], scaleValues[i]))
                    }
                    val animator = ObjectAnimator.ofPropertyValuesHolder(
                        pulseView,
                        scaleXHolder,
                        PropertyValuesHolder.ofKeyframe(View.SCALE_Y, *scaleYFrames.toTypedArray())
                    )
                    // One 2.5 s cycle repeats forever from the start; a hardware layer is set for
                    // the animation and reset in onDestroy.
                    animator.duration = 2500L
                    animator.interpolator = LinearInterpolator()
                    animator.repeatCount = ValueAnimator.INFINITE
                    animator.repeatMode = ValueAnimator.RESTART
                    animator.start()
                    PulseAnimations.animators.add(animator)
                    animatedViews.add(pulseView)
                }
            } catch (e: Exception) {
                AppLogger.logError("", e)
            }
        }
        overlayLayout = findViewById(R.id.guide_layout)
        val layout = containerLayout
        if (layout != null) {
            // The plan layout choice follows isTestLayout, just like getLayoutId, so the outer and
            // inner layouts come from the same variant.
            val inflatedContent = LayoutInflater.from(this).inflate(
                if (isTestLayout()) R.layout.subsection_render else R.layout.subsection_break,
                layout
            )

            yearlyOptionBg = inflatedContent.findViewById<View>(R.id.yearly_option_bg)
            yearlyOption = inflatedContent.findViewById(R.id.yearly_option)
            yearlyPriceView = inflatedContent.findViewById(R.id.yearly_price)
            monthlyEquivalentView = inflatedContent.findViewById(R.id.yearly_monthly_price)
            discountView = inflatedContent.findViewById(R.id.yearly_discount)
            monthlyOptionBg = inflatedContent.findViewById<View>(R.id.monthly_option_bg)
            monthlyOption = inflatedContent.findViewById(R.id.monthly_option)
            monthlyPriceView = inflatedContent.findViewById(R.id.monthly_price)
            // Prices are queried only after every plan view is bound, because updatePrices writes
            // into those views.
            applyDuration(planDuration)
            queryProducts()
        }
    }

    /**
     * Chooses between the two screen layouts by isTestLayout; the plan content inside is picked
     * the same way in initViews.
     */
    override fun getLayoutId(): Int =
        if (isTestLayout()) R.layout.mini_elements else R.layout.media_overlay

    /**
     * Starts a linear alpha animation through the given values for the given duration.
     */
    private fun animateAlpha(view: AppCompatTextView, duration: Long, vararg values: Float) {
        val animator = ObjectAnimator.ofFloat(view, View.ALPHA, *values)
        animator.duration = duration
        animator.interpolator = LinearInterpolator()
        animator.start()
    }

    /**
     * Runs the action once the activity is resumed when the guide overlay is hidden,
     * otherwise after the guide has been shown for at least [minDelayMs].
     */
    private fun runAfterDelay(action: () -> Unit) {
        // When the overlay exists but is hidden, the action runs now if the activity is resumed;
        // otherwise deferredUi keeps it for onResume. A null overlay takes the timed path below.
        val overlay = overlayLayout
        if (overlay != null && overlay.visibility != View.VISIBLE) {
            val run = Runnable { action() }
            this.deferredUi = run
            if (isActivityResumed) {
                run.run()
                this.deferredUi = null
            }
            return
        }
        // Waits out the rest of minDelayMs since the overlay was shown, e.g. 1200 ms elapsed gives
        // a 1800 ms wait, and 3000 ms or more gives 0. The abs keeps a clock earlier than
        // shownTimeMs from producing a negative elapsed value.
        val elapsed = Math.abs(System.currentTimeMillis() - shownTimeMs)
        val waitTime = if (elapsed >= minDelayMs) 0L else minDelayMs - elapsed
        val internalRun = Runnable { action() }
        this.delayedAction = internalRun
        handler.postDelayed(internalRun, waitTime)
    }

    /**
     * Cancels every running pulse animator, clears the shared lists, returns the tracked views to
     * no layer, and dismisses the exit dialog before the base teardown.
     */
    override fun onDestroy() {
        val animators = PulseAnimations.animators
        try {
            for (animator in animators) {
                if (animator.isRunning) {
                    animator.cancel()
                }
            }
            animators.clear()
            val animatedViews = PulseAnimations.views
            for (view in animatedViews) {
                try {
                    view.setLayerType(View.LAYER_TYPE_NONE, null)
                } catch (e: Exception) {
                    AppLogger.logError("", e)
                }
            }
            animatedViews.clear()
        } catch (e: Exception) {
            AppLogger.logError("", e)
        }
        dialog?.dismiss()
        dialog = null
        super.onDestroy()
    }

    /**
     * Runs an action that runAfterDelay held back while the activity was not resumed, then clears
     * it so it runs only once.
     */
    override fun onResume() {
        super.onResume()
        val action = deferredUi
        if (action != null) {
            action.run()
        }
        this.deferredUi = null
    }

    override fun initListeners() {}

    override fun isGuideShowing(): Boolean {
        val overlay = overlayLayout
        return overlay != null && overlay.visibility == View.VISIBLE
    }

    /**
     * Returns true to consume the exit whenever the guide is visible, or when pulseViewHost exists
     * and is not clickable. Otherwise, on a non-free launch, it shows the exit offer if allowed
     * and consumes the exit; failing that, the result is isFreeLaunch.
     */
    override fun shouldInterceptExit(): Boolean {
        val overlay = overlayLayout
        if (overlay == null || overlay.visibility != View.VISIBLE) {
            val host = pulseViewHost
            if (host == null || host.isClickable) {
                if (!isFreeLaunch && shouldShowSubscribeOffer()) {
                    showDialog()
                    return true
                }
                return isFreeLaunch
            }
        }
        return true
    }

    // On a free launch the exit offer is shown only once
    fun shouldShowSubscribeOffer(): Boolean {
        // The shown flag is loaded from preferences once into AppSettings, then set in memory and
        // in preferences before the offer check. So on a free launch the flag is used up even when
        // hasOffer(2) later returns false.
        if (isFreeLaunch) {
            val repo = AppSettings.getInstance(this)
            if (repo.exitOfferShown == null) {
                repo.exitOfferShown = AppServiceLocator.getPrefsStore(repo.context)
                    .getBoolean(AppSettings.KEY_EXIT_OFFER_SHOWN, false)
            }
            val isShown = repo.exitOfferShown!!
            if (isShown) {
                return false
            }
            val settings = AppSettings.getInstance(this)
            settings.exitOfferShown = true
            AppServiceLocator.getPrefsStore(settings.context).putBoolean2(AppSettings.KEY_EXIT_OFFER_SHOWN, true)
        }
        // Outside the free-launch limit, the offer depends only on the third offer id (index 2)
        // being available for the yearly plan.
        return hasOffer(2)
    }

    /**
     * When pulseViewHost is clickable, only the prices are refreshed. Otherwise any pending
     * auto-hide, posted callback or deferred action is dropped, and opening the main page is
     * queued through runAfterDelay so the guide stays up for at least minDelayMs.
     */
    override fun onExitRequested() {
        val host = pulseViewHost
        if (host != null && host.isClickable) {
            updatePrices(); return
        }
        if (!isFinishing && !isDestroyed) {
            retryJob?.cancel(); retryJob = null
            delayedAction?.let { handler.removeCallbacks(it) }; delayedAction = null; deferredUi = null
            runAfterDelay {
                openMainPage(this, true)
                finish()
            }
        }
    }

    /**
     * Same clearing as onExitRequested, but the queued action only hides the guide overlay instead
     * of leaving the screen; unlike onExitRequested, it does not check isFinishing or isDestroyed.
     */
    override fun onDismissRequested() {
        val host = pulseViewHost
        if (host != null && host.isClickable) {
            updatePrices(); return
        }
        retryJob?.cancel(); retryJob = null
        delayedAction?.let { handler.removeCallbacks(it) }; delayedAction = null; deferredUi = null
        runAfterDelay { overlayLayout?.visibility = View.GONE }
    }

    /**
     * Logs the cancel under the current entry source and, when the test flag is set, under the A/B
     * prefix.
     */
    override fun onCancelClicked() {
        SubscribeEvents.buildEventName(
            subFrom, null, EventNameSource(3), EventNameSource(4), EventNameSource(5),
            EventNameSource(6), EventNameSource(7)
        )?.let { name -> fireCoreAction("Subscribe", name) }
        val flag = getTestFlag(); if (flag != null) { fireCoreAction("Test_Sub", (if (flag) "UItestA_" else "UItestB_") + "Cancel_Click") }
    }

    /**
     * Back shows the exit offer when allowed; otherwise it logs a cancel and closes the screen.
     */
    override fun onBackRequested() {
        if (shouldShowSubscribeOffer()) {
            showDialog()
        } else {
            onCancelClicked()
            finish()
        }
    }

    /**
     * Logs a subscribe click for the exit flow or for the selected plan, then starts the purchase
     * when a billing client exists. Before that, the guide overlay may be shown when the guide is
     * allowed and either this is the exit flow or a trial offer exists.
     */
    override fun onExit() {
        if (isExitFlow) {
            SubscribeEvents.buildEventName(
                subFrom, EventNameSupplier(5), EventNameSupplier(6), EventNameSupplier(7),
                EventNameSupplier(8), EventNameSupplier(9), EventNameSupplier(10)
            )?.let { name -> fireCoreAction("Subscribe", name) }
            val flag = getTestFlag(); if (flag != null) { fireCoreAction("Test_Sub", (if (flag) "UItestA_" else "UItestB_") + "ExitSubscribe_Click") }
        } else {
            if (planDuration == SubscriptionDuration.YEARLY) {
                SubscribeEvents.buildEventName(
                    subFrom, EventNameSupplier(11), EventNameSupplier(12), EventNameSupplier(13),
                    EventNameSupplier(15), EventNameSupplier(16), EventNameSupplier(17)
                )?.let { name -> fireCoreAction("Subscribe", name) }
                val flag = getTestFlag(); if (flag != null) { fireCoreAction("Test_Sub", (if (flag) "UItestA_" else "UItestB_") + "SubscribeYear_Click") }
            } else if (planDuration == SubscriptionDuration.MONTHLY) {
                SubscribeEvents.buildEventName(
                    subFrom, EventNameSupplier(18), EventNameSupplier(19), EventNameSupplier(20),
                    EventNameSupplier(21), EventNameSupplier(22), EventNameSupplier(23)
                )?.let { name -> fireCoreAction("Subscribe", name) }
                val flag = getTestFlag(); if (flag != null) { fireCoreAction("Test_Sub", (if (flag) "UItestA_" else "UItestB_") + "SubscribeMon_Click") }
            }
        }

        billing?.let { client ->
            if (LanguageManager.canShowGuide(this) && (isExitFlow || hasOffer(1))) {
                try {
                val ovlLayout = overlayLayout
                if (ovlLayout != null) {
                    ovlLayout.removeAllViews()
                    val inflatedPopup = LayoutInflater.from(this)
                        .inflate(R.layout.subsection_flow, ovlLayout)

                    val overlayGif = inflatedPopup.findViewById<LottieAnimationView>(R.id.guide_gif)
                    val guideTitle = inflatedPopup.findViewById<AppCompatTextView>(R.id.guide_title_tv)!!
                    val tooltipText = inflatedPopup.findViewById<AppCompatTextView>(R.id.guide_tooltip_tv)!!

                    // First line is the title, second line the tooltip without bold tags
                    val content = getString(R.string.eqsoapp_dialog_load_please_try_for, if (isExitFlow) "30" else "3")
                    val split = content.split("\n")
                    guideTitle.text = split[0]
                    tooltipText.text = split[1].replace("<b>", "").replace("</b>", "")
                    tooltipText.post {
                        tooltipText.typeface = EqualizerApplication.pingfang_medium
                    }

                    val overlayHintText = inflatedPopup.findViewById<AppCompatTextView>(R.id.hint_tv)
                    val moveOffset =
                        -d_2.m(this, R.dimen.preview_item_padding_50).toFloat()
                    guideTitle.translationY = moveOffset
                    tooltipText.translationY = moveOffset
                    ovlLayout.visibility = View.VISIBLE
                    if (overlayGif != null && overlayHintText != null) {
                        lifecycleScope.launch {
                            ObjectAnimator.ofFloat(guideTitle, View.TRANSLATION_Y, moveOffset, 0f).setDuration(500L).start()
                            ObjectAnimator.ofFloat(tooltipText, View.TRANSLATION_Y, moveOffset, 0f).setDuration(500L).start()
                            animateAlpha(guideTitle, 500L, 0f, 1f)
                            animateAlpha(tooltipText, 500L, 0f, 1f)
                            delay(1000L)
                            animateAlpha(overlayHintText, 500L, 0f, 1f)
                        }
                    }
                    // Hides the overlay after maxDelayMs unless an exit or dismiss cancels this
                    // job first.
                    retryJob = lifecycleScope.launch {
                        delay(maxDelayMs)
                        overlayLayout?.visibility = View.GONE
                    }

                    // Recorded so runAfterDelay can measure how long the overlay has been visible.
                    shownTimeMs = System.currentTimeMillis()
                }
                } catch (e: Exception) {
                    AppLogger.logError("iapsl", e)
                }
            }
            SubscriptionState.get(this)
            client.startPurchase()
        }
    }

    override fun onSubscribeShown() {
        SubscribeEvents.buildEventName(
            subFrom, EventNameSource(0), EventNameSource(11), EventNameSource(22),
            EventNameSupplier(3), EventNameSupplier(14), EventNameSupplier(24)
        )?.let { name -> fireCoreAction("Subscribe", name) }
        val flag = getTestFlag(); if (flag != null) { fireCoreAction("Test_Sub", (if (flag) "UItestA_" else "UItestB_") + "Subscribe_Show") }
    }

    /**
     * Ignores a null purchase; otherwise it logs a success event for the exit flow or the selected
     * plan, then saves the purchase and notifies LanguageManager. Saving is skipped when there is
     * no current product or no source extra in the intent.
     */
    override fun onPurchaseSuccess(purchase: Purchase?, skuDetailsList: ArrayList<*>?) {
        if (purchase == null) return
        if (isExitFlow) {
            SubscribeEvents.buildEventName(
                subFrom, EventNameSource(15), EventNameSource(16), EventNameSource(17),
                EventNameSource(18), EventNameSource(19), EventNameSource(20)
            )?.let { name -> fireCoreAction("Subscribe", name) }
            val flag = getTestFlag(); if (flag != null) { fireCoreAction("Test_Sub", (if (flag) "UItestA_" else "UItestB_") + "ExitSubscribe_Success") }
        } else {
            if (planDuration == SubscriptionDuration.YEARLY) {
                SubscribeEvents.buildEventName(
                    subFrom, EventNameSource(8), EventNameSource(9), EventNameSource(10),
                    EventNameSource(12), EventNameSource(13), EventNameSource(14)
                )?.let { name -> fireCoreAction("Subscribe", name) }
                val flag = getTestFlag(); if (flag != null) { fireCoreAction("Test_Sub", (if (flag) "UItestA_" else "UItestB_") + "SubscribeYear_Success") }
            } else if (planDuration == SubscriptionDuration.MONTHLY) {
                SubscribeEvents.buildEventName(
                    subFrom, EventNameSupplier(25), EventNameSupplier(26), EventNameSupplier(27),
                    EventNameSupplier(28), EventNameSource(1), EventNameSource(2)
                )?.let { name -> fireCoreAction("Subscribe", name) }
                val flag = getTestFlag(); if (flag != null) { fireCoreAction("Test_Sub", (if (flag) "UItestA_" else "UItestB_") + "SubscribeMon_Success") }
            }
        }
        val product = currentProduct() ?: return
        product.toString()
        val exitFlow = isExitFlow
        val offerId = LanguageManager.buildLabel(this, product.productId, product.offerIds, exitFlow)
        val localeCode = LocaleUtils.localeTag(this)
        val currency = LanguageManager.formatPrice(product.defaultPrice)
        // Without a source extra, the method returns here, after the success events but before
        // anything is saved.
        val source = intent?.extras?.getString(app.util2.AppUtils.decodeString("", "")) ?: return
        // The flow name stored with the purchase is "exitpop" for the exit offer and "regular"
        // otherwise.
        val flowName = if (isExitFlow) "EXITPOP".lowercase(Locale.ROOT) else "REGULAR".lowercase(Locale.ROOT)
        SubscriptionState.get(this)
        val remoteValue = RemoteValues.entries[app.util2.AppUtils.decodeString("", "")]
        // True when the cached product entry differs from the decoded string; it is stored with
        // the purchase as PurchaseInfo's first field.
        val entrySource = app.util2.AppUtils.decodeString("", "") != remoteValue
        val purchaseInfo = PurchaseInfo(entrySource, source, flowName)
        // localeCode must be non-null here; the !! throws otherwise, and then nothing is saved or
        // notified.
        PurchaseSaver.save(this, purchase, skuDetailsList, offerId, localeCode!!, currency, purchaseInfo)
        LanguageManager.notifyPurchase(this, purchase, skuDetailsList, planDuration, offerId)
    }

    // ---- Private helpers ----

    private fun fireCoreAction(category: String, value: String) {
        // Events are dropped when AppLogger has no application.
        val app = AppLogger.application
        if (app != null) {
            LanguageManager.logEvent(app, category, "action", value)
        }
    }

    private fun getTestFlag(): Boolean? = testFlag.value

    /**
     * Shows the exit offer dialog
     */
    private fun showDialog() {
        // The subscribe callback marks the exit flow before calling onExit, so that purchase is
        // logged, guided with "30" and saved as an exit-offer purchase. Style 1 is used only when
        // the style is enabled and getExitDialogStyle returns true; otherwise style 0.
        val unitPrice = formattedPrice
        val onSubscribe: () -> Unit = {
            isExitFlow = true
            onExit()
        }
        val dialog: SubscribeDialog
        if (LanguageManager.isExitDialogStyleEnabled(this) && LanguageManager.getExitDialogStyle() == true) {
            dialog = ExitOfferDialog(this, unitPrice, onSubscribe, 1)
            dialog.initDialog()
        } else {
            dialog = ExitOfferDialog(this, unitPrice, onSubscribe, 0)
            dialog.initDialog()
        }
        SubscribeEvents.buildEventName(
            subFrom, EventNameSource(21), EventNameSource(23), EventNameSource(24),
            EventNameSource(25), EventNameSource(26), EventNameSource(27)
        )?.let { name -> fireCoreAction("Subscribe", name) }
        val flag = getTestFlag(); if (flag != null) { fireCoreAction("Test_Sub", (if (flag) "UItestA_" else "UItestB_") + "ExitSubscribe_Show") }
        dialog.show()
        this.dialog = dialog
    }

    /**
     * An offer counts only for the yearly plan: the current product must have an offer id at index
     * n, and billing must report it available. A missing product, a short offer list or a null
     * billing client gives false.
     */
    private fun hasOffer(n: Int): Boolean {
        if (planDuration != SubscriptionDuration.YEARLY) {
            return false
        }
        SubscriptionState.get(this@IapExpActivity)
        val product = currentProduct()
        if (product == null) return false
        val offer = product.offerIds.getOrNull(n)
        if (offer == null) return false
        return billing?.isOfferAvailable(product.productId, offer) == true
    }

    /**
     * Caches the SKU list in LanguageManager. A failed load leaves the cache null, so the next
     * call tries loading again.
     */
    private fun getExtSku(): List<String>? {
        if (LanguageManager.cachedSkuList == null) {
            try {
                LanguageManager.cachedSkuList = LanguageManager.loadSkuList(this)
            } catch (e: Exception) {
                LanguageManager.cachedSkuList = null
            }
        }
        return LanguageManager.cachedSkuList
    }

    companion object {
        const val DEFAULT_INDEX = 0

        private fun Int.formatDiscount(): String {
            return "$this%"
        }

        // Inserts thousands separators into the digits of a price
        fun String.formatWithCommas(): String {
            return try {
                val pat = Pattern.compile("(\\d{3})(?=\\d)")
                val m = pat.matcher(StringBuilder(this).reverse().toString())
                StringBuilder(m.replaceAll("$1,")).reverse().toString()
            } catch (e: Exception) {
                AppLogger.logError("iapfp", e)
                this
            }
        }
    }
}
