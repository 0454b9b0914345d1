/*
 * Handles drags on one equalizer band slider. While the user drags, it shows a floating value
 * bubble, mirrors the position into the row's progress bar, and writes the new level into both the
 * adapter's band list and the fragment's current levels. After each real level change it looks for
 * a preset whose levels equal the current ones. It then either selects that preset or saves the
 * levels as custom data in preferences, applies them through the fragment's effect helper and
 * reschedules the fragment's hide runnable. Touch start swaps in the hover thumb, adds the bubble
 * window and vibrates, while touch stop undoes all three; the bubble's showing flag links the two
 * calls.
 */
package app.equalizer.ui;

import android.content.Context;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Vibrator;
import android.view.View;
import android.view.WindowManager;
import android.widget.SeekBar;

import java.util.List;

import org.json.JSONArray;

import app.support.AppUtils;
import app.collections.Checks;
import app.config.PlayerPreferences;
import app.equalizer.model.EqualizerModel;
import app.ui.support.AppServiceLocator;
import app.util.LocaleFocusHelper;
import app.view.target.SeekBarBubble;
import app.view.target.SeekBarLayoutListener;
import audio.AudioEffectManager;
import hashing.HashHelper;
import drawable.ThumbDrawables;
import text.split.Strings;

/**
 * One instance per row: it reaches the row's views through holder, and the shared band list,
 * fragment callback and thumb resources through adapter.
 */
public final class BandSeekBarListener implements android.widget.SeekBar.OnSeekBarChangeListener {
   public final BandViewHolder holder;
   public final EqualizerAdapter adapter;

   public BandSeekBarListener(BandViewHolder holder, EqualizerAdapter adapter) {
      this.holder = holder;
      this.adapter = adapter;
   }

   @Override
   public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
      BandViewHolder holder = this.holder;
      EqualizerAdapter adapter = this.adapter;

      if (seekBar != null) {
         SeekBarBubble popup = holder.popup;
         // The bubble level comes from EqualizerAdapter.progressToBand, the same mapping used
         // further down for the stored value, so bubble and stored level agree.
         int level = EqualizerAdapter.progressToBand(adapter, progress);
         // Only user drags move the bubble; programmatic progress changes leave it where it is,
         // and nothing is drawn while the bubble has no view.
         if (fromUser) {
            View bubble = popup.bubbleView;
            if (bubble != null) {
               int bubbleWidth = bubble.getWidth();
               View bubbleView = popup.bubbleView;
               Checks.checkNotNull(bubbleView);
               popup.updatePosition(seekBar, progress, bubbleWidth, bubbleView.getHeight());
               popup.updateText(level);
            }
         }
      }

      // Runs for user and programmatic changes alike, so the progress bar stays in step with the
      // slider even when binding code sets a preset position.
      holder.progressBar.setProgress(progress);

      // Only user drags change stored levels; calls to setProgress from binding code stop here.
      if (!fromUser || adapter.bands == null) {
         return;
      }

      int pos = holder.getAdapterPosition();
      // -1 is RecyclerView.NO_POSITION, which a holder reports while it is not bound to an item;
      // the size check keeps the set() calls below in range.
      if (pos == -1 || pos >= adapter.bands.size()) {
         return;
      }

      int newVal = EqualizerAdapter.progressToBand(adapter, progress);
      Integer cur = (Integer) adapter.bands.get(pos);
      // If the drag ends on the level already stored, nothing further runs, so presets,
      // preferences and the audio effect are touched only when the level really changes.
      if (cur == null || newVal != cur) {
         adapter.bands.set(pos, newVal);
         EqualizerFragment fragment = adapter.callback.fragment;
         // The fragment's list is range-checked on its own because its length is not tied to the
         // adapter's list.
         if (pos >= 0 && pos < fragment.currBandLevels.size()) {
            fragment.currBandLevels.set(pos, newVal);

            // Look for a preset whose levels match the current bands.
            int presetCount = fragment.eqDataMg.getModelList().size();
            int matchedIndex = -1;
            // Labelled loop: continue presets abandons a preset at the first band that is out of
            // range or unequal, and the first preset that survives wins. Only the preset's own
            // bands are compared. Example: current levels [3,0,-2] match a preset [3,0,-2], but a
            // preset [3,1,-2] fails at band 1.
            presets:
            for (int index = 0; index < presetCount; index++) {
               List presetLevels = ((EqualizerModel) fragment.eqDataMg.getModelList().get(index)).bands;
               int levelCount = presetLevels.size();
               for (int band = 0; band < levelCount; band++) {
                  if (band >= fragment.currBandLevels.size()) {
                     continue presets;
                  }
                  int presetLevel = ((Number) presetLevels.get(band)).intValue();
                  Integer currentLevel = (Integer) fragment.currBandLevels.get(band);
                  if (currentLevel == null || presetLevel != currentLevel) {
                     continue presets;
                  }
               }
               matchedIndex = index;
               break;
            }

            // With no matching preset, custom mode is switched on and the levels are saved as a
            // JSON array string such as [3,0,-2]. The key is ps_eq_custom_data followed by the eq
            // type, so each eq type keeps its own custom levels. The bands-enabled flag is stored
            // as true in the same pass.
            if (matchedIndex == -1) {
               Context context = fragment.getContext();
               if (context != null) {
                  fragment.eqDataMg.setCustomEnabled(context, true);
                  JSONArray bandsJsonArray = new JSONArray();
                  for (Number bandLevel : fragment.currBandLevels) {
                     bandsJsonArray.put(bandLevel.intValue());
                  }
                  String bandsJson = bandsJsonArray.toString();
                  Checks.checkExpressionValue(bandsJson, "bandsJsonArray.toString()");
                  int eqType = EqDataManager.getEqType(context);
                  HashHelper.logValue("saveEqCustomData: eqType:", eqType);
                  AppServiceLocator preferenceManager = PlayerPreferences.preferenceManager;
                  PlayerPreferences prefs = preferenceManager.getAdsPrefs(context);
                  prefs.presetName = bandsJson;
                  AppServiceLocator.getPrefsStore(prefs.context).putString2("ps_eq_custom_data" + eqType, bandsJson);
                  PlayerPreferences savedPrefs = preferenceManager.getAdsPrefs(context);
                  savedPrefs.equalizerBandsEnabled = Boolean.TRUE;
                  AppServiceLocator.getPrefsStore(savedPrefs.context).putBoolean2(PlayerPreferences.equalizerBandsKey, true);
               }
            } else {
               // A matching preset is selected by its model id, not by its index in the list, and
               // custom mode is switched off.
               Context context = fragment.getContext();
               if (context != null) {
                  EqDataManager dataManager = fragment.eqDataMg;
                  dataManager.setSelectedIndex(context, ((EqualizerModel) dataManager.getModelList().get(matchedIndex)).id);
                  fragment.eqDataMg.setCustomEnabled(context, false);
               }
            }

            // Runs after both branches: it refreshes the switch icon, reports usage, pushes the
            // levels to the effect and restarts the delayed runnable.
            Context context = fragment.getContext();
            if (context != null) {
               fragment.updateSwitchIcon(context);
               EqDataManager dataManager = fragment.eqDataMg;
               // Usage is reported only while a preset is selected. Presets flagged custom are
               // reported as Custom; any other preset is reported by its name with spaces replaced
               // through Strings.replace, so Hip Hop becomes HipHop.
               if (!dataManager.customEnabled) {
                  EqualizerModel preset = dataManager.findModelById(dataManager.selectedIndex);
                  if (preset.custom) {
                     AppUtils.trackAction("EQ_Usage", "Custom");
                  } else {
                     String label = preset.name;
                     AppUtils.trackAction("EQ_Usage", Strings.replace(label, " ", ""));
                  }
               }
               LocaleFocusHelper eqApplyMg = fragment.eqApplyMg;
               // The current levels are applied together with the stored eq enabled flag rather
               // than forcing the effect on.
               boolean eqEnabled = EqDataManager.isEqEnabled(context);
               eqApplyMg.updateItems(eqEnabled, fragment.currBandLevels);
               Handler handler = fragment.mainHandler;
               Runnable pendingUpdate = fragment.hideRunnable;
               // Removing the runnable before posting it debounces: during a fast drag only the
               // last posting survives, so it runs once, 300 ms after the final level change.
               handler.removeCallbacks(pendingUpdate);
               handler.postDelayed(pendingUpdate, 300L);
            }
         }
      }
   }

   @Override
   public final void onStartTrackingTouch(SeekBar seekBar) {
      EqualizerAdapter adapter = this.adapter;

      // A thumbHoverRes of 0 means no hover thumb is configured, and the thumb is left unchanged;
      // onStopTrackingTouch applies the same test before restoring thumbRes.
      int inactive = adapter.thumbHoverRes;
      if (inactive != 0 && seekBar != null) {
         seekBar.setThumb(ThumbDrawables.getThumb(adapter.activity, inactive));
      }

      if (seekBar != null) {
         SeekBarBubble popup = this.holder.popup;
         int val = EqualizerAdapter.progressToBand(adapter, seekBar.getProgress());

         // bubbleShowing keeps the same bubble view from being added to the window manager twice,
         // because WindowManager.addView rejects a view that is already attached.
         if (!popup.bubbleShowing && popup.bubbleView != null) {
            // The anchor is the slider's visible area in screen coordinates, narrowed at the top
            // and bottom by the slider's left and right paddings.
            Rect anchor = popup.anchorRect;
            seekBar.getGlobalVisibleRect(anchor);
            anchor.top += seekBar.getPaddingLeft();
            anchor.bottom -= seekBar.getPaddingRight();

            int[] pair = new int[2];
            seekBar.getLocationInWindow(pair);
            int sameY = pair[1];

            int[] screenPair = new int[2];
            seekBar.getLocationOnScreen(screenPair);
            // alignTop is true when the slider's y position in its window equals its y position on
            // screen, meaning the window has no vertical offset.
            popup.alignTop = sameY == screenPair[1];

            View bubble = popup.bubbleView;
            WindowManager.LayoutParams lp = popup.layoutParams;
            popup.windowManager.addView(bubble, lp);
            popup.bubbleShowing = true;

            View measured = popup.bubbleView;
            Checks.checkNotNull(measured);
            int bubbleWidth = measured.getWidth();
            // A width of 0 means the bubble has not been laid out yet. Positioning and text are
            // then deferred to a global layout listener that receives the level computed above;
            // otherwise the bubble is placed, filled and made visible at once.
            if (bubbleWidth <= 0) {
               View bv2 = popup.bubbleView;
               Checks.checkNotNull(bv2);
               bv2.getViewTreeObserver().addOnGlobalLayoutListener(
                       new SeekBarLayoutListener(popup, seekBar, val));
            } else {
               int progress2 = seekBar.getProgress();
               View b2 = popup.bubbleView;
               Checks.checkNotNull(b2);
               int bubbleHeight = b2.getHeight();
               popup.updatePosition(seekBar, progress2, bubbleWidth, bubbleHeight);
               popup.updateText(val);
               View shown = popup.bubbleView;
               Checks.checkNotNull(shown);
               shown.setVisibility(View.VISIBLE);
            }
         }
      }

      // A short vibration marks the start of a drag when the fragment has a progressHelper;
      // onStopTrackingTouch cancels it.
      EqualizerFragment fragment = adapter.callback.fragment;
      AudioEffectManager helper = fragment.progressHelper;
      if (helper != null) {
         helper.vibrate(1);
      }
   }

   @Override
   public final void onStopTrackingTouch(SeekBar seekBar) {
      EqualizerAdapter adapter = this.adapter;
      // The test uses thumbHoverRes but restores thumbRes, so the normal thumb is put back only
      // when a hover thumb could have replaced it.
      int active = adapter.thumbHoverRes;
      if (active != 0 && seekBar != null) {
         seekBar.setThumb(ThumbDrawables.getThumb(adapter.activity, adapter.thumbRes));
      }

      SeekBarBubble popup = this.holder.popup;
      // removeViewImmediate detaches the bubble synchronously, and clearing the flag lets the next
      // onStartTrackingTouch add it again.
      if (popup.bubbleShowing) {
         WindowManager windowManager = popup.windowManager;
         View bubble = popup.bubbleView;
         windowManager.removeViewImmediate(bubble);
         popup.bubbleShowing = false;
      }

      EqualizerFragment fragment = adapter.callback.fragment;
      AudioEffectManager helper = fragment.progressHelper;
      if (helper != null) {
         // Stops any vibration still running from the start of the touch.
         Vibrator vibrator = (Vibrator) helper.vibrator;
         if (vibrator != null) {
            vibrator.cancel();
         }
      }
   }
}
