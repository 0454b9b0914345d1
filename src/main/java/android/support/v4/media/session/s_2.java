package android.support.v4.media.session;

import android.content.Context;
import android.media.session.MediaController;
import android.media.session.MediaSession;

import java.util.Set;

import scheduling.SchedulingConfig;

/**
 * One class for two uses. Made with a session token it controls a media session reached through a
 * media browser, and b holds its implementation (an h_2). Made with a kind it is a value builder:
 * b, c and d hold the values (for a scheduling entry: the delay, the maximum delay and the flags;
 * for a transport context: c the extras), N and O set the name and the priority, and i and j
 * check the values and return the built entry.
 */
public final class s_2 {
    public final int kind;
    public Object b;
    public Object c;
    public Object d;
    public String name;
    public Object priority;

    public s_2(Context context, MediaSession.Token token) {
        this.kind = 0;
        this.b = new h_2(new MediaController(context, token));
    }

    public s_2(int kind) {
        this.kind = kind;
    }

    /**
     * Registers the callback for the session's playback and metadata changes.
     */
    public final void P(MediaController.Callback callback) {
        ((h_2) b).controller.registerCallback(callback);
    }

    /**
     * Unregisters the callback.
     */
    public final void Q(MediaController.Callback callback) {
        ((h_2) b).controller.unregisterCallback(callback);
    }

    public final s_2 N(String name) {
        if (name == null) {
            throw new NullPointerException("Null backendName");
        }
        this.name = name;
        return this;
    }

    public final s_2 O(Object priority) {
        if (priority == null) {
            throw new NullPointerException("Null priority");
        }
        this.priority = priority;
        return this;
    }

    /**
     * A scheduling entry (kind 24): delay b and longest delay c in ms, flags d.
     */
    public final SchedulingConfig.Value i() {
        String missing = "";
        if (b == null) {
            missing = " delta";
        }
        if (c == null) {
            missing = missing + " maxAllowedDelay";
        }
        if (d == null) {
            missing = missing + " flags";
        }
        if (!missing.isEmpty()) {
            throw new IllegalStateException("Missing required properties:" + missing);
        }
        return new SchedulingConfig.Value((Long) b, (Long) c, (Set) d);
    }

    /**
     * A transport context: the name must be set.
     */
    public final s_2 j() {
        if (name == null || priority == null) {
            throw new IllegalStateException("Missing required properties: backendName or priority");
        }
        return this;
    }
}
