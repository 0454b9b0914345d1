package app.floatview;

import android.app.Application;
import android.content.Context;
import android.graphics.PixelFormat;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;

import app.borderlight.click.UiActionRunnable;
import app.floatwindow.WindowBorderCallback;

/**
 * One window added straight to the WindowManager, holding rootView. It starts transparent,
 * wrapping its content, with no flags; the owner sets size, type and flags through layoutParams
 * and updateLayout before FloatWindowManager adds it.
 */
public class FloatWindowView {
    public final Context context;
    public final WindowManager windowManager;
    public final WindowManager.LayoutParams layoutParams;
    public final FrameLayout rootView;
    public boolean attached;
    public ScreenConfig screenConfig;
    public WindowBorderCallback callback;
    public Application.ActivityLifecycleCallbacks lifecycleListener;

    public FloatWindowView(Context context) {
        this.context = context;
        this.windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        this.rootView = new FrameLayout(context);
        this.layoutParams = new WindowManager.LayoutParams();
        layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.format = PixelFormat.TRANSLUCENT;
    }

    public final WindowManager.LayoutParams getParams() {
        return layoutParams;
    }

    public final FrameLayout getContainer() {
        return rootView;
    }

    public final boolean isAttached() {
        return attached;
    }

    public final void setAttached(boolean attached) {
        this.attached = attached;
    }

    /** Lays the window out again with layoutParams, once it is attached. */
    public final void updateLayout() {
        if (attached) {
            rootView.post(new UiActionRunnable(this, 5));
        }
    }

    public final void setWidth(int width) {
        layoutParams.width = width;
        updateLayout();
    }

    public final void setHeight(int height) {
        layoutParams.height = height;
        updateLayout();
    }

    /** Adds flag's bits to the window flags, or clears them when clear is true; null does nothing. */
    public final void setFlag(boolean clear, Integer flag) {
        if (flag == null) {
            return;
        }
        if (clear) {
            layoutParams.flags &= ~flag;
        } else {
            layoutParams.flags |= flag;
        }
        updateLayout();
    }

    public final void updateFlags(boolean clear, int flag) {
        setFlag(clear, flag);
    }

    public final void hide() {
        rootView.setVisibility(View.GONE);
    }

    /** Takes the window off the screen and stops following screen size changes. */
    public final void remove() {
        if (screenConfig != null) {
            context.getApplicationContext().unregisterComponentCallbacks(screenConfig);
        }
        if (attached) {
            try {
                windowManager.removeViewImmediate(rootView);
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }
            attached = false;
            if (callback != null) {
                callback.onWindowCancel();
            }
        }
    }
}
