/*
 * Handles taps on settings sidebar items. Each instance is built with a fixed type code, and
 * invoke routes the tapped view to one action. Every action needs the fragment's activity and
 * stops once it finds none, although some log their tap before that check. Dialog actions close
 * the main panel first and keep the shown dialog in fragment.dialog. Toggle actions invert a
 * stored flag, mirror it on the fragment's selector and write it to the preference store.
 */
package app.settings.sidebar

import settings.AppSettingsProvider
import app.ui.support.AppServiceLocator
import android.content.Intent
import android.text.TextUtils
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import app.callbacks.DebugConfigStore
import colors.ColorResolver
import app.config.PlayerPreferences
import app.dialog.ActionClickHandler
import app.dialog.MicPermissionDialog
import app.navigation.ContextUtil
import app.permission.PermissionHelper
import app.permission.PreferenceStore
import app.playerdialog.MusicSelectDialog
import app.policy.PolicyConfig
import app.rating.RateDialogHelper
import app.support.AppUtils
import tracking.EventTracker
import app.util.LocaleFocusHelper
import app.util.log.ResourceLogger
import constants.ConstantStrings
import zenlerel.EqBandSwitchDialog
import equalizer.bassbooster.volumebooster.soundeffect.R
import equalizer.bassbooster.volumebooster.soundeffect.border.MellaBexActivity
import equalizer.bassbooster.volumebooster.soundeffect.producelib.TermsOfUseActivity
import equalizer.bassbooster.volumebooster.soundeffect.setting.SettingsFragment
import equalizer.bassbooster.volumebooster.soundeffect.skin.ThemeSettingActivity
import equalizer.bassbooster.volumebooster.soundeffect.splash.lan.SplashLanActivity
import ltd.zank.common.core.activity.PolicyActivity

/**
 * Type codes 0 to 11 select specific actions. Any other value, including negative ones, opens the
 * language page.
 */
class SidebarItemHandler(
    private val fragment: SettingsFragment,
    private val type: Int
) : (Any) -> Unit {
    override fun invoke(p1: Any) {
        // The argument is cast per action. Type 3 needs an AppCompatTextView and all others need a
        // View; any other object throws ClassCastException.
        when (type) {
            0 -> rateUs(p1 as View)
            1 -> privacyPolicy(p1 as View)
            2 -> terms(p1 as View)
            3 -> showDebugLog(p1 as AppCompatTextView)
            4 -> showTheme(p1 as View)
            5 -> showEdgeLighting(p1 as View)
            6 -> selectMusicPlayer(p1 as View)
            7 -> showVibrate(p1 as View)
            8 -> showEqualizer(p1 as View)
            9 -> showSpectrum(p1 as View)
            10 -> showMemoryBoost(p1 as View)
            11 -> feedback(p1 as View)
            else -> language(p1 as View)
        }
    }

    private fun rateUs(view: View) {
        // Tracking comes before the activity check, so the tap is logged even when the fragment is
        // detached.
        trackSidebarAction("Rate")
        val context = fragment.activity ?: return
        fragment.closeMainActivityPanel()
        RateDialogHelper.showDialog(context, false, DialogDismissHandler(2))
    }

    private fun privacyPolicy(view: View) {
        val context = fragment.activity ?: return
        val title = fragment.getString(R.string.privacy_policy)
        val color = ColorResolver.getColor(context, R.color.colorPrimary)
        val policyEmail = ConstantStrings.policyEmail
        PolicyConfig.policyUrl = app.util2.AppUtils.decodeString("", "")
        val intent = Intent(context, PolicyActivity::class.java)
        // The URL is read back from PolicyConfig right after being assigned there.
        val baseUrl = PolicyConfig.policyUrl
        // Appends the device language (and country, if any) as a query parameter
        val locale = context.resources.configuration.locale
        val language = locale?.language
        // A locale of en/US gives "?lang=en_US" and a locale of de with no country gives
        // "?lang=de". A null locale or an empty language adds nothing.
        val langQuery = if (locale != null && !TextUtils.isEmpty(language)) {
            val country = locale.country
            "?lang=" + if (!TextUtils.isEmpty(country)) "${language}_$country" else language
        } else ""
        intent.putExtra("url", baseUrl + langQuery)
        intent.putExtra("color", color)
        intent.putExtra("email", policyEmail)
        intent.putExtra("title", title)
        intent.putExtra("dark", false)
        context.startActivity(intent)
        ResourceLogger.getInstance().logMessage("Consent: open Policy Activity")
    }

    private fun terms(view: View) {
        val context = fragment.activity ?: return
        context.startActivity(Intent(context, TermsOfUseActivity::class.java))
    }

    private fun showDebugLog(view: AppCompatTextView) {
        val activity = fragment.activity ?: return
        DebugConfigStore.show(activity)
    }

    private fun showTheme(view: View) {
        val activity = fragment.activity ?: return
        trackSidebarAction("Themes")
        val prefs = PlayerPreferences.preferenceManager.getAdsPrefs(activity)
        // The skin bubble flag is cleared in memory and in the store before the theme screen
        // opens.
        prefs.skinBubbleEnabled = false
        AppServiceLocator.getPrefsStore(prefs.context).putBoolean2(PlayerPreferences.KEY_SKIN_BUBBLE, false)
        // Request code 2843 identifies this launch when the activity receives its result.
        activity.startActivityForResult(
            Intent(activity, ThemeSettingActivity::class.java),
            2843,
            null
        )
    }

    private fun showEdgeLighting(view: View) {
        trackSidebarAction("EdgeLighting")
        val activity = fragment.activity ?: return
        MellaBexActivity.Companion.start(activity)
    }

    private fun selectMusicPlayer(view: View) {
        val context = fragment.activity ?: return
        val players = ContextUtil.findPlayers(context, null)
        // With no players found, a message is shown and no dialog opens.
        if (players.isEmpty()) {
            val message = fragment.getString(R.string.no_music_player_available_gpt)
            com.bumptech.glide.d_2.P(context, message, 0, 6)
            return
        }
        fragment.closeMainActivityPanel()
        // SidebarActionHandler receives the context and the fragment. DialogDismissHandler(0) is
        // passed as the dialog's last handler.
        val closeHandler = SidebarActionHandler(context, fragment)
        val dialog = AppServiceLocator.showListDialog(
            context, players, closeHandler, DialogDismissHandler(0)
        )
        dialog.show()
        fragment.dialog = dialog
    }

    private fun showVibrate(view: View) {
        val context = fragment.activity ?: return
        // The normalize flag is inverted, so a stored false becomes true. The selector is updated
        // before the value is saved.
        val isEnabled = !PlayerPreferences.preferenceManager.getAdsPrefs(context).isNormalizeEnabled()
        fragment.rbVibrateSetting?.setSelected(isEnabled)
        val prefs = PlayerPreferences.preferenceManager.getAdsPrefs(context)
        prefs.normalizeEnabled = isEnabled
        AppServiceLocator.getPrefsStore(prefs.context).putBoolean2(PlayerPreferences.normalizeKey, isEnabled)
    }

    private fun showEqualizer(view: View) {
        trackSidebarAction("Band_Click")
        val context = fragment.activity ?: return
        fragment.closeMainActivityPanel()
        val listener = EqualizerTypeSwitchHandler(fragment, context)
        val dialog = EqBandSwitchDialog(context, listener)
        dialog.initSheet()
        dialog.show()
        fragment.dialog = dialog
    }

    private fun showSpectrum(view: View) {
        val context = fragment.activity ?: return
        // When this check returns anything but 0, the spectrum toggle is not flipped. Instead,
        // this branch either shows a popup or requests permission, then returns.
        if (com.bumptech.glide.d_2.f(
                context,
                PermissionHelper.audioPermissions[0]
            ) != 0
        ) {
            // When isRepeatAll is set, a popup dialog with action code 10 is shown instead of
            // requesting permission directly.
            if (PlayerPreferences.preferenceManager.getAdsPrefs(context).isRepeatAll()) {
                fragment.closeMainActivityPanel()
                val dialog = AppServiceLocator.showPopupDialog(
                    context, ActionClickHandler(context, 10), DialogDismissHandler(3)
                )
                dialog.show()
                fragment.dialog = dialog
                return
            }
            // The spectrum flag is set to true before the request, whatever the request returns.
            PlayerPreferences.preferenceManager.getAdsPrefs(context).setGaplessEnabled(true)
            if (PermissionHelper.requestAudioPermission(
                    101, 4, context
                ) == 3
            ) {
                // A request result of 3 marks LocaleFocusHelper as initialized. Other results
                // leave it unchanged.
                LocaleFocusHelper.initialized = true
            }
            return
        }
        // This path runs when the check above returns 0. It inverts the gapless flag and mirrors
        // it on the spectrum selector.
        val isEnabled = !PlayerPreferences.preferenceManager.getAdsPrefs(context).isGaplessEnabled()
        fragment.rbMusicSpectrum?.setSelected(isEnabled)
        PlayerPreferences.preferenceManager.getAdsPrefs(context).setGaplessEnabled(isEnabled)
    }

    private fun showMemoryBoost(view: View) {
        val context = fragment.activity ?: return
        // Same toggle pattern as the vibrate item, applied to the surround flag and surroundKey.
        val enabled = !PlayerPreferences.preferenceManager.getAdsPrefs(context).isSurroundEnabled()
        fragment.rbBoostMemory?.setSelected(enabled)
        val prefs = PlayerPreferences.preferenceManager.getAdsPrefs(context)
        prefs.surroundEnabled = enabled
        AppServiceLocator.getPrefsStore(prefs.context).putBoolean2(PlayerPreferences.surroundKey, enabled)
    }

    private fun feedback(view: View) {
        trackSidebarAction("Feedback")
        val context = fragment.activity ?: return
        // A locale is passed only when a language has been stored; otherwise the feedback screen
        // gets null.
        val locale = if (LocaleFocusHelper.hasStoredLanguage(context))
            LocaleFocusHelper.getAppLocale(context)
        else null
        app.util2.AppUtils.openFeedbackScreen(context, locale)
    }

    private fun language(view: View) {
        trackSidebarAction("Language")
        val context = fragment.activity ?: return
        // Both flags passed to the language page are false.
        AppSettingsProvider.openLanguagePage(context, false, false)
    }

    // Logs a "Sidebar" event carrying the clicked action.
    private fun trackSidebarAction(action: String) {
        // Without an application instance, no event is logged.
        val application = AppUtils.application
        if (application != null) {
            if (TextUtils.isEmpty("action")) {
                AppUtils.logAnalyticsEvent(application, "Sidebar", null, true)
            } else {
                // The action is sent as the "action" parameter of a "Sidebar" event.
                EventTracker.logWithParam("action", action, application, "Sidebar", true)
            }
        }
    }
}
