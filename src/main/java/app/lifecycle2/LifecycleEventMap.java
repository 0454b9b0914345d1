package app.lifecycle2;

import androidx.lifecycle.n_2;

// Switch lookup table for lifecycle events.
public abstract class LifecycleEventMap {
    public static final int[] $SwitchMap$androidx$lifecycle$n_2;

    static {
        int[] is = new int[n_2.values().length];
        try {
            is[n_2.ON_START.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            is[n_2.ON_STOP.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$androidx$lifecycle$n_2 = is;
    }
}
