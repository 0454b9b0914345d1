/*
 * Dialog button listener that holds a geolocation permission callback and its origin until the
 * user clicks. onClick passes them, with the dialog and the clicked button id, to R9.a when kind
 * is 0 and to R9.b for any other kind.
 */
package app.borderlight.click;

import android.content.DialogInterface;
import android.webkit.GeolocationPermissions;

import com.inmobi.media.R9;

public final class GeolocationClickListener implements DialogInterface.OnClickListener {
   public final int kind;
   public final GeolocationPermissions.Callback target;
   public final String origin;

   @Override
   public final void onClick(DialogInterface dialog, int which) {
      switch (this.kind) {
         case 0:
            R9.a(this.target, this.origin, dialog, which);
            break;
         default:
            R9.b(this.target, this.origin, dialog, which);
      }

   }

   public GeolocationClickListener(GeolocationPermissions.Callback target, String origin, int kind) {
      this.kind = kind;
      this.target = target;
      this.origin = origin;
   }
}
