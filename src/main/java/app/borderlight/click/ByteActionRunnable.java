/*
 * Carries a target and a byte until run(). Kind 0 passes both to f0_2.a with the target cast to
 * g0_2, and every other kind passes them to xb_2.a with the target cast to xb_2.
 */
package app.borderlight.click;

import com.inmobi.media.g0_2;
import com.inmobi.media.xb_2;

public final class ByteActionRunnable implements Runnable {
   public final int kind;
   public final Object target;
   public final byte value;

   @Override
   public final void run() {
      switch (this.kind) {
         case 0:
            com.inmobi.media.f0_2.a((g0_2) this.target, this.value);
            break;

         default:
            xb_2.a((xb_2) this.target, this.value);
      }

   }

   public ByteActionRunnable(Object target, byte value, int i) {
      this.kind = i;
      this.target = target;
      this.value = value;
   }
}
