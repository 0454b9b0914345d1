// Stand-in for Google Analytics for Firebase internals (not served here): the measurement service's object graph. Nothing here creates one; only the app's own copies of its callbacks name it.
package com.google.android.gms.measurement.internal;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import app.lifecycle3.PersistedState;

import java.util.HashMap;
import java.util.Map;

public final class zzge {
    /* The app id, empty when not known. */
    public String b;
    public final Config g = new Config();
    /* Session state kept between events. */
    public PersistedState h;
    public final zzeu i = new zzeu();
    public final Worker j = new Worker();
    public zzko k;
    public Object l;
    /* The clock. */
    public final Object n = new Object();
    public Screens o;
    public zzij p;

    /* True once the service is enabled. */
    public boolean b() {
        return false;
    }

    public Timer h() {
        return new Timer(this);
    }

    public Rollouts k() {
        return new Rollouts();
    }

    /* Each of these checks that a part of the graph was created. */
    public static void d(Object part) {
        check(part);
    }

    public static void e(Object part) {
        check(part);
    }

    public static void f(Object part) {
        check(part);
    }

    private static void check(Object part) {
        if (part == null) {
            throw new IllegalStateException("Component not created");
        }
    }

    public static final class Config {
        /* Whether a flag is on for the app; every flag is off here. */
        public boolean q(String appId, zzeh flag) {
            return false;
        }

        /* Whether screen tracking is on; it is off here. */
        public boolean r() {
            return false;
        }
    }

    public static final class Worker {
        public void q(Runnable task) {
            new Handler(Looper.getMainLooper()).post(task);
        }
    }

    public static final class Timer {
        public final Object b;

        Timer(zzge owner) {
            this.b = owner;
        }
    }

    public static final class Rollouts {
        public void p() {
        }
    }

    /* Screen tracking state. */
    public static final class Screens {
        public final Object m = new Object();
        public Object b;
        public Activity h;
        public boolean i;
        public boolean l;
        public zziq d;
        public zziq e;
        public zziq j;
        public final Map<Activity, zziq> g = new HashMap<>();

        public void q(Activity activity, Bundle savedInstanceState) {
        }

        public zziq r(Activity activity) {
            zziq screen = g.get(activity);
            if (screen == null) {
                screen = new zziq(activity.getClass().getSimpleName(), null, System.currentTimeMillis());
                g.put(activity, screen);
            }
            return screen;
        }

        public void s(Activity activity, zziq screen, boolean force) {
            j = screen;
        }
    }
}
