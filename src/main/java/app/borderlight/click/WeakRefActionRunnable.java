/*
 * Defers a call that takes a WeakReference: run() passes it to x7_2.b when kind is 0 and to x7_2.a
 * otherwise. The constructor takes kind first.
 */
package app.borderlight.click;

import com.inmobi.media.x7_2;

import java.lang.ref.WeakReference;

public final class WeakRefActionRunnable implements Runnable {
   public final int kind;
   public final WeakReference ref;

   @Override
   public final void run() {
      switch (this.kind) {
         case 0:
            x7_2.b(this.ref);
            break;
         default:
            x7_2.a(this.ref);
      }

   }

   public WeakRefActionRunnable(int kind, WeakReference ref) {
      this.kind = kind;
      this.ref = ref;
   }
}
