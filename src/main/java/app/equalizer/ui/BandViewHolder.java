/*
 * Holds the views of one equalizer band row, each looked up by id once when the holder is created.
 * It also holds a value bubble built from the activity, which the seek-bar listener shows, moves
 * and hides during drags.
 */
package app.equalizer.ui;

import android.app.Activity;
import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import app.collections.Checks;
import app.view.target.SeekBarBubble;
import equalizer.bassbooster.volumebooster.soundeffect.R;
import equalizer.bassbooster.volumebooster.soundeffect.view.VerticalSeekBar;

public final class BandViewHolder extends RecyclerView.ViewHolder {
   public final ProgressBar progressBar;
   public final View wrapper;
   public final VerticalSeekBar seekBar;
   /**
    * The only field that is not final, so the bubble can be replaced after construction.
    */
   public SeekBarBubble popup;
   public final AppCompatTextView label;

   public BandViewHolder(Activity activity, View view) {
      super(view);
      // The activity is checked first because the bubble is built from it. Each findViewById
      // result is passed to Checks.checkExpressionValue together with its expression text before
      // it is cast.
      Checks.checkParameter(activity, "context");
      View pbView = view.findViewById(R.id.pb_eq);
      Checks.checkExpressionValue(pbView, "view.findViewById(R.id.pb_eq)");
      this.progressBar = (ProgressBar) pbView;
      View wrapperView = view.findViewById(R.id.wrapper_vsb_eq);
      Checks.checkExpressionValue(wrapperView, "view.findViewById(R.id.wrapper_vsb_eq)");
      this.wrapper = wrapperView;
      View seekBar = view.findViewById(R.id.vsb_eq);
      Checks.checkExpressionValue(seekBar, "view.findViewById(R.id.vsb_eq)");
      this.seekBar = (VerticalSeekBar)seekBar;
      this.popup = new SeekBarBubble(activity);
      View label = view.findViewById(R.id.tv_eq);
      Checks.checkExpressionValue(label, "view.findViewById(R.id.tv_eq)");
      this.label = (AppCompatTextView)label;
   }
}
