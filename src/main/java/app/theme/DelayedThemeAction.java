/*
 * Runs one deferred step on a ThemeSettingActivity, chosen by an integer code. Code 0 dismisses
 * the ad dialog and queues code 3. Code 1 puts the dialog into its failed state. Code 2 shows a
 * rewarded video ad and then dismisses the dialog. Any other code shows the applied toast.
 * ThemeActivityCallbacks builds codes 0, 1 and 2, runs them at once when the activity is resumed,
 * and otherwise leaves them in the activity's pendingAction. Because a stored action may run long
 * after it was made, codes 0 to 2 recheck the resumed, finishing and destroyed state when they
 * run.
 */
package app.theme;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.rewarded.RewardedAd;

import ads.VideoAd;
import app.dialog2.BaseDialogFragment;
import app.collections.Checks;
import app.config.RemoteConfig;
import app.ads.setup.AdsConfigurer;
import app.ui.support.AppServiceLocator;
import listeners.AdEventListener;
import ads.admob.RewardedAdHolder;
import app.support.AppUtils;
import equalizer.bassbooster.volumebooster.soundeffect.skin.ThemeSettingActivity;

import java.lang.ref.WeakReference;

public final class DelayedThemeAction implements Runnable {
   public final int action;
   public final ThemeSettingActivity activity;

   public DelayedThemeAction(ThemeSettingActivity activity, int action) {
      this.action = action;
      this.activity = activity;
   }

   @Override
   public final void run() {
      int action = this.action;
      ThemeSettingActivity me = this.activity;
      switch (action) {
         case 0:
            Checks.checkNotNullParameter(me, "this$0");
            if (me.resumed && !me.isFinishing() && !me.isDestroyed()) {
               BaseDialogFragment dialog = me.adController;
               if (dialog != null) {
                  dialog.dismissSafely();
               }

               me.adController = null;
               (new Handler(Looper.getMainLooper())).post(new DelayedThemeAction(me, 3));
            }

            return;
         case 1:
            Checks.checkNotNullParameter(me, "this$0");
            if (me.resumed && !me.isFinishing() && !me.isDestroyed()) {
               ThemeUnlockDialog unlockDialog = me.adController;
               if (unlockDialog != null) {
                  unlockDialog.showFailedState();
               }
            }

            return;
         case 2:
            Checks.checkNotNullParameter(me, "this$0");
            if (me.resumed && !me.isFinishing() && !me.isDestroyed()) {
               AppServiceLocator holder = VideoAd.companion;
               // Two gates must pass before any ad work: the ad manager's canShow for this
               // activity and the remote-config ad switch. If either fails, the dialog is still
               // dismissed below.
               if (holder.getAdManager().canShow(me)) {
                  VideoAd videoAd = holder.getAdManager();
                  if (RemoteConfig.limitPolicy.getInstance().isAdEnabled()) {
                     // The manager gets a weak reference so it does not keep the activity alive
                     // after it is destroyed.
                     videoAd.activity = new WeakReference<>(me);
                     if (videoAd.canShow(me)) {
                        RewardedAdHolder loader = videoAd.rewardedAd;
                        if (loader != null) {
                           Context applicationContext = me.getApplicationContext();
                           try {
                              RewardedAd rewardedAd = loader.rewardedAd;
                              if (rewardedAd != null) {
                                 rewardedAd.show(me, new AdEventListener(8, applicationContext, loader));
                              }
                           } catch (Exception e) {
                              AdsConfigurer.reportError(applicationContext, e);
                              loader.destroy();
                              com.bumptech.glide.c_2 callback = loader.callback;
                              if (callback != null) {
                                 callback.y(false);
                              }
                              e.printStackTrace();
                           }
                        }
                        videoAd.isShowing = true;
                     } else if (videoAd.loading) {
                        videoAd.showWhenLoaded = true;
                     } else {
                        AppUtils.logError("AdLog Video Ad ad showed but no ad!");
                     }
                  }
               }

               // The dialog is dismissed and cleared whatever happened with the ad, so it is not
               // left on screen.
               BaseDialogFragment shownDialog = me.adController;
               if (shownDialog != null) {
                  shownDialog.dismissSafely();
               }

               me.adController = null;
            }
            break;
         // Unlike codes 0 to 2, this branch has no resumed or finishing check.
         default:
            Checks.checkNotNullParameter(me, "this$0");
            int defaultIndex = ThemeSettingActivity.defaultIndex;
            me.showAppliedToast();
      }

   }
}
