/*
 * Full-screen overlay that shows a guide lined up with another view. showView adds it over the
 * activity's content frame. When it is attached it inflates layoutRes and wires the select and
 * hint views, and each draw moves the inflated content so it lines up with the view given to
 * setHighLight. dismissView removes the overlay and notifies the dismiss listener. Call
 * setHighLight and setOnSelectViewListener before showView, because the listener is read only on
 * attach and positioning does nothing until a highlight is set.
 */
package app.navigation;

import android.app.Activity;
import android.content.DialogInterface;
import android.graphics.Canvas;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

import app.action.GuideMarginAdjuster;
import app.borderlight.click.UiActionRunnable;
import app.settings.sidebar.DialogDismissHandler;
import app.util.LocaleFocusHelper;
import app.collections.Checks;
import v4.ViewClickBinder;

import equalizer.bassbooster.volumebooster.soundeffect.R;

public final class HighlightGuideView extends FrameLayout {

    public final Activity activity;
    public final int layoutRes;
    /**
     * Gravity.TOP lines up the content's bottom with the highlight's bottom; any other value lines
     * up the tops.
     */
    public final int gravity;
    public final DialogInterface.OnDismissListener dismissListener;
    public View contentView;
    public View highlightView;
    public View hintView;
    public View selectView;
    public PendingAction selectListener;

    public HighlightGuideView(Activity activity, 
                            int layoutRes, 
                            int gravity, 
                            DialogDismissHandler dismissListener, 
                            int defaultsMask) {
        super(activity);
        Checks.checkNotNullParameter(activity, "activity");
        
        // Bit 4 of defaultsMask replaces the given gravity with 80, and bit 8 drops the dismiss
        // listener; other bits change nothing.
        if ((defaultsMask & 4) != 0) gravity = 80;
        if ((defaultsMask & 8) != 0) dismissListener = null;
        
        this.activity = activity;
        this.layoutRes = layoutRes;
        this.gravity = gravity;
        this.dismissListener = dismissListener;
        
        try {
            setLayerType(LAYER_TYPE_SOFTWARE, null);
            // A ViewGroup skips onDraw by default, so this is needed for onDraw to run and
            // reposition the content; an error here is only logged.
            setWillNotDraw(false);
        } catch (Throwable th) {
            com.bumptech.glide.e_2.t("lfgli", th);
        }
    }

    public final void updatePosition() {
        if (this.contentView == null || this.highlightView == null) return;
        
        // With the highlight at y 500 and height 100, a content height of 300 and gravity TOP, y
        // is 300, so the content spans 300 to 600 and ends where the highlight ends.
        float y = gravity == Gravity.TOP 
            ? (highlightView.getY() + highlightView.getHeight() - contentView.getHeight())
            : highlightView.getY();
            
        // In RTL the left edges line up; otherwise the right edges do, so a highlight at x 40 with
        // width 200 and content width 150 gives x 90.
        float x = LocaleFocusHelper.isRtl(activity)
            ? highlightView.getX()
            : (highlightView.getX() + highlightView.getWidth() - contentView.getWidth());
            
        // Comparing whole pixels leaves a view that is already placed untouched on later draws.
        if ((int)contentView.getY() != (int)y) {
            contentView.setY(y);
        }
        if ((int)contentView.getX() != (int)x) {
            contentView.setX(x);
        }
    }

    public final void dismissView() {
        try {
            setVisibility(GONE);
            ViewParent parent = getParent();
            ViewGroup viewGroup = parent instanceof ViewGroup ? (ViewGroup)parent : null;
            if (viewGroup != null) {
                viewGroup.removeView(this);
            }
            if (dismissListener != null) {
                // The listener receives null rather than a dialog.
                dismissListener.onDismiss(null);
            }
        } catch (Throwable th) {
            com.bumptech.glide.e_2.t("lfgld", th);
        }
    }

    public final void showView() {
        try {
            ViewParent parent = getParent();
            ViewGroup viewGroup = parent instanceof ViewGroup ? (ViewGroup)parent : null;
            if (viewGroup != null) {
                // Detaching first lets a repeated call add the view again, because addView rejects
                // a child that already has a parent.
                viewGroup.removeView(this);
            }
            setVisibility(VISIBLE);
            FrameLayout contentView = activity.findViewById(android.R.id.content);
            if (contentView != null) {
                // Width and height of -1 make the overlay match the content frame.
                contentView.addView(this, new FrameLayout.LayoutParams(-1, -1));
            }
            // The whole overlay is bound to MainNavigationListener with index 1; the select view
            // gets index 0.
            ViewClickBinder.bind(this, new MainNavigationListener(this, 1));
        } catch (Throwable th) {
            com.bumptech.glide.e_2.t("lfgls", th);
        }
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        try {
            // Clearing first stops a re-attach from stacking a second copy of the layout.
            removeAllViews();
            View view = LayoutInflater.from(getContext()).inflate(layoutRes, this, false);
            // Added at wrap-content size, so updatePosition moves it within the full-screen
            // overlay.
            addView(view, new FrameLayout.LayoutParams(-2, -2));
            
            contentView = view.findViewById(R.id.cl_content_view);
            selectView = contentView == null ? null : 
                contentView.findViewById(R.id.view_select);
                
            if (selectView != null) {
                ViewClickBinder.bind(selectView, new MainNavigationListener(this, 0));
            }
            
            hintView = contentView == null ? null : 
                contentView.findViewById(R.id.cl_hint);
                
            if (hintView != null) {
                // Posted, so the runnable runs after this attach call returns.
                hintView.post(new UiActionRunnable(this, 13));
            }
            
            // The stored listener must be a GuideMarginAdjuster at runtime; any other
            // PendingAction throws here and the error is only logged.
            if (selectListener != null) {
                ((GuideMarginAdjuster)selectListener).adjustBottomMargin(hintView);
            }
        } catch (Throwable th) {
            com.bumptech.glide.e_2.t("lfgloatw", th);
        }
    }

    @Override
    public final void onDraw(Canvas canvas) {
        Checks.checkNotNullParameter(canvas, "canvas");
        super.onDraw(canvas);
        try {
            if (highlightView == null) return;
            updatePosition();
        } catch (Throwable th) {
            com.bumptech.glide.e_2.t("lfglod", th);
        }
    }

    public final void setHighLight(View highlightView) {
        this.highlightView = highlightView;
    }

    public final void setOnSelectViewListener(PendingAction listener) {
        Checks.checkNotNullParameter(listener, "listener");
        this.selectListener = listener;
    }

    public static final int DEFAULT_VALUE;

    static {
        DEFAULT_VALUE = 0;
    }
}
