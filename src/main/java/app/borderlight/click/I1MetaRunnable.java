/*
 * Defers a call that pairs an i1_2 instance with an AdMetaInfo. run() passes both to i1_2.a when
 * kind is 0 and to i1_2.b for every other kind.
 */
package app.borderlight.click;

import com.inmobi.ads.AdMetaInfo;
import com.inmobi.media.i1_2;

public final class I1MetaRunnable implements Runnable {
   public final int kind;
   public final i1_2 target;
   public final AdMetaInfo meta;

   @Override
   public final void run() {
      switch (this.kind) {
         case 0:
            i1_2.a(this.target, this.meta);
            break;
         default:
            i1_2.b(this.target, this.meta);
      }

   }

   public I1MetaRunnable(i1_2 target, AdMetaInfo meta, int kind) {
      this.kind = kind;
      this.target = target;
      this.meta = meta;
   }
}
