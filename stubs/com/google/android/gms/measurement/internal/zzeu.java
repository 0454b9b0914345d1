// Stand-in for Google Analytics for Firebase internals (not served here): the measurement service's log.
package com.google.android.gms.measurement.internal;

import android.util.Log;

public final class zzeu {
    public final Line g = new Line(Log.ERROR);
    public final Line o = new Line(Log.DEBUG);

    public String v() {
        return "FA";
    }

    public final class Line {
        private final int priority;

        Line(int priority) {
            this.priority = priority;
        }

        public void a(String message) {
            Log.println(priority, v(), message);
        }

        public void b(Object value, String message) {
            Log.println(priority, v(), message + ": " + value);
        }
    }
}
