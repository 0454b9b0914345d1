/*
 * Captures the event name and params when built; on run it reaches the measurement object through
 * the hook's target, and if that object is not there yet the event is dropped, with no retry.
 */
package ui.layout;

import android.os.Bundle;

import com.google.android.gms.measurement.internal.zzge;
import com.google.android.gms.measurement.internal.zzij;
import com.google.android.gms.measurement.internal.zzlg;

import app.dispatch.MultiHandler;

/**
 * Logs one app event on the measurement service's worker, once the service is there.
 */
public final class EventLogTask implements Runnable {
    public final MultiHandler hook;
    public final String name;
    public final Bundle params;

    public EventLogTask(MultiHandler hook, String name, Bundle params) {
        this.hook = hook;
        this.name = name;
        this.params = params;
    }

    @Override
    public void run() {
        // hook.target must be a zzlg; any other object makes this cast throw a ClassCastException.
        zzge measurement = ((zzlg) hook.target).l;
        if (measurement == null) {
            return;
        }
        zzij events = measurement.p;
        zzge.e(events);
        // The timestamp is read when the task runs, not when it was created, so a delayed run
        // records the later time.
        events.q("app", name, params, System.currentTimeMillis());
    }
}
