/*
 * Defers a static call on a y5_2 instance: run() calls y5_2.c for kind 0, y5_2.b for kind 1, and
 * y5_2.a for any other kind.
 */
package app.borderlight.click;

import com.inmobi.media.y5_2;

public final class Y5ActionRunnable implements Runnable {
   public final int kind;
   public final y5_2 target;

   @Override
   public final void run() {
      switch (this.kind) {
         case 0:
            y5_2.c(this.target);
            break;
         case 1:
            y5_2.b(this.target);
            break;
         default:
            y5_2.a(this.target);
      }

   }

   public Y5ActionRunnable(y5_2 target, int kind) {
      this.kind = kind;
      this.target = target;
   }
}
