/*
 * Runs the small music-player panel on the main screen. It shows the current track's title, artist
 * and play state, and turns taps on its buttons into media key presses for one player app, whose
 * package name is read from the stored userId in PlayerPreferences. onResume and onAttachContext
 * check that package and register a local broadcast receiver; when notification-listener access is
 * granted they also create the ConnectionCallbackBase helper. Metadata arrives through
 * onMusicMetadata, which stores it and redraws through updateMusicStatus. handleControlClick
 * dispatches on the tapped view's id and ends in a player chooser, a player launch or
 * sendMediaKey. onDestroyView releases the receiver, session, key sender and binding.
 */
package equalizer.bassbooster.volumebooster.soundeffect.music

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.ServiceConnection
import android.media.AudioManager
import android.media.session.PlaybackState
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.text.TextUtils
import android.util.Log
import android.view.KeyEvent
import android.view.View

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.airbnb.lottie.LottieAnimationView

import equalizer.bassbooster.volumebooster.soundeffect.R
import equalizer.bassbooster.volumebooster.soundeffect.main.MainActivity
import equalizer.bassbooster.volumebooster.soundeffect.music.service.MusicControllerService
import equalizer.bassbooster.volumebooster.soundeffect.view.MusicHSpectrumView

import app.action.MainActionHandler
import app.dialog2.BaseViewFragment
import callback.MusicCallback
import app.config.PlayerPreferences
import app.ui.compat.StyleHolder
import app.util.LocaleFocusHelper
import app.support.AppUtils
import app.navigation.ContextUtil
import app.navigation.DialogManager
import app.music.ui.ActivityReadyCallback
import app.music.ui.ConnectionCallbackBase
import app.music.ui.MusicServiceConnector
import app.music.ui.MusicViewCallback
import app.handler.EventReceiver
import app.ui.support.ForegroundState
import app.borderlight.click.UiActionRunnable
import app.borderlight.click.UiActionTask
import app.theme.ThemeUtils
import tracking.EventTracker
import v4.ViewClickBinder

import kotlin.math.max
import kotlin.math.roundToInt

class MusicControllerFragment : BaseViewFragment(), MusicCallback {
    @JvmField var spectrumView: MusicHSpectrumView? = null
    private var mBgPlayerView: View? = null
    private var mFgPlayerView: View? = null
    @JvmField var playerAnimView: LottieAnimationView? = null

    @JvmField var tapOpenPlayerView: View? = null
    private var mPlayButton: AppCompatImageView? = null
    private var mPreButton: AppCompatImageView? = null
    private var mNextButton: AppCompatImageView? = null
    private var mListButton: AppCompatImageView? = null
    private var mMusicArtist: AppCompatTextView? = null
    private var mMusicTitle: AppCompatTextView? = null
    /**
     * Starts at DEFAULT_STATE (0); handleControlClick and updateMusicStatus treat 1, 2 and 3 as
     * stopped, paused and playing, and any other value as no known state.
     */
    @JvmField var musicState = 0
    @JvmField var musicTitle: String? = null
    private var mMusicTitleArtist: String? = null

    /**
     * Action string that the receiver registered in onAttachContext filters on.
     */
    val musicAction = app.util2.AppUtils.decodeString("", "")

    private var mBound = false
    private var mServiceConnection: ServiceConnection? = null
    private var mMusicService: MusicControllerService? = null
    private var mMusicHelper: ConnectionCallbackBase? = null
    /**
     * Only used by sendMediaKey when there is neither an AudioManager nor a bound service;
     * onDestroyView disconnects it and drops it.
     */
    private var mKeyEventSender: StyleHolder? = null

    private var mMusicPackageName: String? = null
    private var mLastPackageName: String? = null
    /**
     * True when findPackages returned at least one match for mMusicPackageName; it decides whether
     * the fallback media-button broadcasts in sendMediaKey are addressed to that package.
     */
    private var mPackageTargeted = false

    private var mMusicReceiver: EventReceiver? = null

    private var mAudioManager: AudioManager? = null
    private var isRtl = false
    /**
     * Main-looper handler, so the posted startup tasks run on the UI thread after the current
     * lifecycle call has returned.
     */
    private val mHandler = Handler(Looper.getMainLooper())
    // The names the service, its connection and the click tasks use for the fields above.
    private var mSpectrumView by this::spectrumView
    private var mTapOpenPlayerView by this::tapOpenPlayerView
    private var mAnimView by this::playerAnimView
    private var mMusicState by this::musicState
    private var mMusicTitleTxt by this::musicTitle
    /**
     * Public delegates through which the service connection and click tasks set the service,
     * helper, binding state, key sender and package.
     */
    var musicService by this::mMusicService
    var musicHelper by this::mMusicHelper
    var serviceConnection by this::mServiceConnection
    var bound by this::mBound
    var keyEventSender by this::mKeyEventSender
    var currentPackage by this::mMusicPackageName
    /**
     * Placeholders until initViews reads the real theme; updateBackground and updateForeground
     * read all three.
     */
    private var themeName: String = "default"
    private var bgEnable: Boolean = true
    private var fgEnable: Boolean = true

    override fun onResume() {
        super.onResume()
        val context = context ?: return
        mMusicPackageName = PlayerPreferences.preferenceManager.getAdsPrefs(context).userId
        // If a player package is stored but findPlayers no longer lists it, the stored value is
        // wiped and the state, title and artist are reset. The panel is then redrawn as stopped
        // with the play button selected. The `!!` means userId must never be null here.
        if (mMusicPackageName!!.isNotEmpty() && ContextUtil.findPlayers(context, mMusicPackageName).isEmpty()) {
            mMusicPackageName = ""
            PlayerPreferences.preferenceManager.getAdsPrefs(context).userId = ""
            mMusicState = 0
            mMusicTitleTxt = ""
            mMusicTitleArtist = ""
            updateMusicStatus()
            mMusicTitle?.text = context.getString(2131820848)
            mPlayButton?.isSelected = true
        }
        // findPackages is queried again only when the package has changed since the last resume or
        // attach.
        if (mMusicPackageName != mLastPackageName) {
            mPackageTargeted = ContextUtil.findPackages(context.packageManager, mMusicPackageName, ArrayList<Any>()).isNotEmpty()
        }
        mLastPackageName = mMusicPackageName
        // Covers the case where listener access was granted while the fragment was paused: the
        // helper is still null, so attaching runs again.
        if (mMusicHelper == null && ContextUtil.isNotificationListenerEnabled(context)) {
            onAttachContext(context)
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_layout_music_player
    }

    override fun onAttachContext(context: Context) {
        try {
            // A failure here leaves mAudioManager null, which sends sendMediaKey down its service
            // and broadcast routes instead.
            mAudioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager?
        } catch (e: Exception) {
            com.bumptech.glide.e_2.t("getSystemService", e)
        }
        // onResume attaches again while no player is connected; the earlier receiver goes first.
        mMusicReceiver?.let { LocalBroadcastManager.getInstance(context).unregisterReceiver(it) }
        // The receiver is registered before the listener-access check, so it is in place even when
        // that check returns early.
        mMusicReceiver = EventReceiver(this)
        val filter = IntentFilter(musicAction)
        LocalBroadcastManager.getInstance(context).registerReceiver(
            mMusicReceiver!!, filter)
        mMusicPackageName = PlayerPreferences.preferenceManager.getAdsPrefs(context).userId
        // Without notification-listener access the helper is not created and mMusicHelper stays
        // null, which makes handleControlClick show the player chooser.
        if (!ContextUtil.isNotificationListenerEnabled(context)) {
            return
        }
        // A helper is only created once a player package has been chosen; mLastPackageName is
        // synced so the next onResume does not re-query findPackages.
        if (!TextUtils.isEmpty(mMusicPackageName)) {
            mMusicHelper = ConnectionCallbackBase(this)
            mPackageTargeted = ContextUtil.findPackages(context.packageManager, mMusicPackageName, ArrayList<Any>()).isNotEmpty()
            mLastPackageName = mMusicPackageName
            // Posted rather than run inline, so the task runs after onAttachContext has returned.
            mHandler.post(UiActionTask(21, context, this))
        }
    }

    override fun initViews(activity: FragmentActivity) {
        // isRtl drives both the mirroring of the skip buttons below and the title alignment in
        // updateMusicStatus.
        isRtl = LocaleFocusHelper.isRtl(activity)
        mSpectrumView = findViewInRoot(R.id.view_spectrum)
        mBgPlayerView = findViewInRoot(R.id.view_bg_player)
        mFgPlayerView = findViewInRoot(R.id.view_fg_player)
        themeName = ThemeUtils.getThemeName(activity)
        // For example, theme "cost6" gives fgEnable false and bgEnable true, while "cost1" gives
        // both false.
        fgEnable = themeName in arrayOf("default", "cost4", "cost5", "free1")
        bgEnable = fgEnable || themeName == "cost6"
        updateBackground(activity, true)
        updateForeground(activity, true)
        mAnimView = findViewInRoot(R.id.view_player_anim)
        mTapOpenPlayerView = findViewInRoot(R.id.tv_tap_open_player)
        mMusicTitle = findViewInRoot(R.id.tv_song_name)
        mMusicArtist = findViewInRoot(R.id.tv_song_artist)
        mPlayButton = findViewInRoot(R.id.iv_play)
        // A selected play button matches the stopped or paused look that updateMusicStatus sets;
        // it is shown until a state arrives.
        mPlayButton!!.isSelected = true
        mPreButton = findViewInRoot(R.id.iv_pre)
        mNextButton = findViewInRoot(R.id.iv_next)
        if (isRtl) {
            // A scaleX of -1 mirrors the previous and next icons horizontally for right-to-left
            // layouts.
            mPreButton?.scaleX = -1f
            mNextButton?.scaleX = -1f
        }
        mListButton = findViewInRoot(R.id.iv_play_list)
        // Each binding carries one companion id, so the callback can tell the five tappable views
        // apart.
        mSpectrumView?.let { ViewClickBinder.bind(it, MusicViewCallback(this, SPECTRUM_ID)) }
        mPlayButton?.let { ViewClickBinder.bind(it, MusicViewCallback(this, PLAY_BUTTON_ID)) }
        mNextButton?.let { ViewClickBinder.bind(it, MusicViewCallback(this, NEXT_BUTTON_ID)) }
        mPreButton?.let { ViewClickBinder.bind(it, MusicViewCallback(this, PRE_BUTTON_ID)) }
        mListButton?.let { ViewClickBinder.bind(it, MusicViewCallback(this, LIST_BUTTON_ID)) }
        // Without listener access the spectrum takes taps and the hint is shown. With access,
        // UiActionRunnable with code 9 is posted to run 5000 ms later instead.
        if (!ContextUtil.isNotificationListenerEnabled(activity)) {
            mSpectrumView?.isClickable = true
            mTapOpenPlayerView?.visibility = View.VISIBLE
        } else {
            mHandler.postDelayed(UiActionRunnable(this, 9), 5000)
        }
        // Width relative to 1080 pixels, never below 1: a 1800-pixel-wide screen gives 1.667,
        // while a 720-pixel one gives 1.0.
        val multiple = max(1.0f, activity.resources.displayMetrics.widthPixels / 1080F)
        if (AppUtils.debugEnabled) Log.d("fitWideScreen", "fitWideScreen: multiple = $multiple")
        // Layout is only rescaled when multiple is at least 1.6. For example, 1800 px (1.667) is
        // rescaled, but 1440 px (1.333) is left alone.
        if (!(multiple < 1.6f)) {
            mSpectrumView?.also {
                val lp = it.layoutParams as ConstraintLayout.LayoutParams
                // Each theme attribute falls back to the dimen given beside it, and the value
                // obtained is multiplied by multiple; at 1.75, a value of 16 becomes 28 after
                // rounding.
                val margin = com.bumptech.glide.d_2.m(activity,
                    app.util3.AppUtils.resolveResourceIdAttr(activity, R.attr.main_column_mh, R.dimen.dp_8)).times(multiple)
                lp.marginStart = margin.roundToInt()
                lp.marginEnd = margin.roundToInt()
                it.layoutParams = lp
            }
            mMusicTitle?.also {
                val lp = it.layoutParams as ConstraintLayout.LayoutParams
                // The title width is also scaled, so the 110-dp comparison in updateMusicStatus
                // still uses the unscaled dimen.
                lp.width =
                    com.bumptech.glide.d_2.m(activity, R.dimen.dp_110).times(multiple).roundToInt()
                lp.marginStart =
                    com.bumptech.glide.d_2.m(activity, app.util3.AppUtils.resolveResourceIdAttr(activity, R.attr.main_tv_player_song_ms, R.dimen.dp_16)).times(multiple).roundToInt()
                it.layoutParams = lp
            }
            mListButton?.also {
                val lp = it.layoutParams as ConstraintLayout.LayoutParams
                lp.marginEnd = com.bumptech.glide.d_2.m(activity, app.util3.AppUtils.resolveResourceIdAttr(activity, R.attr.main_ic_player_list_me, R.dimen.dp_3)).times(multiple).roundToInt()
                it.layoutParams = lp
            }
            val listPadding = com.bumptech.glide.d_2.m(activity,
                app.util3.AppUtils.resolveResourceIdAttr(activity, R.attr.main_ic_player_list_p, R.dimen.dp_12)).times(multiple).roundToInt()
            mListButton?.setPadding(listPadding, listPadding, listPadding, listPadding)
            val playPadding = com.bumptech.glide.d_2.m(activity,
                app.util3.AppUtils.resolveResourceIdAttr(activity, R.attr.main_ic_player_play_p, R.dimen.dp_8)).times(multiple).roundToInt()
            mPlayButton?.setPadding(playPadding, playPadding, playPadding, playPadding)
            val prePadding = com.bumptech.glide.d_2.m(activity,
                app.util3.AppUtils.resolveResourceIdAttr(activity, R.attr.main_ic_player_pre_p, R.dimen.dp_10)).times(multiple).roundToInt()
            mPreButton?.setPadding(prePadding, prePadding, prePadding, prePadding)
            // The next button reuses the previous button's padding, so both skip buttons stay the
            // same size.
            mNextButton?.setPadding(prePadding, prePadding, prePadding, prePadding)
        }
    }

    /**
     * Sends one press (a down then an up event) of keyCode to the player, trying the routes in a
     * fixed order: AudioManager, key sender, media controller, compat controller, then remote
     * controller or media-button broadcasts. The result is only logged, never returned.
     */
    fun sendMediaKey(context: Context, keyCode: Int) {
        var success = false
        // When an AudioManager exists it is the only first-stage route tried; an exception here
        // leaves success false and moves on to the fallbacks.
        if (mAudioManager != null) {
            try {
                val eventTime = SystemClock.uptimeMillis()
                // Down and up share one uptime timestamp, so the pair reads as a single instant
                // press.
                val downEvent = KeyEvent(eventTime, eventTime, KeyEvent.ACTION_DOWN, keyCode, 0)
                val upEvent = KeyEvent(eventTime, eventTime, KeyEvent.ACTION_UP, keyCode, 0)
                val am = mAudioManager
                am?.dispatchMediaKeyEvent(downEvent)
                am?.dispatchMediaKeyEvent(upEvent)
                success = true
            } catch (e: Exception) {
                success = false
            }
        } else if (mMusicService == null) {
            success = mKeyEventSender?.handleMediaKey(keyCode) ?: success
        } else if (mMusicService!!.mediaController != null) {
            when (keyCode) {
                KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE -> {
                    // A null playback state is treated like any non-playing state, so PLAY_PAUSE
                    // starts playback.
                    if (mMusicService!!.mediaController!!.playbackState == null) {
                        mMusicService!!.mediaController!!.transportControls.play()
                    } else if (mMusicService!!.mediaController!!.playbackState!!.state != PlaybackState.STATE_PLAYING) {
                        // state != STATE_PLAYING
                        mMusicService!!.mediaController!!.transportControls.play()
                    } else {
                        mMusicService!!.mediaController!!.transportControls.pause()
                    }
                }
                KeyEvent.KEYCODE_MEDIA_PREVIOUS -> {
                    mMusicService!!.mediaController!!.transportControls.skipToPrevious()
                }
                KeyEvent.KEYCODE_MEDIA_NEXT -> {
                    mMusicService!!.mediaController!!.transportControls.skipToNext()
                }
            }
            // Once a media controller exists, success is set to true whatever keyCode was, so no
            // fallback runs.
            success = true
        } else {
            // A missing compat controller or a false result leaves success false, which leads to
            // the fallbacks below.
            success = mMusicService!!.compatController?.handleMediaKey(keyCode) ?: success
        }
        // The fallbacks run only when no earlier route reported success.
        if (!success) {
            if (!mPackageTargeted) {
                var remoteSuccess = false
                if (mMusicService?.remoteController != null) {
                    val downEvent = KeyEvent(KeyEvent.ACTION_DOWN, keyCode)
                    val downCancelled = mMusicService!!.remoteController!!.sendMediaKeyEvent(downEvent)
                    val upEvent = KeyEvent(KeyEvent.ACTION_UP, keyCode)
                    val upCancelled = mMusicService!!.remoteController!!.sendMediaKeyEvent(upEvent)
                    // Both sendMediaKeyEvent calls must return true for this route to count.
                    remoteSuccess = downCancelled && upCancelled
                }

                if (remoteSuccess) {
                    success = true
                } else {
                    // Unaddressed ordered broadcasts of ACTION_MEDIA_BUTTON, so any registered
                    // receiver may take the press.
                    val eventTime = SystemClock.uptimeMillis()
                    val intentDown = Intent(Intent.ACTION_MEDIA_BUTTON, null)
                    val downEvent = KeyEvent(eventTime, eventTime, KeyEvent.ACTION_DOWN, keyCode, 0)
                    intentDown.putExtra(Intent.EXTRA_KEY_EVENT, downEvent)
                    context.sendOrderedBroadcast(intentDown, null)
                    val intentUp = Intent(Intent.ACTION_MEDIA_BUTTON, null)
                    val upEvent = KeyEvent(eventTime, eventTime, KeyEvent.ACTION_UP, keyCode, 0)
                    intentUp.putExtra(Intent.EXTRA_KEY_EVENT, upEvent)
                    context.sendOrderedBroadcast(intentUp, null)
                }
            } else {
                val packageName = mMusicPackageName
                val eventTime = SystemClock.uptimeMillis()
                val intentDown = Intent(Intent.ACTION_MEDIA_BUTTON, null)
                val downEvent = KeyEvent(eventTime, eventTime, KeyEvent.ACTION_DOWN, keyCode, 0)
                intentDown.putExtra(Intent.EXTRA_KEY_EVENT, downEvent)
                // setPackage restricts delivery to the chosen player, since mPackageTargeted
                // showed the package resolves.
                if (packageName != null) intentDown.setPackage(packageName)
                context.sendOrderedBroadcast(intentDown, null)
                val intentUp = Intent(Intent.ACTION_MEDIA_BUTTON, null)
                val upEvent = KeyEvent(eventTime, eventTime, KeyEvent.ACTION_UP, keyCode, 0)
                intentUp.putExtra(Intent.EXTRA_KEY_EVENT, upEvent)
                if (packageName != null) intentUp.setPackage(packageName)
                context.sendOrderedBroadcast(intentUp, null)
            }
        }
        if (AppUtils.debugEnabled) Log.d("sendMusicKeyEvent", "$keyCode: success = $success")
    }

    /**
     * Uses the background and foreground views' selected state as the enabled flag and redraws
     * them only when that flag changes. A null view still calls the update, which then does
     * nothing.
     */
    fun setControlsEnabled(enable: Boolean) {
        if (AppUtils.debugEnabled) Log.d("setLevelNumEnable", "enable = $enable")
        val context = context
        if (context != null) {
            if (mBgPlayerView == null || mBgPlayerView!!.isSelected != enable) {
                mBgPlayerView?.isSelected = enable
                updateBackground(context, false)
            }
            if (mFgPlayerView == null || mFgPlayerView!!.isSelected != enable) {
                mFgPlayerView?.isSelected = enable
                updateForeground(context, false)
            }
        }
        mSpectrumView?.setEnable(enable)
        // The tap-to-open hint is toggled only while no title is known; once a title is shown,
        // updateMusicStatus has already hidden it.
        if (TextUtils.isEmpty(mMusicTitleTxt)) {
            if (enable) {
                mSpectrumView?.isClickable = false
                mTapOpenPlayerView?.visibility = View.GONE
            } else {
                mSpectrumView?.isClickable = true
                mTapOpenPlayerView?.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Hands the view, enable flag, init flag, theme name and the enabled and disabled drawable
     * names and ids to ThemeUtils; the last size argument is 128 for "cost1" and 136 for every
     * other theme.
     */
    fun updateBackground(context: Context, init: Boolean) {
        mBgPlayerView?.also {
            ThemeUtils.setBackgroundForTheme(
                it, context,
                bgEnable, init, themeName,
                "ic_player_bg", R.drawable.ic_player_bg,
                "ic_player_bg_disable", R.drawable.ic_player_bg_disable,
                375f,
                if (themeName == "cost1") 128f else 136f)
        }
    }

    fun updateForeground(context: Context, init: Boolean) {
        mFgPlayerView?.also {
            ThemeUtils.setBackgroundForTheme(
                it, context,
                fgEnable, init, themeName,
                "ic_player_fg", R.drawable.ic_player_fg,
                "ic_player_fg_disable", R.drawable.ic_player_fg_disable,
                375f,
                if (themeName == "cost1") 128f else 136f)
        }
    }

    /**
     * With no player installed, only a message is shown; otherwise a dialog action is queued, but
     * only when the host is MainActivity.
     */
    fun showPlayerChooser(activity: FragmentActivity) {
        val availablePlayers = ContextUtil.findPlayers(activity, null)
        if (availablePlayers.isEmpty()) {
            com.bumptech.glide.d_2.P(activity, getString(R.string.no_music_player_available_gpt), 0, 6)
        } else if (activity is MainActivity) {
            DialogManager.addDialogAction(activity, 6, MainActionHandler(activity, 15))
        }
    }

    /**
     * Redraws the play button, title and artist from the stored fields; it returns without drawing
     * when the fragment has no context.
     */
    fun updateMusicStatus() {
        if (AppUtils.debugEnabled) Log.d("updateMusicStatus", "mMusicState = $mMusicState, mMusicTitleTxt = $mMusicTitleTxt, mMusicTitleArtist = $mMusicTitleArtist")
        val context = context ?: return
        // The `!!` needs initViews to have run; a state outside 1 to 3, such as the default 0,
        // leaves the button untouched.
        when (mMusicState) {
            STATE_STOPPED, STATE_PAUSED -> {
                mPlayButton!!.isSelected = true
            }
            STATE_PLAYING -> {
                mPlayButton!!.isSelected = false
            }
            else -> {}
        }
        // The title is only rewritten when it is non-empty and differs from the trimmed text
        // shown, so repeated metadata does not reset it.
        if (!TextUtils.isEmpty(mMusicTitleTxt) && mMusicTitleTxt != mMusicTitle?.text.toString().trim()) {
            mMusicTitle?.also {
                // In right-to-left layouts, a title narrower than the 110-dp width starts at the
                // view's start edge; longer ones inherit the alignment.
                if (isRtl && it.paint.measureText(mMusicTitleTxt) < com.bumptech.glide.d_2.m(context, R.dimen.dp_110)) {
                    it.textAlignment = View.TEXT_ALIGNMENT_VIEW_START
                } else {
                    it.textAlignment = View.TEXT_ALIGNMENT_INHERIT
                }
                it.text = mMusicTitleTxt
            }
            // A known title means a player is connected, so the spectrum stops taking taps and the
            // hint goes away.
            mSpectrumView?.isClickable = false
            mTapOpenPlayerView?.visibility = View.GONE
        }
        if (!TextUtils.isEmpty(mMusicTitleArtist) && mMusicTitleArtist != mMusicArtist?.text.toString().trim()) {
            mMusicArtist?.text = mMusicTitleArtist
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // With no activity attached, nothing is released.
        val context = activity ?: return
        // A removed panel (a skin change replaces it) lets go of its receiver, session and binding too.
        if (isRemoving || !ForegroundState.locator.getSettingsHolder().isActive(1)) {
            if (mMusicReceiver != null) {
                LocalBroadcastManager.getInstance(context)
                    .unregisterReceiver(mMusicReceiver!!)
                mMusicReceiver = null
            }
            if (mMusicService != null) {
                mMusicService!!.unregisterMediaSession()
                mMusicService = null
            }
            mMusicHelper = null
            mKeyEventSender?.disconnect()
            mKeyEventSender = null
            // Unbinds only when a binding was recorded and the connection still exists, then
            // clears both so a second call does nothing.
            if (mBound && mServiceConnection != null) {
                context.unbindService(mServiceConnection!!)
                mServiceConnection = null
                mBound = false
            }
        }
    }
    /**
     * A null title or artist keeps the previous value, so a partial update only changes the field
     * it carries.
     */
    override fun onMusicMetadata(title: String?, artist: String?) {
        if (title != null) mMusicTitleTxt = title
        if (artist != null) mMusicTitleArtist = artist
        updateMusicStatus()
    }

    companion object {
        /**
         * Matches the initial musicState; handleControlClick treats it as having no playback state
         * and launches the player.
         */
        const val DEFAULT_STATE = 0

        /**
         * Ids passed to MusicViewCallback in initViews, one per tappable view.
         */
        private const val SPECTRUM_ID = 0
        private const val PLAY_BUTTON_ID = 1

        private const val NEXT_BUTTON_ID = 2
        private const val PRE_BUTTON_ID = 3
        private const val LIST_BUTTON_ID = 4

        /**
         * These equal the numeric values of PlaybackState.STATE_STOPPED, STATE_PAUSED and
         * STATE_PLAYING.
         */
        private const val STATE_STOPPED = 1
        private const val STATE_PAUSED = 2
        private const val STATE_PLAYING = 3

        // Logs an analytics event, with the key/value pair only when a key is given.
        private fun trackEvent(key: String, value: String, event: String) {
            // Without an application object the event is dropped silently.
            val application = AppUtils.application ?: return
            if (TextUtils.isEmpty(key)) {
                AppUtils.logAnalyticsEvent(application, event, null, true)
            } else {
                EventTracker.logWithParam(key, value, application, event, true)
            }
        }

        @JvmStatic
        fun handleControlClick(fragment: MusicControllerFragment, v: View) {
            val context: Context = v.context
            // An empty package is reloaded from preferences. If it is still empty, the user is
            // offered the installed players (or a message when there are none) and the tap goes no
            // further.
            if (TextUtils.isEmpty(fragment.mMusicPackageName)) {
                fragment.mMusicPackageName = PlayerPreferences.preferenceManager.getAdsPrefs(context).userId
                if (TextUtils.isEmpty(fragment.mMusicPackageName)) {
                    val availablePlayers = ContextUtil.findPlayers(context, null)
                    if (availablePlayers.isEmpty()) {
                        com.bumptech.glide.d_2.P(context, fragment.getString(R.string.no_music_player_available_gpt), 0, 6)
                    } else {
                        val activity = fragment.activity
                        if (activity != null) {
                            DialogManager.addDialogAction(activity, 5, ActivityReadyCallback(activity, availablePlayers, context, fragment, v))
                        }
                    }
                    trackEvent("action", "Player", "EQ_Click")
                    return
                }
            }
            // With no helper and no listener access, media keys cannot be confirmed, so the
            // general player chooser is shown instead.
            if (fragment.mMusicHelper == null && !ContextUtil.isNotificationListenerEnabled(context)) {
                fragment.activity?.also {
                    fragment.showPlayerChooser(it)
                }
                trackEvent("action", "Player", "EQ_Click")
            } else when (v.id) {
                R.id.iv_play -> {
                    when (fragment.mMusicState) {
                        // Stopped or paused sends PLAY and playing sends PLAY_PAUSE, so a tap
                        // follows the last state the panel was told about.
                        STATE_STOPPED, STATE_PAUSED -> {
                            trackEvent("action", "Play", "EQ_Click")
                            fragment.sendMediaKey(context, KeyEvent.KEYCODE_MEDIA_PLAY)
                        }
                        STATE_PLAYING -> {
                            trackEvent("action", "Pause", "EQ_Click")
                            fragment.sendMediaKey(context, KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE)
                        }
                        else -> {
                            val activity = fragment.activity ?: return
                            val musicCallback = MusicServiceConnector(activity, fragment, 0)
                            try {
                                val packageName = PlayerPreferences.preferenceManager.getAdsPrefs(activity).userId
                                val intent = activity.packageManager.getLaunchIntentForPackage(packageName)
                                if (intent?.resolveActivity(activity.packageManager) != null) {
                                    activity.startActivityForResult(intent, 5836, null)
                                } else {
                                    musicCallback.invoke()
                                }
                            } catch (e: Exception) {
                                musicCallback.invoke()
                            }
                        }
                    }
                }
                R.id.iv_next -> {
                    trackEvent("action", "NextSong", "EQ_Click")
                    fragment.sendMediaKey(context, KeyEvent.KEYCODE_MEDIA_NEXT)
                }
                R.id.iv_pre -> {
                    trackEvent("action", "PreviousSong", "EQ_Click")
                    fragment.sendMediaKey(context, KeyEvent.KEYCODE_MEDIA_PREVIOUS)
                }
                R.id.iv_play_list -> {
                    trackEvent("action", "List", "EQ_Click")
                    val activity = fragment.activity ?: return
                    // Same launch-or-fallback path as the play button, with connector code 1.
                    val musicCallback = MusicServiceConnector(activity, fragment, 1)
                    try {
                        val packageName = PlayerPreferences.preferenceManager.getAdsPrefs(activity).userId
                        val intent = activity.packageManager.getLaunchIntentForPackage(packageName)
                        if (intent?.resolveActivity(activity.packageManager) != null) {
                            activity.startActivityForResult(intent, 5836, null)
                        } else {
                            musicCallback.invoke()
                        }
                    } catch (e: Exception) {
                        musicCallback.invoke()
                    }
                }
                R.id.view_spectrum -> {
                    trackEvent("action", "Player", "EQ_Click")
                    val activity = fragment.activity ?: return
                    // Same launch-or-fallback path, with connector code 2; this is the route taken
                    // when the spectrum is tapped.
                    val musicCallback = MusicServiceConnector(activity, fragment, 2)
                    try {
                        val packageName = PlayerPreferences.preferenceManager.getAdsPrefs(activity).userId
                        val intent = activity.packageManager.getLaunchIntentForPackage(packageName)
                        if (intent?.resolveActivity(activity.packageManager) != null) {
                            activity.startActivityForResult(intent, 5836, null)
                        } else {
                            musicCallback.invoke()
                        }
                    } catch (e: Exception) {
                        musicCallback.invoke()
                    }
                }
            }
        }
    }
}
