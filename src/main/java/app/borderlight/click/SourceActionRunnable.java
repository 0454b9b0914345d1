/*
 * Defers a call that pairs a w0_2 target with an S9 source. run() passes both to w0_2.b when kind
 * is 0 and to w0_2.c for every other kind.
 */
package app.borderlight.click;

import com.inmobi.media.S9;
import com.inmobi.media.w0_2;

public final class SourceActionRunnable implements Runnable {
   public final int kind;
   public final w0_2 target;
   public final S9 source;

   @Override
   public final void run() {
      switch (this.kind) {
         case 0:
            w0_2.b(this.target, this.source);
            break;
         default:
            w0_2.c(this.target, this.source);
      }

   }

   public SourceActionRunnable(w0_2 target, S9 source, int kind) {
      this.kind = kind;
      this.target = target;
      this.source = source;
   }
}
