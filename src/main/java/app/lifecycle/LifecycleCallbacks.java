/*
 * Abstract callback set: subclasses must handle attach, detach and release, while focus, selection
 * and enabled changes default to doing nothing.
 */
package app.lifecycle;

public abstract class LifecycleCallbacks {
    public abstract void onAttach();
    public abstract void onDetach();
    public abstract void onRelease();

    public void onFocusChanged(boolean focused) {
    }

    public void onSelectionChanged(boolean selected) {
    }

    public void onEnabledChanged(boolean enabled) {
    }
}
