/*
 * Defers handing a Kotlin Function0 to P. run() passes it to P.b when kind is 0 and to P.a
 * otherwise; note that the constructor takes kind before the target.
 */
package app.borderlight.click;

import kotlin.jvm.functions.Function0;

import com.inmobi.media.P;

public final class PActionRunnable implements Runnable {
   public final int kind;
   public final Function0 target;

   @Override
   public final void run() {
      switch (this.kind) {
         case 0:
            P.b(this.target);
            break;
         default:
            P.a(this.target);
      }

   }

   public PActionRunnable(int i, Function0 target) {
      this.kind = i;
      this.target = target;
   }
}
