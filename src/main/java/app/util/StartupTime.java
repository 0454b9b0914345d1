/*
 * Holds three clock readings taken together as an immutable value. Two values are equal only when
 * all three longs match, and the hash stays consistent with that equality.
 */
package app.util;

public final class StartupTime {
    public final long epochMillis;
    public final long elapsedRealtime;
    public final long uptimeMillis;

    public StartupTime(long epochMillis, long elapsedRealtime, long uptimeMillis) {
        this.epochMillis = epochMillis;
        this.elapsedRealtime = elapsedRealtime;
        this.uptimeMillis = uptimeMillis;
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof StartupTime) {
            StartupTime other = (StartupTime) o;
            return epochMillis == other.epochMillis
                    && elapsedRealtime == other.elapsedRealtime
                    && uptimeMillis == other.uptimeMillis;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Folds each long into an int by xoring its high and low halves. Starting from 1000003, it
        // xors in each folded field in turn, multiplying by 1000003 between fields.
        return (((int) (epochMillis ^ epochMillis >>> 32) ^ 1000003) * 1000003
                ^ (int) (elapsedRealtime ^ elapsedRealtime >>> 32)) * 1000003
                ^ (int) (uptimeMillis >>> 32 ^ uptimeMillis);
    }

    @Override
    public final String toString() {
        return android.support.v4.media.c_2.l(new StringBuilder("StartupTime{epochMillis=").append(epochMillis)
                .append(", elapsedRealtime=").append(elapsedRealtime).append(", uptimeMillis="), uptimeMillis, "}");
    }
}
