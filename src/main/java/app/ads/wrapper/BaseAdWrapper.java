/*
 * Base for every ad wrapper: subclasses supply the ad unit id, names and availability check, while
 * this class keeps the listener list and the weakly held activity. Lifecycle events are fanned out
 * to listeners in the order they were added. Each log helper writes one "AdLog <logName> ..." line
 * through AppUtils.logError.
 */
package app.ads.wrapper;

import android.content.Context;

import app.collections.Checks;

import app.lifecycle.LifecycleCallbacks;

import app.support.AppUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;

public abstract class BaseAdWrapper {
    /**
     * Listeners in insertion order; addListener keeps it free of null and of entries equal to one
     * already present.
     */
    public final ArrayList listeners = new ArrayList();
    /**
     * Set by subclasses on load or show; the weak reference lets the activity be collected while
     * the wrapper lives on.
     */
    public WeakReference activity;

    /**
     * Static helper that tells every listener its focus changed, always passing true.
     */
    public static void notifyAllClosed(BaseAdWrapper baseAdWrapper) {
        ArrayList listeners = baseAdWrapper.listeners;
        Iterator it = listeners.iterator();
        while (it.hasNext()) {
            LifecycleCallbacks listener = (LifecycleCallbacks) it.next();
            listener.onFocusChanged(true);
        }
    }

    public static void logAdClosed(BaseAdWrapper baseAdWrapper) {
        String logName = baseAdWrapper.getLogName();
        AppUtils.logError("AdLog " + logName + " ad close!");
    }

    public abstract String getAdUnitId(Context context);

    public abstract String getLogName();

    public abstract String getAdName();

    public abstract boolean isAvailable(Context context);

    /**
     * Null and already registered listeners are ignored, so each listener is notified once per
     * event.
     */
    public final void addListener(LifecycleCallbacks lifecycleCallbacks) {
        if (lifecycleCallbacks == null) {
            return;
        }
        ArrayList list = this.listeners;
        if (list.contains(lifecycleCallbacks)) {
            return;
        }
        list.add(lifecycleCallbacks);
    }

    /**
     * notifyLoaded, notifyPaused and notifyResumed call onAttach, onDetach and onRelease on each
     * listener. Subclasses use notifyPaused when the ad is unavailable and notifyResumed when a
     * loaded ad is already waiting.
     */
    public final void notifyLoaded() {
        Iterator it = this.listeners.iterator();
        while (it.hasNext()) {
            ((LifecycleCallbacks) it.next()).onAttach();
        }
    }

    public final void notifyPaused() {
        Iterator it = this.listeners.iterator();
        while (it.hasNext()) {
            ((LifecycleCallbacks) it.next()).onDetach();
        }
    }

    public final void notifyResumed() {
        Iterator it = this.listeners.iterator();
        while (it.hasNext()) {
            ((LifecycleCallbacks) it.next()).onRelease();
        }
    }

    public final void notifyVisibilityChanged(boolean z) {
        Iterator it = this.listeners.iterator();
        while (it.hasNext()) {
            ((LifecycleCallbacks) it.next()).onSelectionChanged(z);
        }
    }

    /**
     * Only calls getClass on each listener, so no listener callback is invoked.
     */
    public final void touchListeners() {
        Iterator it = this.listeners.iterator();
        while (it.hasNext()) {
            ((LifecycleCallbacks) it.next()).getClass();
        }
    }

    public final void logAdClicked() {
        String logName = getLogName();
        AppUtils.logError("AdLog " + logName + " ad click!");
    }

    /**
     * For example, false gives "AdLog <logName> ad showed failed!".
     */
    public final void logAdShowResult(boolean z) {
        String logName = getLogName();
        String str = z ? "ad showed success!" : "ad showed failed!";
        AppUtils.logError("AdLog " + logName + " " + str);
    }

    public final void logDestroy() {
        String logName = getLogName();
        AppUtils.logError("AdLog " + logName + " destroy!");
    }

    /**
     * A null msg fails the parameter check before anything is logged.
     */
    public final void logLoadFailed(String str) {
        Checks.checkNotNullParameter(str, "msg");
        String logName = getLogName();
        AppUtils.logError("AdLog " + logName + " load failed! " + str);
    }

    public final void logLoaded() {
        String logName = getLogName();
        AppUtils.logError("AdLog " + logName + " load state: loaded!");
    }

    public final void logLoading() {
        String logName = getLogName();
        AppUtils.logError("AdLog " + logName + " load state: loading!");
    }

    public final void logLoadSuccess() {
        String logName = getLogName();
        AppUtils.logError("AdLog " + logName + " load success!");
    }

    public final void logStartLoad() {
        String logName = getLogName();
        AppUtils.logError("AdLog " + logName + " start load!");
    }

    public final void logRewardResult(boolean z) {
        String logName = getLogName();
        String str = z ? "success" : "failed";
        AppUtils.logError("AdLog " + logName + " reward " + str);
    }
}
