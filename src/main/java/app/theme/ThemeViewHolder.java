/*
 * Caches the seven child views of one theme list item so binding code can reach them through
 * fields instead of searching the layout each time. All the lookups happen once, in the
 * constructor.
 */
package app.theme;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import app.collections.Checks;

import equalizer.bassbooster.volumebooster.soundeffect.R;

public final class ThemeViewHolder extends RecyclerView.ViewHolder {
   public final AppCompatImageView themeImage;
   public final View themeItemView;
   /**
    * animView and coverView are kept as plain View, so any view type works for them.
    */
   public final View animView;
   public final View coverView;
   public final AppCompatImageView selectIcon;
   public final AppCompatImageView fireIcon;
   public final AppCompatImageView freeIcon;

   public ThemeViewHolder(View itemView) {
      super(itemView);
      // Each lookup is followed by a null check that throws straight away, naming the id, if the
      // item layout lacks that view.
      View child = this.itemView.findViewById(R.id.cl_theme_item);
      Checks.checkNotNullExpressionValue(child, "itemView.findViewById(R.id.cl_theme_item)");
      this.themeItemView = child;
      child = this.itemView.findViewById(R.id.iv_theme_img);
      Checks.checkNotNullExpressionValue(child, "itemView.findViewById(R.id.iv_theme_img)");
      // The casts require iv_theme_img, iv_select, iv_fire and iv_free to be AppCompatImageView in
      // the layout; otherwise construction fails with ClassCastException.
      this.themeImage = (AppCompatImageView)child;
      child = this.itemView.findViewById(R.id.iv_theme_anim);
      Checks.checkNotNullExpressionValue(child, "itemView.findViewById(R.id.iv_theme_anim)");
      this.animView = child;
      child = this.itemView.findViewById(R.id.img_cover);
      Checks.checkNotNullExpressionValue(child, "itemView.findViewById(R.id.img_cover)");
      this.coverView = child;
      child = this.itemView.findViewById(R.id.iv_select);
      Checks.checkNotNullExpressionValue(child, "itemView.findViewById(R.id.iv_select)");
      this.selectIcon = (AppCompatImageView)child;
      child = this.itemView.findViewById(R.id.iv_fire);
      Checks.checkNotNullExpressionValue(child, "itemView.findViewById(R.id.iv_fire)");
      this.fireIcon = (AppCompatImageView)child;
      child = this.itemView.findViewById(R.id.iv_free);
      Checks.checkNotNullExpressionValue(child, "itemView.findViewById(R.id.iv_free)");
      this.freeIcon = (AppCompatImageView)child;
   }
}
