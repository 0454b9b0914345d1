/*
 * A Glide CustomTarget that shows the loaded drawable as a view's background and uses the
 * placeholder resource in every fallback case. Every callback logs its name through
 * `AppUtils.logError`. The placeholder is an Android resource id applied with
 * `setBackgroundResource`.
 */
package app.theme2;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;

import app.collections.Checks;
import app.files.UnitValue;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import app.support.AppUtils;

public final class DrawableTarget extends CustomTarget<Drawable> {
    public final View view;
    public final int placeholderRes;

    public DrawableTarget(View view, int i) {
        Checks.checkNotNullParameter(view, "view");
        this.view = view;
        this.placeholderRes = i;
    }

    @Override
    public final void onResourceReady(Drawable drawable, Transition transition) {
        AppUtils.logError("onLoadSuccess: ");
        if (drawable instanceof BitmapDrawable) {
            Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
            // A BitmapDrawable whose bitmap is missing or recycled cannot be drawn, so the
            // placeholder is shown instead.
            if (bitmap == null || bitmap.isRecycled()) {
                this.view.setBackgroundResource(this.placeholderRes);
                return;
            }
        }
        this.view.setBackground(drawable);
    }

    @Override
    public final void onLoadFailed(Drawable drawable) {
        AppUtils.logError("onLoadFailed: ");
        // `unitValue` only records whether an error drawable was applied. When Glide passes null,
        // the placeholder is used.
        UnitValue unitValue = null;
        if (drawable != null) {
            this.view.setBackground(drawable);
            unitValue = UnitValue.INSTANCE;
        }
        if (unitValue == null) {
            this.view.setBackgroundResource(this.placeholderRes);
        }
    }

    @Override
    public final void onLoadCleared(Drawable drawable) {
        AppUtils.logError("onLoadCleared: ");
        // Glide may reuse the cleared resource, so the view must stop referencing it, which is why
        // the placeholder replaces it.
        this.view.setBackgroundResource(this.placeholderRes);
    }
}
