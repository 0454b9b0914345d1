/*
 * Routes Android Handler messages to one of several owners, picked by an integer kind fixed at
 * construction. The owners cover dialog clicks and dismissals, draining a local broadcast queue,
 * an ad loading progress bar, moving a border hole, showing or removing a floating window, polling
 * for a permission before returning to MainActivity, splash screen steps and stopping a download
 * service. Each branch casts target back to its owner's type and reads that owner's message codes
 * and fields, so kind and target must match or a ClassCastException follows. Several branches
 * repost their own message, forming loops that end when a count, flag or state check stops them.
 */
package app.handler

import android.animation.ObjectAnimator
import android.content.DialogInterface
import android.content.Intent
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.util.Log
import android.view.View
import android.view.WindowManager
import android.view.animation.AccelerateDecelerateInterpolator
import app.ui.compat.AnimationEndListener
import broadcast.registry.LocalBroadcastRegistry
import app.borderlight.click.UiActionRunnable
import com.airbnb.lottie.LottieAnimationView
import equalizer.bassbooster.volumebooster.soundeffect.R
import equalizer.bassbooster.volumebooster.soundeffect.ad.openad.LoadingActivity
import equalizer.bassbooster.volumebooster.soundeffect.main.MainActivity
import equalizer.bassbooster.volumebooster.soundeffect.setting.SettingsFragment
import equalizer.bassbooster.volumebooster.soundeffect.splash.SplashActivity
import app.floatview.FloatWindowView
import hashing.HashHelper
import java.lang.ref.WeakReference
import ltd.zank.common.core.service.DownloadService
import app.floatwindow.FloatWindowManager
import app.floatwindow.HoleBorderController
import permission.PermissionUtils
import app.support.AppUtils

/**
 * Handler shared by several components: [kind] tells which owner [target] is
 * and how its messages are handled.
 */
class ComponentHandler<T : Any> : Handler {
    /**
     * Selects the branch in handleMessage: 0 dialog, 1 broadcast registry, 2 LoadingActivity, 3
     * HoleBorderController, 4 FloatWindowManager, 5 MainActivity, 6 SettingsFragment, 7
     * SplashActivity. Any other value, including 8 from the DownloadService constructor, takes the
     * stop-service branch.
     */
    val kind: Int
    /**
     * Typed as Any so it can hold either the owner itself or, for dialogs, a WeakReference to it.
     * Branches cast it back on every use.
     */
    val target: Any

    constructor(target: T,looper: Looper ,kind: Int):super(looper){
        this.kind=kind
        this.target=target
    }

    /**
     * With no looper argument, the base Handler binds to the calling thread's Looper, so this must
     * be built on a thread that has one.
     */
    constructor(downloadService: DownloadService){
        this.kind= 8
        this.target=downloadService
    }

    /**
     * The dialog is held weakly so queued messages do not keep it in memory. If it has been
     * collected, get() yields null and the listener receives null.
     */
    constructor(dialogInterface: DialogInterface){
        this.kind=DEFAULT_KIND
        this.target=WeakReference(dialogInterface)
    }

    override fun handleMessage(msg: Message) {
        when (kind){
            0->{
                when (msg.what) {
                    // For the three button codes, msg.obj must be the click listener. It is called
                    // with the dialog and the same button code.
                    DialogInterface.BUTTON_POSITIVE -> {
                        (msg.obj as DialogInterface.OnClickListener)
                            .onClick((target as WeakReference<DialogInterface>).get(), msg.what)
                    }

                    DialogInterface.BUTTON_NEUTRAL -> {
                        (msg.obj as DialogInterface.OnClickListener)
                            .onClick((target as WeakReference<DialogInterface>).get(), msg.what)
                    }


                    DialogInterface.BUTTON_NEGATIVE -> {
                        (msg.obj as DialogInterface.OnClickListener)
                            .onClick((target as WeakReference<DialogInterface>).get(), msg.what)
                    }

                    // Code 1 carries the dialog itself in msg.obj rather than a listener.
                    1 -> (msg.obj as DialogInterface).dismiss()


                }
            }
            1->{
                if (msg.what==1){
                    var size: Int
                    var callbacks: Array<Any?>
                    do {
                        // The copy and the clear happen under the registry's shared lock, so
                        // nothing another thread adds can slip in between them and be dropped.
                        synchronized(LocalBroadcastRegistry.lock) {
                            size = (target as LocalBroadcastRegistry).pendingBroadcasts.size
                            // An empty queue ends handling at once.
                            if (size <= 0) {
                                return
                            }
                            callbacks =
                                (target as LocalBroadcastRegistry).pendingBroadcasts.toTypedArray()
                            (target as LocalBroadcastRegistry).pendingBroadcasts.clear()
                        }
                    } while (size <= 0)

                    callbacks[0]
                    throw NullPointerException()
                }else{
                    super.handleMessage(msg)
                }
            }
            2->{
                super.handleMessage(msg)
                when(msg.what){
                    (target as LoadingActivity).msgFinish->{
                        (target as LoadingActivity).progressBar?.let {
                            // nextInt(10) yields 0 to 9, so each tick adds 5 to 14. For example,
                            // with max 100, progress 90 plus 12 asks for 102, which ProgressBar
                            // clamps to 100, and the check below then finishes loading.
                            it.progress = (target as LoadingActivity).random.nextInt(10) + 5 + it.progress
                            AppUtils.logError("Curr progress：${it.progress}")
                            if (it.progress >= it.max) {
                                AppUtils.debug("OpenAdUtil", "Curr progress is max.")
                                LoadingActivity.onAdLoadFinish(target as LoadingActivity)
                            }
                        }
                    }
                    (target as LoadingActivity).msgProgress -> {
                        (target as LoadingActivity).progress++
                        HashHelper.logValue("Curr count：", (target as LoadingActivity).progress)
                        // Either limit ends loading: this counter reaching maxProgress, or the bar
                        // reaching its max above. Otherwise the bar advances now and another count
                        // is scheduled after progressStep milliseconds.
                        if ((target as LoadingActivity).progress >= (target as LoadingActivity).maxProgress) {
                            AppUtils.debug("OpenAdUtil", "Curr count is max.")
                            LoadingActivity.onAdLoadFinish(target as LoadingActivity)
                        } else {
                            (target as LoadingActivity).progressHandler?.sendEmptyMessage((target as LoadingActivity).msgFinish)
                            (target as LoadingActivity).progressHandler?.sendEmptyMessageDelayed(
                                (target as LoadingActivity).msgProgress, (target as LoadingActivity).progressStep
                            )
                        }
                    }
                }
            }

            3->{
                super.handleMessage(msg)
                // A tick runs only while the activity is alive, so a finishing or destroyed
                // activity also stops the rescheduling at the end of this block.
                if (msg.what == (target as HoleBorderController).flags && !(target as HoleBorderController).activity.isFinishing && !(target as HoleBorderController).activity.isDestroyed) {
                    (target as HoleBorderController).holeWidth += (target as HoleBorderController).moveSpeedX *
                        (target as HoleBorderController).speedFactor *
                        (target as HoleBorderController).aspectRatioBase / 1000f
                    // The step is moveSpeedX × speedFactor × aspectRatioBase / 1000. For example,
                    // 2 × 5 × 10 / 1000 = 0.1 per tick. The result is then clamped to 0..1.
                    if ((target as HoleBorderController).holeWidth < 0) (target as HoleBorderController).holeWidth = 0f
                    else if ((target as HoleBorderController).holeWidth > 1) (target as HoleBorderController).holeWidth = 1f
                    (target as HoleBorderController).holeHeight += (target as HoleBorderController).moveSpeedY *
                        (target as HoleBorderController).speedFactor *
                        (target as HoleBorderController).aspectRatioBase *
                        (target as HoleBorderController).aspectRatio / 1000f
                    // The vertical step is also scaled by aspectRatio, so the same factors with
                    // aspectRatio 2 move 0.2 per tick, followed by the same 0..1 clamp.
                    if ((target as HoleBorderController).holeHeight < 0) (target as HoleBorderController).holeHeight = 0f
                    else if ((target as HoleBorderController).holeHeight > 1) (target as HoleBorderController).holeHeight = 1f
                    val message = "holeX = ${(target as HoleBorderController).holeWidth}, " +
                        "holeY = ${(target as HoleBorderController).holeHeight}"
                    if (AppUtils.debugEnabled) Log.d("MarqueeHolePointHandler", message)
                    // Only the two hole border types store the new position in settings; any other
                    // borderType leaves settings unchanged.
                    when ((target as HoleBorderController).borderType) {
                        "hole_capsule" -> {
                            (target as HoleBorderController).settings.holeCapsuleX = (target as HoleBorderController).holeWidth
                            (target as HoleBorderController).settings.holeCapsuleY = (target as HoleBorderController).holeHeight
                        }

                        "hole_circle" -> {
                            (target as HoleBorderController).settings.holeCircleX = (target as HoleBorderController).holeWidth
                            (target as HoleBorderController).settings.holeCircleY = (target as HoleBorderController).holeHeight
                        }
                    }
                    // The tick reposts its own code after durationMillis while visible is true.
                    // Clearing visible ends the loop after the current tick.
                    if ((target as HoleBorderController).visible) sendEmptyMessageDelayed(
                        (target as HoleBorderController).flags,
                        (target as HoleBorderController).durationMillis
                    )
                }
            }
            4->{
                super.handleMessage(msg)
                // true shows or resizes the window under globalKey, and false hides it, removes it
                // and drops it from both maps. A non-Boolean obj is ignored.
                if (msg.obj is Boolean) {
                    val visible = msg.obj as Boolean
                    if (visible) {
                        val holder: FloatWindowView? =
                            (target as FloatWindowManager).windowViews[(target as FloatWindowManager).globalKey]
                        // A new view is built only when none is registered for the key or the
                        // registered one is not attached; otherwise the existing window is just
                        // resized.
                        if (holder == null || !holder.attached) {
                            val application =
                                (target as FloatWindowManager).application
                            AppUtils.logError("addMarquee: application = ${application.javaClass.name}")

                            val window = FloatWindowView(
                                application
                            )
                            // From Android O on, overlay windows must use
                            // TYPE_APPLICATION_OVERLAY, while older versions use
                            // TYPE_SYSTEM_ALERT. The 0.8 alpha is set only on the O path, and each
                            // change is followed by updateLayout.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                /**设置层级和透明度 */
                                window.layoutParams?.run {
                                    alpha = 0.8f
                                    window.updateLayout()
                                }
                                window.layoutParams?.run {
                                    type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                                    window.updateLayout()
                                }
                            }  else {
                                window.layoutParams?.run {
                                    type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT
                                    window.updateLayout()
                                }
                            }
                            (target as FloatWindowManager)
                                .addFloatWindow(
                                    window,
                                    application,
                                    true,
                                    (target as FloatWindowManager).globalKey
                                )
                        } else {
                            val application =
                                (target as FloatWindowManager).application
                            (target as FloatWindowManager)
                                .refreshWindowSize(
                                    application,
                                    (target as FloatWindowManager).globalKey
                                )
                        }
                    } else {
                        (target as FloatWindowManager)
                            .windowViews[(target as FloatWindowManager).globalKey]?.hide()
                        (target as FloatWindowManager)
                            .windowViews[(target as FloatWindowManager).globalKey]?.remove()
                        (target as FloatWindowManager)
                            .windowViews.remove((target as FloatWindowManager).globalKey)
                        (target as FloatWindowManager)
                            .borderViews.remove((target as FloatWindowManager).globalKey)
                    }
                }
            }

            5->{
                super.handleMessage(msg)
                // While permissionPending stays true and the permission is not granted, this code
                // is reposted every 200 ms, polling until it is granted.
                if (msg.what == (target as MainActivity).requestCodeSpare)    {
                    if ((target as MainActivity).permissionPending) {
                        if (PermissionUtils.isPermissionGranted(target as MainActivity)) {
                            // CLEAR_TOP with SINGLE_TOP brings the existing MainActivity to the
                            // front and clears activities above it, instead of stacking a new
                            // copy.
                            val intent = Intent(target as MainActivity, MainActivity::class.java)
                            intent.flags =
                                Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
                            (target as MainActivity).startActivity(intent)
                        } else {
                            sendEmptyMessageDelayed((target as MainActivity).requestCodeSpare, 200)
                        }
                    }
                }
            }

            6->{
                super.handleMessage(msg)
                if (msg.what == (target as SettingsFragment).handlerMessageWhat) {
                    // Follows the same polling as kind 5, driven by the fragment. Polling stops if
                    // needsRefresh is false or the fragment has no activity, because no retry is
                    // posted then.
                    if ((target as SettingsFragment).needsRefresh) {
                        val activity = (target as SettingsFragment).activity
                        if (activity != null) {
                            if (PermissionUtils.isPermissionGranted(activity)) {
                                val intent = Intent(
                                    activity,
                                    MainActivity::class.java
                                )
                                intent.flags =
                                    Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
                                (target as SettingsFragment).startActivity(intent)
                            } else {
                                sendEmptyMessageDelayed(
                                    (target as SettingsFragment).handlerMessageWhat, 200)
                            }
                        }
                    }
                }
            }

            7->{
                super.handleMessage(msg)
                if (msg.what == (target as SplashActivity).msgDelayedJump) {
                    if (!(target as SplashActivity).isFinishing && !(target as SplashActivity).isDestroyed) {
                        (target as SplashActivity)
                            .pendingRunnable = UiActionRunnable(target as SplashActivity, 11)
                        // On devices for which isSpecialManufacturer is true, the step is left to
                        // scheduleSplashTimer instead of running here.
                        if (SplashActivity.isSpecialManufacturer()) {
                            (target as SplashActivity).scheduleSplashTimer()
                        } else {
                            if ((target as SplashActivity).isResumed) {
                                (target as SplashActivity).pendingRunnable?.run()
                                (target as SplashActivity).pendingRunnable = null
                            }
                        }
                    }
                } else if (msg.what == (target as SplashActivity).msgSplashDelay) {
                    // The pending step runs only when the activity is both resumed and focused. It
                    // is cleared afterwards, so each assigned step runs at most once.
                    if ((target as SplashActivity).isResumed && (target as SplashActivity).windowFocused) {
                        (target as SplashActivity).pendingRunnable?.run()
                        (target as SplashActivity).pendingRunnable = null
                    }
                } else if (msg.what == (target as SplashActivity).msgStart) {
                    // The logo fades from 0 to full alpha while translating from 0 to the negated
                    // dp_58 offset over 1000 ms. A missing view skips the animation.
                    val lav = (target as SplashActivity).findViewById<LottieAnimationView>(R.id.lav_logo)
                    if (lav != null) {
                        val startY = -com.bumptech.glide.d_2.m(target as SplashActivity, R.dimen.dp_58).toFloat()
                        val posY = ObjectAnimator.ofFloat(lav, View.TRANSLATION_Y, 0f, startY)
                        posY.duration = 1000L
                        posY.interpolator = AccelerateDecelerateInterpolator()
                        posY.start()
                        val posAlpha = ObjectAnimator.ofFloat(lav, View.ALPHA, 0f, 1f)
                        posAlpha.duration = 1000L
                        posAlpha.start()
                    }
                } else if (msg.what == (target as SplashActivity).msgFallback) {
                    // Applies the same pattern to the app name over 500 ms, using the dp_30
                    // offset.
                    val tv = (target as SplashActivity).findViewById<View>(R.id.tv_app_name)
                    if (tv != null) {
                        val startY = -com.bumptech.glide.d_2.m(target as SplashActivity, R.dimen.dp_30).toFloat()
                        val posY = ObjectAnimator.ofFloat(tv, View.TRANSLATION_Y, 0f, startY)
                        posY.duration = 500L
                        posY.interpolator = AccelerateDecelerateInterpolator()
                        posY.start()
                        val posAlpha = ObjectAnimator.ofFloat(tv, View.ALPHA, 0f, 1f)
                        posAlpha.duration = 500L
                        posAlpha.start()
                        // Adding the listener after start() still catches the end, since the
                        // animator finishes on later frames. AnimationEndListener receives the
                        // activity and code 10.
                        posAlpha.addListener(AnimationEndListener(target as SplashActivity, 10))
                    }
                }
            }

            else->{
                // Only code 0 stops the download service; other codes are ignored.
                if (msg.what==0) {
                    Log.e("checkUpdate","stop.....")
                    (target as DownloadService).stopSelf()
                }
            }

        }



    }



    companion object {
        /**
         * Kind assigned by the dialog constructor.
         */
        const val DEFAULT_KIND = 0
    }
}
