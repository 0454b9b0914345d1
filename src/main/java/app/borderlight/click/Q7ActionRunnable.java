/*
 * Defers a static call on a Q7 instance: run() calls Q7.C for kind 0, Q7.x for kind 1, and Q7.A
 * for any other kind.
 */
package app.borderlight.click;

import com.inmobi.media.Q7;

public final class Q7ActionRunnable implements Runnable {
   public final int kind;
   public final Q7 target;

   @Override
   public final void run() {
      switch (this.kind) {
         case 0:
            Q7.C(this.target);
            break;
         case 1:
            Q7.x(this.target);
            break;
         default:
            Q7.A(this.target);
      }

   }

   public Q7ActionRunnable(Q7 target, int kind) {
      this.kind = kind;
      this.target = target;
   }
}
