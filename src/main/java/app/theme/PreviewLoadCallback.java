package app.theme;

import android.graphics.drawable.Drawable;

import androidx.recyclerview.widget.RecyclerView;

import app.support.AppUtils;

/**
 * Records a successful preview load for the holder's current adapter position.
 */
public final class PreviewLoadCallback {
   public final ThemeViewHolder viewHolder;
   public final ThemeAdapter loader;

   public PreviewLoadCallback(ThemeViewHolder viewHolder, ThemeAdapter loader) {
      this.viewHolder = viewHolder;
      this.loader = loader;
   }

   public final void onResourceReady(Object resource) {
      Drawable drawable = (Drawable)resource;
      RecyclerView.ViewHolder holder = this.viewHolder;
      AppUtils.logError("Preview load success: " + holder.getAdapterPosition());
      int position = holder.getAdapterPosition();
      // An unbound or removed holder reports -1, so no entry is written under that key; the logged
      // value may still be -1.
      if (position != -1) {
         this.loader.disabledMap.put(position, true);
      }

   }
}
