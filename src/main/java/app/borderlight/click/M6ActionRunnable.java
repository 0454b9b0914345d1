/*
 * Defers one of four static calls on an M6 instance, picked by kind in run(). Kind 0 calls b, 1
 * calls e and 2 calls d; any other value, negative ones included, goes to a.
 */
package app.borderlight.click;

import com.inmobi.media.M6;

public final class M6ActionRunnable implements Runnable {
   public final int kind;
   public final M6 target;

   @Override
   public final void run() {
      switch (this.kind) {
         case 0:
            M6.b(this.target);
            break;
         case 1:
            M6.e(this.target);
            break;
         case 2:
            M6.d(this.target);
            break;
         default:
            M6.a(this.target);
      }

   }

   public M6ActionRunnable(M6 target, int kind) {
      this.kind = kind;
      this.target = target;
   }
}
