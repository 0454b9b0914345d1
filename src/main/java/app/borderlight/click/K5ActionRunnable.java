/*
 * Defers a static call on a k5_2 instance: run() calls x for kind 0, z for kind 1, and y for any
 * other kind value.
 */
package app.borderlight.click;

import com.inmobi.media.k5_2;

public final class K5ActionRunnable implements Runnable {
   public final int kind;
   public final k5_2 target;

   @Override
   public final void run() {
      switch (this.kind) {
         case 0:
            k5_2.x(this.target);
            break;
         case 1:
            k5_2.z(this.target);
            break;
         default:
            k5_2.y(this.target);
      }

   }

   public K5ActionRunnable(k5_2 target, int kind) {
      this.kind = kind;
      this.target = target;
   }
}
