/*
 * Defers a static call on an f8_2 instance: run() calls f8_2.a when kind is 0 and f8_2.b for any
 * other kind value.
 */
package app.borderlight.click;

import com.inmobi.media.f8_2;

public final class F8ActionRunnable implements Runnable {
   public final int kind;
   public final f8_2 target;

   @Override
   public final void run() {
      switch (this.kind) {
         case 0:
            f8_2.a(this.target);
            break;
         default:
            f8_2.b(this.target);
      }

   }

   public F8ActionRunnable(f8_2 target, int kind) {
      this.kind = kind;
      this.target = target;
   }
}
