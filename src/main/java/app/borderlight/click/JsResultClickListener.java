/*
 * Dialog button listener that holds a JsResult until a button is clicked. onClick hands the
 * result, the dialog and the clicked button id to R9.b for kind 0, to R9.c for kind 1, and to R9.a
 * for any other kind.
 */
package app.borderlight.click;

import android.content.DialogInterface;
import android.webkit.JsResult;

import com.inmobi.media.R9;

public final class JsResultClickListener implements DialogInterface.OnClickListener {
   public final int kind;
   public final JsResult target;

   @Override
   public final void onClick(DialogInterface dialog, int which) {
      switch (this.kind) {
         case 0:
            R9.b(this.target, dialog, which);
            break;
         case 1:
            R9.c(this.target, dialog, which);
            break;
         default:
            R9.a(this.target, dialog, which);
      }

   }

   public JsResultClickListener(JsResult target, int kind) {
      this.kind = kind;
      this.target = target;
   }
}
