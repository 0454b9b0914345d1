/*
 * MediaPlayer video-size listener bound to a view. It passes the view, the player and the new
 * width and height to f8_2.c for kind 0, or to m6_2.a otherwise. A view of the wrong type fails
 * its cast at callback time.
 */
package app.borderlight.click;

import android.media.MediaPlayer;
import android.view.View;

import com.inmobi.media.f8_2;
import com.inmobi.media.m6_2;

public final class VideoSizeListener implements MediaPlayer.OnVideoSizeChangedListener {
   public final int kind;
   public final View view;

   @Override
   public final void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
      switch (this.kind) {
         case 0:
            f8_2.c((f8_2) this.view, mp, width, height);
            break;
         default:
            m6_2.a((m6_2) this.view, mp, width, height);
      }

   }

   public VideoSizeListener(View view, int kind) {
      this.kind = kind;
      this.view = view;
   }
}
