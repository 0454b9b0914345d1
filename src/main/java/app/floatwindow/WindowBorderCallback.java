/*
 * Responds to a floating window's show and cancel events by updating the host's borderViews map
 * under this callback's tag, and on show applies the stored visibility to the window's border
 * view.
 */
package app.floatwindow;

import android.view.View;

import app.floatview.FloatWindowView;
import app.support.AppUtils;
import equalizer.bassbooster.volumebooster.soundeffect.R;
import equalizer.bassbooster.volumebooster.soundeffect.mellabex.view.BorderLightView;

public final class WindowBorderCallback {
    public final FloatWindowManager host;
    public final String tag;
    public final boolean visible;

    public WindowBorderCallback(boolean visible, String tag, FloatWindowManager host) {
        this.visible = visible;
        this.tag = tag;
        this.host = host;
    }

    public final void onWindowCancel() {
        AppUtils.logError("onWindowCancel: ");
        String key = tag;
        // The tag must be non-null; an empty tag leaves the map untouched.
        if (key.length() > 0) {
            host.borderViews.remove(key);
        }
    }

    public final void onWindowShow(FloatWindowView windowView) {
        AppUtils.logError("onWindowShow: ");

        View root = windowView.rootView;
        BorderLightView borderView = (BorderLightView) root.findViewById(R.id.border_view);

        boolean visible = this.visible;

        if (borderView != null) {
            borderView.setVisible(visible);
        }
        // Settings are loaded only for a border view that is shown; the view found is put under
        // the tag whether or not the lookup succeeded.
        if (visible && borderView != null) {
            borderView.loadSettings();
        }

        String key = tag;
        if (key.length() > 0) {
            host.borderViews.put(key, borderView);
        }
    }
}
