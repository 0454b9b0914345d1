/*
 * Runs an FAQ screen with a themed subscribe button, an optional rate banner with one highlighted
 * phrase, seven expandable question rows driven by an accordion, and a bottom fade that follows
 * scrolling. Rows report their events to onFaqEvent, which logs analytics and, for any action tag
 * found in the lazily built check map, records the tag and its question in pendingChecks. On
 * resume or after a permission result, processPendingChecks runs each recorded check once and
 * sends its outcome back to onFaqEvent as a result event, and then every row refreshes. Pending
 * checks survive recreation as tag-to-enum-name pairs in the saved state, which onCreate reads
 * back.
 */
package equalizer.bassbooster.volumebooster.soundeffect.setting.faq

import analytics.LanguageManager
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.RippleDrawable
import android.os.Build
import android.os.Bundle
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.util.TypedValue
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ScrollView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import androidx.activity.result.contract.ActivityResultContracts
import app.handler.BaseActivity
import billing.SubscribeSource
import click.QuestionClickAdapter
import app.util2.AppUtils as StringCodec
import colors.ThemeColors
import app.util2.AppUtils as SkinBackground
import equalizer.bassbooster.volumebooster.soundeffect.setting.faq.event.FaqActionEvent
import equalizer.bassbooster.volumebooster.soundeffect.setting.faq.event.FaqEvent
import equalizer.bassbooster.volumebooster.soundeffect.setting.faq.event.FaqEventKinds
import equalizer.bassbooster.volumebooster.soundeffect.setting.faq.event.FaqQuestion
import equalizer.bassbooster.volumebooster.soundeffect.setting.faq.event.FaqResultEvent
import java.util.ArrayList
import java.util.HashMap
import manager.AppManager
import outline.RoundedOutlineProvider
import permission.PermissionsHelper
import app.config.PlayerPreferences
import app.navigation.ContextUtil as ServiceChecks
import settings.FeatureSettings
import app.theme.ThemeUtils as SkinManager
import app.support.AppUtils as Globals
import v4.ViewClickBinder
import equalizer.bassbooster.volumebooster.soundeffect.R

class FaqActivity : BaseActivity() {

    override fun getLayoutId(): Int = 2131558433
    override fun getToolbarId(): Int? = 2131362667
    override fun onInit() {}

    /**
     * Kept so that initViews can show or hide the sixth and seventh rows after the whole list is
     * built.
     */
    lateinit var q6Binder: FaqQuestionBinder
    lateinit var q7Binder: FaqQuestionBinder
    /**
     * Set from the launching intent's extras; it picks the analytics event name and decides
     * whether the rate banner is shown.
     */
    var isRateShown = false
    lateinit var scrollView: ScrollView
    lateinit var viewTop: View
    lateinit var viewFadeTop: View
    lateinit var viewFadeBottom: View
    lateinit var accordion: FaqAccordion
    val questionBinders = ArrayList<FaqQuestionBinder>()

    /**
     * Registered as a field initializer because AndroidX requires result launchers to be
     * registered before the activity starts. The result callback is empty, so the row state is
     * picked up later by onResume.
     */
    val permissionLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {}

    /**
     * Both lazies share one initializer type and are told apart by the selector. styleLazy's value
     * is cast to FaqStyle in bindQuestion, and checkActionsLazy's value is cast to a map from
     * action tag to a check that returns Boolean.
     */
    val styleLazy = lazy(FaqLazyInit(this, 1))
    val checkActionsLazy = lazy(FaqLazyInit(this, 2))

    /**
     * Maps an action tag to the question that raised it until the check runs. Because it is a
     * HashMap, a repeated tag replaces the earlier question.
     */
    val pendingChecks = HashMap<String, FaqQuestion>()

    override fun initViews() {
        val skin = SkinManager.getThemeName(this)
        AppManager.getInstance(this)

        val btn = findViewById<View>(2131362151)
        // The "default" and "free1" skins get fixed gradients. Any other skin loads a
        // skin-specific background named for the screen shape, with the wide variant on short
        // screens, and passes the default gradient drawable along.
        when (skin) {
            "default" -> btn?.setBackgroundResource(R.drawable.shape_bg_00ffff_00c2ff_r10)
            "free1" -> btn?.setBackgroundResource(R.drawable.shape_bg_00fff2_2aff9f_r10)
            else -> {
                val bgName = if (app.util3.AppUtils.isShortScreen(this)) "fbl_btn_bg_wide" else "fbl_btn_bg"
                if (btn != null) {
                    SkinBackground.loadPreviewInto(btn, this, skin, bgName, R.drawable.shape_bg_00ffff_00c2ff_r10)
                }
            }
        }

        findViewById<View>(2131362101)?.let { SkinManager.applyPageBackground(this, it) }

        // Missing extras or a missing key both give false, so a plain launch counts as the sidebar
        // entry.
        isRateShown = intent.extras?.getBoolean(StringCodec.decodeString("", "")) ?: false
        val eventName = if (isRateShown) "Faq_Rate_Show" else "Faq_Sidebar_Show"
        Globals.application?.let { LanguageManager.logEvent(it, "FAQ", "action", eventName) }

        ViewClickBinder.bind(findViewById<View>(2131362215)) { onBackPressed() }

        val rateBanner = findViewById<View>(2131362579)
        val desc = findViewById<AppCompatTextView>(2131362853)

        if (isRateShown) {
            val fullText = getString(R.string.faq_rate_des, getString(R.string.faq_rate_answers))
            val highlightColor = ThemeColors.resolveColor(this, 2130969163, 2131100561)
            try {
                // Only the first <b>…</b> pair is used. All b tags are then stripped, and the
                // first occurrence of the bold text in the plain string is coloured. For example,
                // "See <b>answers</b> here" becomes "See answers here", with the colour span
                // covering 4..11.
                val match = Regex("<b>(.*?)</b>").find(fullText, 0)
                if (match == null) {
                    desc.text = fullText
                } else {
                    val boldPart = match.groupValues[1]
                    val plainText = Regex("</?b>").replace(fullText, "")
                    val start = plainText.indexOf(boldPart)
                    val spannable = SpannableString(plainText)
                    if (start >= 0) {
                        // 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE, so text inserted at either edge
                        // does not take the colour.
                        spannable.setSpan(ForegroundColorSpan(highlightColor), start, start + boldPart.length, 33)
                    }
                    desc.text = spannable
                }
            } catch (e: Exception) {
                // On any failure the unstyled string, tags included, is shown so the banner is
                // never left blank.
                Globals.logError("iuhgt", e)
                desc.text = fullText
            }
            rateBanner.visibility = View.VISIBLE
        } else {
            rateBanner.visibility = View.GONE
        }

        scrollView = findViewById(2131362591)
        // The accordion is built on the scroll view so that it can manage expansion and scrolling
        // within it.
        accordion = FaqAccordion(scrollView)
        viewTop = findViewById(2131362667)
        viewFadeTop = findViewById(2131362013)
        viewFadeBottom = findViewById(2131362946)

        // Each row is built from four view ids, its content and the shared event callback. The
        // sixth and seventh binders are also kept for the visibility rules below.
        questionBinders += listOf(
            bindQuestion(2131361921, 2131362836, 2131362284, 2131362144, FaqQuestion1, ::onFaqEvent),
            bindQuestion(2131361922, 2131362837, 2131362285, 2131362145, FaqQuestion2, ::onFaqEvent),
            bindQuestion(2131361923, 2131362838, 2131362286, 2131362146, FaqQuestion3, ::onFaqEvent),
            bindQuestion(2131361924, 2131362839, 2131362287, 2131362147, FaqQuestion4, ::onFaqEvent),
            bindQuestion(2131361925, 2131362840, 2131362288, 2131362148, FaqQuestion5, ::onFaqEvent),
            bindQuestion(2131361926, 2131362841, 2131362289, 2131362149, FaqQuestion6, ::onFaqEvent).also { q6Binder = it },
            bindQuestion(2131361927, 2131362842, 2131362290, 2131362150, FaqQuestion7, ::onFaqEvent).also { q7Binder = it },
        )

        for (binder in questionBinders) {
            // The container, the question text and the icon share one adapter per row. Indices 0,
            // 1 and 2 tell it which of the three views was tapped.
            val click = QuestionClickAdapter(1, accordion::toggle, binder)
            binder.container.setOnClickListener(ClickIndexListener(click, 0))
            binder.question.setOnClickListener(ClickIndexListener(click, 1))
            binder.icon.setOnClickListener(ClickIndexListener(click, 2))
        }

        // Posted so that it runs after the first layout pass, when measured heights exist. It then
        // resets the position to the top.
        scrollView.post {
            updateFadeBottom()
            refreshQuestions()
            scrollView.fullScroll(View.FOCUS_UP)
        }

        val visibilitySettingsStore = FeatureSettings
        // The battery question is shown only when the feature settings are enabled and not yet
        // configured. With settings disabled, the isConfigured check is skipped.
        val showBatteryQuestion = run {
            val settings = visibilitySettingsStore.getInstance(this)
            settings.isEnabled() && run {
                AppManager.getInstance(this)
                !FeatureSettings.isConfigured(visibilitySettingsStore.getInstance(this))
            }
        }
        q6Binder.setVisible(showBatteryQuestion)
        // Clears the accordion's expanded row if that row was just hidden, so that a hidden row is
        // never treated as open.
        if (!showBatteryQuestion && accordion.expanded === q6Binder) accordion.expanded = null

        // The stability question depends only on the enabled flag, so it can show while the
        // battery question stays hidden.
        val showStabilityQuestion = visibilitySettingsStore.getInstance(this).isEnabled()
        q7Binder.setVisible(showStabilityQuestion)
        if (!showStabilityQuestion && accordion.expanded === q7Binder) accordion.expanded = null

        // Fills the first question's title with the referenced string.
        val settingsRef = getString(R.string.faq_settings_name)
        findViewById<AppCompatTextView>(2131362836)?.text = getString(R.string.faq_q1_title, settingsRef)

        run {
            val v = findViewById<View>(2131362151)
            val tv = TypedValue()
            // A colour-typed attribute is used directly, and any other resolved value is looked up
            // as a colour resource. If the attribute is missing, the fallback is white at alpha
            // 60.
            val attrOverlay = if (v.context.theme.resolveAttribute(2130970221, tv, true)) {
                if (tv.type in TypedValue.TYPE_FIRST_COLOR_INT..TypedValue.TYPE_LAST_COLOR_INT) {
                    tv.data
                } else {
                    v.context.resources.getColor(tv.resourceId, v.context.theme)
                }
            } else {
                Color.argb(60, 255, 255, 255)
            }
            // The ripple always uses alpha 120, whatever the alpha of the source colour.
            val rippleColor = ColorUtils.setAlphaComponent(attrOverlay, 120)
            v.foreground = RippleDrawable(ColorStateList.valueOf(rippleColor), null, null)
            // Gives 10dp corners. At density 3.0 that is 30px, and clipToOutline trims both the
            // background and the ripple to those corners.
            val cornerPx = 10f * v.resources.displayMetrics.density
            v.outlineProvider = RoundedOutlineProvider(cornerPx)
            v.clipToOutline = true

            ViewClickBinder.bind(v) {
                permissionLauncher.launch(LanguageManager.createSubscribeIntent(this, SubscribeSource.FAQ))
            }
        }

        // Runs only when the scroll view has content. The fade is then updated after layout, on
        // every scroll, and on every layout change of the content, such as a row expanding.
        scrollView.getChildAt(0)?.let {
            scrollView.post { updateFadeBottom() }
            scrollView.setOnScrollChangeListener { _, _, _, _, _ -> updateFadeBottom() }
            it.addOnLayoutChangeListener { _, _, _, _, _, _, _, _, _ -> updateFadeBottom() }
        }
    }

    /**
     * Returns true only when the attribute resolves to a boolean with non-zero data. Any exception
     * is logged and gives false.
     */
    override fun hasRippleTheme(): Boolean = try {
        TypedValue().let {
            theme.resolveAttribute(2130970219, it, true) && it.type == TypedValue.TYPE_INT_BOOLEAN && it.data != 0
        }
    } catch (e: Exception) {
        Globals.logError("resolveError", e)
        false
    }

    /**
     * Resolves the four views for one row and attaches the shared style, forcing styleLazy on its
     * first call.
     */
    fun bindQuestion(
        container: Int,
        question: Int,
        imageLight: Int,
        linkText: Int,
        content: G8.p_2,
        onEvent: (FaqQuestion, FaqEvent) -> Unit,
    ): FaqQuestionBinder = FaqQuestionBinder(
        findViewById<View>(container),
        findViewById<TextView>(question),
        findViewById<ImageView>(imageLight),
        findViewById<FrameLayout>(linkText),
        content,
        onEvent,
        styleLazy.value as FaqStyle,
    )

    /**
     * The map is copied and cleared before running, so each recorded check runs at most once and
     * anything recorded during the loop waits for the next pass. Tags with no entry in the check
     * map are dropped. For example, {"disable_battery_opt" → Q6} with a check returning true leads
     * onFaqEvent to log Battery_Success.
     */
    fun processPendingChecks() {
        if (pendingChecks.isEmpty()) return
        val snapshot = pendingChecks.toMap()
        pendingChecks.clear()
        snapshot.forEach { (tag, question) ->
            val action = (checkActionsLazy.value as Map<*, *>)[tag] as (() -> Boolean)? ?: return@forEach
            val granted = action.invoke()
            onFaqEvent(question, FaqResultEvent(tag, granted))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The theme is applied before super.onCreate so that views inflated from then on use it.
        SkinManager.applyDefaultTheme(this)
        super.onCreate(savedInstanceState)
        // Entries whose stored name no longer matches a FaqQuestion constant are skipped through
        // runCatching instead of crashing the restore.
        savedInstanceState?.getBundle(KEY_PENDING_CHECKS)?.let { bundle ->
            bundle.keySet().forEach { tag ->
                bundle.getString(tag)?.let { name ->
                    runCatching { FaqQuestion.valueOf(name) }.getOrNull()?.let { pendingChecks[tag] = it }
                }
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // Stops any running expand or collapse animation while the screen is not in front.
        accordion.animator?.cancel()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray,
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        PermissionsHelper.onPermissionsResult(this, permissions, grantResults)
        // A permission dialog can resolve a recorded action, so the checks run first and the rows
        // then refresh with the new state.
        processPendingChecks()
        refreshQuestions()
    }

    override fun onResume() {
        super.onResume()
        // Coming back from a settings screen lands here. This is where checks for actions taken
        // outside the app are evaluated.
        processPendingChecks()
        refreshQuestions()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Nothing is written when the map is empty, so getBundle in onCreate returns null and the
        // restore is skipped.
        if (pendingChecks.isEmpty()) return
        outState.putBundle(KEY_PENDING_CHECKS, Bundle().apply {
            pendingChecks.forEach { (tag, question) -> putString(tag, question.name) }
        })
    }

    /**
     * Dispatches on the event type. Action events are logged, subscribe_now also opens the
     * subscription screen, and granted result events are logged. Question, yes and no events log
     * with the question id, while other events do nothing.
     */
    fun onFaqEvent(
        q: FaqQuestion,
        evt: FaqEvent,
    ) {
        when (evt) {
            is FaqActionEvent -> {
                when (evt.action) {
                    "turn_on_micro_perm" -> Globals.application?.let {
                        LanguageManager.logEvent(it, "FAQ", "action", "Microphone_Enable")
                    }
                    "enable_notif_access" -> Globals.application?.let {
                        LanguageManager.logEvent(it, "FAQ", "action", "NotificationAccess_Enable")
                    }
                    "disable_battery_opt" -> Globals.application?.let {
                        LanguageManager.logEvent(it, "FAQ", "action", "Battery_Off")
                    }
                    "turn_on_notif_bar_ctrl" -> Globals.application?.let {
                        LanguageManager.logEvent(it, "FAQ", "action", "Notification_Enable")
                    }
                    "subscribe_now" -> {
                        Globals.application?.let { LanguageManager.logEvent(it, "FAQ", "action", "Subscribe_Click") }
                        permissionLauncher.launch(LanguageManager.createSubscribeIntent(this, SubscribeSource.FAQ))
                    }
                    "to_subscription_center" -> Globals.application?.let {
                        LanguageManager.logEvent(it, "FAQ", "action", "SubCenter_Click")
                    }
                }
                // This runs after logging, for any action that has a check, whether or not it
                // matched a branch above. A later action with the same tag replaces the stored
                // question.
                if ((checkActionsLazy.value as Map<*, *>).containsKey(evt.action)) pendingChecks[evt.action] = q
            }
            is FaqResultEvent -> {
                // Denied results are ignored, so only successes are logged.
                if (!evt.granted) return
                when (evt.action) {
                    "turn_on_micro_perm" -> {
                        Globals.application?.let {
                            LanguageManager.logEvent(it, "FAQ", "action", "Microphone_Success")
                        }
                        // A granted microphone check also sets the gapless preference to true.
                        PlayerPreferences.preferenceManager.getAdsPrefs(this).setGaplessEnabled(true)
                    }
                    "enable_notif_access" -> Globals.application?.let {
                        LanguageManager.logEvent(it, "FAQ", "action", "NotificationAccess_Success")
                    }
                    "disable_battery_opt" -> Globals.application?.let {
                        LanguageManager.logEvent(it, "FAQ", "action", "Battery_Success")
                    }
                    "turn_on_notif_bar_ctrl" -> Globals.application?.let {
                        LanguageManager.logEvent(it, "FAQ", "action", "Notification_Success")
                    }
                }
            }
            FaqEventKinds.question -> {
                Globals.application?.let { LanguageManager.logEvent(it, "FAQ", "action", "Question_${q.id}") }
            }
            FaqEventKinds.yes -> {
                Globals.application?.let { LanguageManager.logEvent(it, "FAQ", "action", "Yes_${q.id}") }
            }
            FaqEventKinds.no -> {
                Globals.application?.let { LanguageManager.logEvent(it, "FAQ", "action", "No_${q.id}") }
                // For "no" answers on the first, fourth and fifth questions, an extra event
                // records the OS release and device model, but only when the relevant access is
                // already granted.
                when (q.ordinal) {
                    0 -> {
                        // From API 33 notification posting is a runtime permission, checked
                        // against the first entry of the notification permission list. Earlier
                        // versions use the app-level notification switch instead. A result of 0 is
                        // PERMISSION_GRANTED.
                        val notifGranted = if (Build.VERSION.SDK_INT >= 33) {
                            ContextCompat.checkSelfPermission(this, PermissionsHelper.notificationPermissions[0]) == 0
                        } else {
                            NotificationManagerCompat.from(this).areNotificationsEnabled()
                        }
                        if (notifGranted && ServiceChecks.isNotificationListenerEnabled(this)) {
                            Globals.application?.let {
                                LanguageManager.logEvent(
                                    it,
                                    "FAQ",
                                    "action",
                                    "AllAllow_No_${Build.VERSION.RELEASE}_${Build.MODEL}"
                                )
                            }
                        }
                    }
                    3 -> {
                        // Checks whether this package appears among the notification listeners the
                        // user has enabled.
                        val enabledPackages = NotificationManagerCompat.getEnabledListenerPackages(this)
                        if (enabledPackages.contains(packageName)) {
                            Globals.application?.let {
                                LanguageManager.logEvent(
                                    it,
                                    "FAQ",
                                    "action",
                                    "Allow4_No_${Build.VERSION.RELEASE}_${Build.MODEL}"
                                )
                            }
                        }
                    }
                    4 -> {
                        // Tests the first entry of the required permission list, where 0 means
                        // granted.
                        if (ContextCompat.checkSelfPermission(this, PermissionsHelper.requiredPermissions[0]) == 0) {
                            Globals.application?.let {
                                LanguageManager.logEvent(
                                    it,
                                    "FAQ",
                                    "action",
                                    "Allow5_No_${Build.VERSION.RELEASE}_${Build.MODEL}"
                                )
                            }
                        }
                    }
                    else -> {}
                }
            }
            FaqEventKinds.other -> {}
        }
    }

    fun refreshQuestions() {
        for (binder in questionBinders) {
            // Rows whose state is null are skipped.
            binder.state?.refresh()
        }
    }

    /**
     * Returns the resource id the attribute resolves to. It falls back to one fixed drawable when
     * the attribute is missing, resolves to 0, or throws.
     */
    fun resolveDrawableAttr(attrId: Int): Int = try {
        val rv = TypedValue()
        if (theme.resolveAttribute(attrId, rv, true)) {
            rv.resourceId.takeIf { it != 0 } ?: 2131231860
        } else {
            2131231860
        }
    } catch (e: Exception) {
        Globals.logError("resolveError", e)
        2131231860
    }

    fun updateFadeBottom() {
        val c = scrollView.getChildAt(0) ?: return
        val contentHeight = c.measuredHeight
        val viewportHeight = scrollView.height
        val scrollY = scrollView.scrollY

        // When the content fits inside the viewport, the fade is always hidden.
        if (contentHeight <= viewportHeight) {
            if (viewFadeBottom.visibility != View.INVISIBLE) {
                viewFadeBottom.visibility = View.INVISIBLE
            }
            return
        }

        // Consider content 2000px tall in an 800px viewport. At scrollY 1200, 2000 <= 2000 counts
        // as the bottom and the fade hides, while at scrollY 1199 it shows.
        val atBottom = contentHeight <= scrollY + viewportHeight
        val bottomHidden = viewFadeBottom.visibility == View.INVISIBLE

        // Visibility is written only when it differs from the wanted state, which avoids redundant
        // updates on every scroll event.
        if (bottomHidden != atBottom) {
            viewFadeBottom.visibility = if (atBottom) View.INVISIBLE else View.VISIBLE
        }
    }

    companion object {
        const val DEFAULT_INDEX = 0
        /**
         * Key of the saved-state bundle that holds pending checks as tag-to-enum-name strings.
         */
        private const val KEY_PENDING_CHECKS = "faq_pending_checks"
    }
}
