/*
 * Glide listener for theme preview images. When a load succeeds, it records the holder's current
 * adapter position as true in the adapter's disabledMap.
 */
package app.theme;

import android.graphics.drawable.Drawable;

import androidx.recyclerview.widget.RecyclerView;

import app.support.AppUtils;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;


public final class PreviewLoadCallback implements RequestListener {
   public final ThemeViewHolder viewHolder;
   public final ThemeAdapter loader;

   public PreviewLoadCallback(ThemeViewHolder viewHolder, ThemeAdapter loader) {
      this.viewHolder = viewHolder;
      this.loader = loader;
   }

   @Override
   public final boolean onLoadFailed(GlideException e, Object model, Target target, boolean isFirstResource) {
      // Returning false lets Glide apply its own failure handling to the target.
      return false;
   }

   @Override
   public final boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
      onResourceReady(resource);
      // Returning false leaves Glide to put the drawable into the target as usual; this listener
      // only records state.
      return false;
   }

   public final void onResourceReady(Object resource) {
      Drawable drawable = (Drawable)resource;
      RecyclerView.ViewHolder holder = this.viewHolder;
      AppUtils.logError("Preview load success: " + holder.getAdapterPosition());
      int position = holder.getAdapterPosition();
      // getAdapterPosition gives -1 when the holder is no longer bound to a position, for example
      // after its item was removed, so nothing is recorded in that case.
      if (position != -1) {
         this.loader.disabledMap.put(position, true);
      }

   }
}
