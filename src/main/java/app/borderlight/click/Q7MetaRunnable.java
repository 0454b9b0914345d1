/*
 * Defers a call that pairs a Q7 instance with an AdMetaInfo. run() passes both to Q7.B when kind
 * is 0 and to Q7.z for any other kind value.
 */
package app.borderlight.click;

import com.inmobi.ads.AdMetaInfo;
import com.inmobi.media.Q7;

public final class Q7MetaRunnable implements Runnable {
   public final int kind;
   public final Q7 target;
   public final AdMetaInfo meta;

   @Override
   public final void run() {
      switch (this.kind) {
         case 0:
            Q7.B(this.target, this.meta);
            break;
         default:
            Q7.z(this.target, this.meta);
      }

   }

   public Q7MetaRunnable(Q7 target, AdMetaInfo meta, int i) {
      this.kind = i;
      this.target = target;
      this.meta = meta;
   }
}
