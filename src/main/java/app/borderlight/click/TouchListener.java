/*
 * Touch listener whose only state is kind. onTouch forwards the view and event to R9.a for kind 0,
 * or to y6_2.a otherwise, and returns that call's result as the event-consumed flag.
 */
package app.borderlight.click;

import android.view.MotionEvent;
import android.view.View;

import com.inmobi.media.R9;
import com.inmobi.media.y6_2;

public final class TouchListener implements View.OnTouchListener {
   public final int kind;

   @Override
   public final boolean onTouch(View createdView, MotionEvent motionEvent) {
      boolean res = false;
      switch (this.kind) {
         case 0:
            res = R9.a(createdView, motionEvent);
            break;
         default:
            res = y6_2.a(createdView, motionEvent);
      }

      return res;
   }

   public TouchListener(int kind) {
      this.kind = kind;
   }
}
