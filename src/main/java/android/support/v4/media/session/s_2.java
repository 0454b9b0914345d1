package android.support.v4.media.session;

import java.util.Set;

import scheduling.SchedulingConfig;

/**
 * Builder of one upload-scheduling value (kind 24): delay b and longest delay c in ms, flags d.
 */
public final class s_2 {
    public final int kind;
    public Object b;
    public Object c;
    public Object d;

    public s_2(int kind) {
        this.kind = kind;
    }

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
}
