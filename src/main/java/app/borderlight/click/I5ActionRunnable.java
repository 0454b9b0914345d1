/*
 * Defers one of four static calls on an i5_2 instance, chosen by kind in run(). Kind 0 calls e, 1
 * calls b and 2 calls c; any other value, negative ones included, calls d.
 */
package app.borderlight.click;

import com.inmobi.media.i5_2;

public final class I5ActionRunnable implements Runnable {
   public final int kind;
   public final i5_2 target;

   @Override
   public final void run() {
      switch (this.kind) {
         case 0:
            i5_2.e(this.target);
            break;
         case 1:
            i5_2.b(this.target);
            break;
         case 2:
            i5_2.c(this.target);
            break;
         default:
            i5_2.d(this.target);
      }

   }

   public I5ActionRunnable(i5_2 target, int kind) {
      this.kind = kind;
      this.target = target;
   }
}
