/*
 * Defers a static call on a Kb instance, picked by kind in run(). Kind 0 calls Kb.b, 1 calls Kb.a,
 * and any other value calls Kb.c.
 */
package app.borderlight.click;

import com.inmobi.media.Kb;

public final class KbActionRunnable implements Runnable {
   public final int kind;
   public final Kb target;

   @Override
   public final void run() {
      switch (this.kind) {
         case 0:
            Kb.b(this.target);
            break;
         case 1:
            Kb.a(this.target);
            break;
         default:
            Kb.c(this.target);
      }

   }

   public KbActionRunnable(Kb target, int kind) {
      this.kind = kind;
      this.target = target;
   }
}
