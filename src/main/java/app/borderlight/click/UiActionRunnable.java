/*
 * Bundles seventeen unrelated deferred actions behind one Runnable, so that one class can be
 * posted wherever a Runnable is accepted. The constructor stores an untyped target and a kind.
 * run() switches on kind, casts the target to the type that branch expects, and performs that
 * action once. Kinds 0 through 15 each have their own branch, and any other value, including a
 * negative one, takes the default loader branch.
 */
package app.borderlight.click;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Point;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;

import com.inmobi.media.vc_2;
import com.inmobi.media.wc_2;
import com.inmobi.unifiedId.InMobiUnifiedIdInterface;
import com.inmobi.unifiedId.InMobiUnifiedIdService;
import com.inmobi.unifiedId.InMobiUserDataModel;

import app.action.GuideMarginAdjuster;
import app.callbacks.DebugInfoDialog;
import app.collections.Checks;
import kotlin.jvm.functions.Function1;
import app.handler.ComponentHandler;
import app.lifecycle3.TintManager;
import app.navigation.HighlightGuideView;
import app.nativead.BitmapTarget;
import app.support.AppUtils;
import app.theme.ThemeUnlockDialog;

import ads.SplashFullAd;

import equalizer.bassbooster.volumebooster.soundeffect.R;
import equalizer.bassbooster.volumebooster.soundeffect.borderlighting.view.colorpickerview.ColorPickerView;
import equalizer.bassbooster.volumebooster.soundeffect.borderlighting.view.colorpickerview.sliders.BrightnessSlideBar;
import equalizer.bassbooster.volumebooster.soundeffect.music.MusicControllerFragment;
import equalizer.bassbooster.volumebooster.soundeffect.music.service.MusicControllerService;
import equalizer.bassbooster.volumebooster.soundeffect.splash.SplashActivity;
import equalizer.bassbooster.volumebooster.soundeffect.splash.lan.SplashLanActivity;
import equalizer.bassbooster.volumebooster.soundeffect.view.AutoHideTextView;

import app.floatview.FloatWindowView;

import loader.NativeLoader;

import preferences.ColorPickerPrefs;

import settings.AppSettingsProvider;

import task.LoaderTask;

// Runs one of several deferred UI actions, chosen by kind, on the given target.
public final class UiActionRunnable implements Runnable {
   public final int kind;
   /**
    * Held as Object because each kind expects a different type. A target that does not match its
    * kind throws ClassCastException only when run() executes.
    */
   public final Object target;

   @Override
   public final void run() {
      switch (this.kind) {
         // Kinds 0 to 2 forward the target unchanged to static entry points and add no checks of
         // their own.
         case 0: {
            vc_2.a((wc_2) this.target);
         } break;
         case 1: {
            InMobiUnifiedIdService.a((InMobiUserDataModel) this.target);
         } break;
         case 2: {
            InMobiUnifiedIdService.b((InMobiUnifiedIdInterface) this.target);
         } break;
         // Kind 3 runs a wrapped Runnable on whatever thread is running this one.
         case 3: {
            Runnable target = (Runnable)this.target;
            Checks.checkParameterNotNull(target, "$action");
            target.run();
         } break;
         case 4: {
            BitmapTarget target = (BitmapTarget)this.target;
            Object context = target.lock;
            ImageView imageView = target.imageView;
            // The hide runs while holding the BitmapTarget's lock object, so it cannot interleave
            // with other code synchronized on that same object.
            synchronized(context) {
               try {
                  imageView.setVisibility(View.GONE);
               } catch (Exception e) {
                  e.printStackTrace();
               }
            }
         } break;
         case 5: {
            FloatWindowView target = (FloatWindowView)this.target;
            // Updates only while attached. updateViewLayout throws IllegalArgumentException for a
            // view that the window manager does not hold, so a detach that races this post only
            // prints a trace.
            if (target.attached) {
               try {
                  target.windowManager.updateViewLayout(target.rootView, target.layoutParams);
               } catch (IllegalArgumentException e) {
                  e.printStackTrace();
               }
            }
         } break;
         case 6: {
            ColorPickerView target = (ColorPickerView)this.target;
            int i = ColorPickerView.DEFAULT_VALUE;
            Checks.checkParameterNotNull(target, "this$0");
            // Reapplies the current color, then moves the selector to the last selected point if
            // there is one. With no point, only the color is refreshed.
            target.applyColor(target.currentColor);
            Point selectedPoint = target.selectedPoint;
            if (selectedPoint != null) {
               target.moveSelectorPoint(selectedPoint);
            }
         } break;
         case 7: {
            BrightnessSlideBar target = (BrightnessSlideBar)this.target;
            int i = BrightnessSlideBar.DEFAULT_VALUE;
            Checks.checkParameterNotNull(target, "this$0");
            int n = target.getWidth();
            View selectorView = target.selector;
            Checks.checkNotNull(selectorView);
            // The default position is the rightmost x at which the selector can start: a 300 px
            // bar with a 40 px selector gives 260.
            int position = n - selectorView.getWidth();
            String preferenceName = target.preferenceName;
            // With a preference name, the saved position is restored and the color is recomputed.
            // Without one, the selector is only placed at the default x.
            if (preferenceName != null) {
               Context context = target.getContext();
               Checks.checkExpressionNotNull(context, "context");
               if (ColorPickerPrefs.instance == null) {
                  ColorPickerPrefs.instance = new ColorPickerPrefs(context);
               }

               ColorPickerPrefs prefs = ColorPickerPrefs.instance;
               if (prefs != null) {
                  preferenceName = target.preferenceName;
                  // Reads the saved value under the name plus _SLIDER_BRIGHTNESS, falling back to
                  // the default x, then adds half of getSelectorSize().
                  position = prefs.sharedPreferences.getInt(preferenceName + "_SLIDER_BRIGHTNESS", position) + target.getSelectorSize() / 2;
               }
               View halfSelector = target.selector;
               if (halfSelector != null) {
                  float halfWidth = (float)halfSelector.getWidth() / 2.0F;
                  float maxX = (float)target.getWidth() - halfWidth;
                  float positionX = (float)position;
                  // Maps the position to 0..1 across the span the selector centre can cover. Width
                  // 300, half-width 20 and position 150 give (150-20)/(280-20) = 0.5.
                  target.selectorPosition = (positionX - halfWidth) / (maxX - halfWidth);
                  if (target.selectorPosition < 0.0F) {
                     target.selectorPosition = 0.0F;
                  }

                  if (target.selectorPosition > 1.0F) {
                     target.selectorPosition = 1.0F;
                  }

                  target.selectedX = (int)target.calculateSelectorX(positionX);
                  selectorView = target.selector;
                  Checks.checkNotNull(selectorView);
                  selectorView.setX((float)target.selectedX);
                  ColorPickerView colorPickerView = target.colorPickerView;
                  if (colorPickerView != null) {
                     colorPickerView.applyColor(target.computeColor());
                     // Pushes the computed color to the linked picker. With no picker, the branch
                     // ends after moving the selector.
                     return;
                  }
               }
            } else {
               selectorView = target.selector;
               Checks.checkNotNull(selectorView);
               selectorView.setX((float)position);
            }
         } break;
         case 8: {
            // Kind 8 casts the stored callback to a one-argument Kotlin function and invokes it
            // with the manager's value.
            TintManager target = (TintManager)this.target;
            Checks.checkParameterNotNull(target, "this$0");
            ((Function1)target.callback).invoke(target.value);
         } break;
         case 9: {
            MusicControllerFragment target = (MusicControllerFragment)this.target;
            Checks.checkParameterNotNull(target, "this$0");
            // The spectrum is clickable, and the tap-to-open view visible, only when the title is
            // empty and a spectrum view exists but is disabled. In every other case the spectrum
            // is not clickable and the tap view is GONE.
            boolean needHandleClick = TextUtils.isEmpty(target.musicTitle) && target.spectrumView != null && !target.spectrumView.enable;
            View clickView = target.spectrumView;
            if (clickView != null) {
               clickView.setClickable(needHandleClick);
            }

            clickView = target.tapOpenPlayerView;
            if (clickView != null) {
               int visibility;
               if (needHandleClick) {
                  visibility = View.VISIBLE;
               } else {
                  visibility = View.GONE;
               }

               clickView.setVisibility(visibility);
            }
         } break;
         case 10: {
            MusicControllerService target = (MusicControllerService)this.target;
            int i = MusicControllerService.INITIAL_STATE;
            try {
               // A registration failure is caught and passed to e_2.t under the service tag, so it
               // does not propagate out of run().
               target.registerMediaSession();
            } catch (Exception e) {
               com.bumptech.glide.e_2.t("MusicControllerService", e);
            }
         } break;
         case 11: {
            SplashActivity target = (SplashActivity)this.target;
            int i = ComponentHandler.DEFAULT_KIND;
            Checks.checkParameterNotNull(target, "this$0");
            AppSettingsProvider provider = SplashFullAd.instanceProvider;
            // If the full-screen ad is ready, it is shown and the splash stays open. Otherwise the
            // splash navigates onward and then finishes, which takes it off the back stack.
            if (provider.getFullAd().isReady(target)) {
               if (AppUtils.debugEnabled) {
                  Log.d("ad_log", "flutter showAd");
               }
               provider.getFullAd().showAd(target);
            } else {
               if (AppUtils.debugEnabled) {
                  Log.d("ad_log", "flutter toNextPage");
               }
               int defaultKind = SplashActivity.INITIAL_STATE;
               target.navigateNext(target);

               target.finish();
            }
         } break;
         case 12: {
            SplashLanActivity target = (SplashLanActivity)this.target;
            Checks.checkParameterNotNull(target, "this$0");
            // Acts once per pending request because guidePending is cleared first. The guide view
            // is built on first use and reused afterwards.
            if (target.ready && target.guidePending) {
               target.guidePending = false;
               if (target.guideView == null) {
                  target.guideView = new HighlightGuideView(target, R.layout.layout_bubble_select_lan, 0, null, 12);
                  HighlightGuideView createdView = target.guideView;
                  createdView.setHighLight(target.findViewById(R.id.iv_lan_selected));
                  createdView = target.guideView;
                  if (createdView != null) {
                     createdView.setOnSelectViewListener(new GuideMarginAdjuster(target, 3));
                  }
               }

               HighlightGuideView guideView = target.guideView;
               if (guideView != null) {
                  guideView.showView();
               }
            }
         } break;
         case 13: {
            HighlightGuideView target = (HighlightGuideView)this.target;
            int i = HighlightGuideView.DEFAULT_VALUE;
            Checks.checkParameterNotNull(target, "this$0");
            View hintView = target.hintView;
            if (hintView != null) {
               Context context = target.getContext();
               Checks.checkExpressionNotNull(context, "context");
               // Converts 6 dp to whole pixels, rounding half up: at density 2.75, 16.5 + 0.5
               // gives 17 px.
               float offset = (float)((int)(6.0F * context.getResources().getDisplayMetrics().density + 0.5));
               ObjectAnimator animator = ObjectAnimator.ofFloat(hintView, "translationY", new float[]{0.0F, offset});
               animator.setDuration(1500L);
               // A repeat count of -1 (infinite) with REVERSE makes the hint move down and back
               // without end, each leg taking 1.5 s.
               animator.setRepeatCount(-1);
               animator.setRepeatMode(ValueAnimator.REVERSE);
               animator.setInterpolator(new AccelerateDecelerateInterpolator());
               animator.start();
            }
         } break;
         case 14: {
            ThemeUnlockDialog target = (ThemeUnlockDialog)this.target;
            int i = DebugInfoDialog.FIRST_INDEX;
            Checks.checkParameterNotNull(target, "$dialog");
            target.showFailedState();
         } break;
         case 15: {
            // auto hide text view
            AutoHideTextView target = (AutoHideTextView)this.target;
            int i = AutoHideTextView.STABLE;
            Checks.checkParameterNotNull(target, "this$0");
            // GONE also releases the view's layout space, unlike INVISIBLE.
            target.setVisibility(View.GONE);
         } break;
         // Every kind not listed above lands here, so the target must be a LoaderTask whose loader
         // is a NativeLoader.
         default: {
            ((NativeLoader)((LoaderTask)this.target).loader).nativeBridge.prefetchDefaultFontManager();
         }
      }
   }

   /**
    * Target comes before kind here. No check ties the two together, so a mismatch surfaces only in
    * run().
    */
   public UiActionRunnable(Object target, int kind) {
      this.kind = kind;
      this.target = target;
   }
}
