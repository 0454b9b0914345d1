/*
 * Defers one call that takes a target and a boolean. For kind 0, run() casts the target to Q7 and
 * calls Q7.y; for any other kind it casts the target to Context and calls w9_2.a.
 */
package app.borderlight.click;

import android.content.Context;

import com.inmobi.media.Q7;
import com.inmobi.media.w9_2;

public final class BooleanActionRunnable implements Runnable {
   public final int kind;
   public final Object target;
   public final boolean value;

   @Override
   public final void run() {
      switch (this.kind) {
         case 0:
            Q7.y((Q7) this.target, this.value);
            break;
         default:
            w9_2.a((Context) this.target, this.value);
      }

   }

   public BooleanActionRunnable(Object target, boolean value, int kind) {
      this.kind = kind;
      this.target = target;
      this.value = value;
   }
}
