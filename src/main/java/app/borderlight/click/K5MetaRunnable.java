/*
 * Defers a call that pairs a k5_2 instance with an AdMetaInfo. run() passes both to k5_2.A when
 * kind is 0 and to k5_2.B for every other kind; the constructor takes kind last.
 */
package app.borderlight.click;

import com.inmobi.ads.AdMetaInfo;
import com.inmobi.media.k5_2;

public final class K5MetaRunnable implements Runnable {
   public final int kind;
   public final k5_2 target;
   public final AdMetaInfo meta;

   @Override
   public final void run() {
      switch (this.kind) {
         case 0:
            k5_2.A(this.target, this.meta);
            break;
         default:
            k5_2.B(this.target, this.meta);
      }

   }

   public K5MetaRunnable(k5_2 target, AdMetaInfo meta, int i) {
      this.kind = i;
      this.target = target;
      this.meta = meta;
   }
}
