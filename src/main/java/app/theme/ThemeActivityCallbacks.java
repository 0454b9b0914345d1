/*
 * Routes lifecycle-style events from one LifecycleCallbacks object to one of four activities,
 * picked by kind: 0 is ThemeSettingActivity, 1 is SplashActivity, 2 is PreInstallGuideActivity and
 * 3 is SplashLanActivity. The default branches of onRelease and onDetach also cast to
 * SplashLanActivity. For kind 0, focus gain, release and detach each wrap a DelayedThemeAction
 * code in the activity's pendingAction and run it at once only when the activity is resumed. On
 * release or detach, kinds 1 and 3 refresh remote server data and log an analytics event with a
 * true or false result. Kind 2 schedules the next guide step instead.
 */
package app.theme;

import android.os.Handler;

import app.handler.BaseActivity;
import app.bridge.EventLogger;
import app.bridge.FlutterAnalytics;
import crash.NoOpAction;
import app.config.RemoteConfig;
import app.guide.GuideStepRunnable;
import app.lang.UnitLambda;
import app.lifecycle.LifecycleCallbacks;
import app.support.AppUtils;
import app.util.LocaleFocusHelper;
import equalizer.bassbooster.volumebooster.soundeffect.skin.ThemeSettingActivity;
import equalizer.bassbooster.volumebooster.soundeffect.splash.SplashActivity;
import equalizer.bassbooster.volumebooster.soundeffect.splash.guide.PreInstallGuideActivity;
import equalizer.bassbooster.volumebooster.soundeffect.splash.lan.SplashLanActivity;

public final class ThemeActivityCallbacks extends LifecycleCallbacks {
   /**
    * Tells which activity type the owner is. Each callback casts owner by this value, so a kind
    * paired with the wrong activity fails with ClassCastException.
    */
   public final int kind;
   public final BaseActivity owner;

   public ThemeActivityCallbacks(BaseActivity owner, int kind) {
      this.kind = kind;
      this.owner = owner;
   }

   @Override
   public final void onFocusChanged(boolean hasFocus) {
      switch (this.kind) {
         case 0: {
            if (!hasFocus) {
               return;
            }

            ThemeSettingActivity activity = (ThemeSettingActivity)this.owner;
            if (activity.isFinishing() || activity.isDestroyed()) {
               return;
            }

            DelayedThemeAction action = new DelayedThemeAction(activity, 0);
            activity.pendingAction = action;
            // The action is stored before running so it is kept for later when the activity is not
            // resumed. Once it runs, the slot is cleared so it cannot run a second time.
            if (activity.resumed) {
               action.run();
               activity.pendingAction = null;
            }

            return;
         }
         case 1: {
            // Gaining focus in the splash moves on to the next screen and finishes the splash, so
            // Back does not return to it.
            SplashActivity activity = (SplashActivity)this.owner;
            int initialState = SplashActivity.initialState;
            activity.navigateNext(activity);
            activity.finish();
            return;
         }
         default:
            return;
      }
   }

   @Override
   public final void onAttach() {
      switch (this.kind) {
         case 3: {
            SplashLanActivity activity = (SplashLanActivity)this.owner;
            activity.adShowing = true;
            LocaleFocusHelper.localeChanged = true;
            if (activity.isPaused) {
               activity.resumePending = true;
            }
            return;
         }
         default:
            return;
      }
   }

   @Override
   public final void onRelease() {
      int kind = this.kind;
      BaseActivity owner = this.owner;
      switch (kind) {
         case 0: {
            ThemeSettingActivity activity = (ThemeSettingActivity)owner;
            // When pendingUnlockIndex is -1 there is nothing to unlock, and release does nothing.
            if (activity.pendingUnlockIndex == -1) {
               return;
            }

            if (activity.isFinishing() || activity.isDestroyed()) {
               return;
            }

            // Code 2 shows the rewarded video and dismisses the unlock dialog.
            DelayedThemeAction action = new DelayedThemeAction(activity, 2);
            activity.pendingAction = action;
            if (activity.resumed) {
               action.run();
               activity.pendingAction = null;
            }

            return;
         }
         case 1: {
            // This is the success path: server data is refreshed and a Splash_Full event is logged
            // with true. onDetach does the same with false.
            RemoteConfig.limitPolicy.getInstance().refreshServerData((SplashActivity)owner);
            AppUtils.logError("Splash Full Load Success，update server data.");
            EventLogger logger = FlutterAnalytics.engineHelper;
            if (logger != null) {
               logger.logEventAsync("Splash_Full", true, NoOpAction.second);
            }
            return;
         }
         case 2: {
            PreInstallGuideActivity activity = (PreInstallGuideActivity)owner;
            Handler handler = activity.handler;
            // Release schedules guide step 2, while onDetach schedules step 1.
            GuideStepRunnable step = new GuideStepRunnable(activity, 2);
            // Timestamp kept strictly increasing across calls
            long currentTimeMillis = System.currentTimeMillis();
            long lastMillis = com.bumptech.glide.c_2.e;
            // If the clock has not moved past the last stored value, that value plus one is used
            // and stored instead. For example, last 1000 and now 1000 gives 1001.
            if (currentTimeMillis > lastMillis) {
               com.bumptech.glide.c_2.e = currentTimeMillis;
            } else {
               currentTimeMillis = 1L + lastMillis;
               com.bumptech.glide.c_2.e = currentTimeMillis;
            }
            // The delay is whatever remains of minDisplayMillis since startMillis, and never goes
            // below zero. With minDisplayMillis 3000 and elapsed 1200 the step runs after 1800 ms;
            // with elapsed 5000 it runs at once.
            long elapsed = Math.abs(currentTimeMillis - activity.startMillis);
            handler.postDelayed(step, Math.max(0L, activity.minDisplayMillis - elapsed));
            return;
         }
         // Any kind other than 0, 1 or 2 is handled as the SplashLanActivity case.
         default: {
            RemoteConfig.limitPolicy.getInstance().refreshServerData((SplashLanActivity)owner);
            EventLogger logger = FlutterAnalytics.engineHelper;
            if (logger != null) {
               logger.logEventAsync("Select_Lan_Native", true, UnitLambda.secondInstance);
            }
         }
      }

   }

   @Override
   public final void onEnabledChanged(boolean enabled) {
      switch (this.kind) {
         case 0:
            if (!enabled) {
               return;
            }

            ThemeSettingActivity activity = (ThemeSettingActivity)this.owner;
            if (activity.isFinishing() || activity.isDestroyed()) {
               return;
            }

            // Becoming enabled applies the pending unlock straight away, with no resumed check.
            activity.applyPendingUnlock();
      }

   }

   @Override
   public final void onDetach() {
      int kind = this.kind;
      BaseActivity owner = this.owner;
      switch (kind) {
         case 0: {
            ThemeSettingActivity activity = (ThemeSettingActivity)owner;
            if (activity.pendingUnlockIndex == -1) {
               return;
            }

            if (activity.isFinishing() || activity.isDestroyed()) {
               return;
            }

            // Code 1 switches the unlock dialog to its failed state.
            DelayedThemeAction action = new DelayedThemeAction(activity, 1);
            activity.pendingAction = action;
            if (activity.resumed) {
               action.run();
               activity.pendingAction = null;
            }

            return;
         }
         case 1: {
            RemoteConfig.limitPolicy.getInstance().refreshServerData((SplashActivity)owner);
            AppUtils.logError("Splash Full Load Failed，update server data.");
            EventLogger logger = FlutterAnalytics.engineHelper;
            if (logger != null) {
               logger.logEventAsync("Splash_Full", false, NoOpAction.first);
            }
            return;
         }
         case 2: {
            PreInstallGuideActivity activity = (PreInstallGuideActivity)owner;
            Handler handler = activity.handler;
            GuideStepRunnable step = new GuideStepRunnable(activity, 1);
            // Timestamp kept strictly increasing across calls
            long currentTimeMillis = System.currentTimeMillis();
            long lastMillis = com.bumptech.glide.c_2.e;
            if (currentTimeMillis > lastMillis) {
               com.bumptech.glide.c_2.e = currentTimeMillis;
            } else {
               currentTimeMillis = 1L + lastMillis;
               com.bumptech.glide.c_2.e = currentTimeMillis;
            }
            long elapsed = Math.abs(currentTimeMillis - activity.startMillis);
            handler.postDelayed(step, Math.max(0L, activity.minDisplayMillis - elapsed));
            return;
         }
         default: {
            RemoteConfig.limitPolicy.getInstance().refreshServerData((SplashLanActivity)owner);
            EventLogger logger = FlutterAnalytics.engineHelper;
            if (logger != null) {
               logger.logEventAsync("Select_Lan_Native", false, UnitLambda.firstInstance);
            }
         }
      }

   }

   @Override
   public final void onSelectionChanged(boolean selected) {
      switch (this.kind) {
         case 1:
            ((SplashActivity)this.owner).fullAdShowing = selected;
            break;
         case 3:
            // Kind 3 reacts only when selection turns on, and then refreshes the native ad.
            if (!selected) {
               return;
            }

            SplashLanActivity activity = (SplashLanActivity)this.owner;
            int lanCheck = SplashLanActivity.lanCheck;
            activity.refreshNativeAd();
      }

   }
}
