/*
 * Maps each Lifecycle.Event ordinal to a case number: ON_START gives 1, ON_STOP gives 2, and every
 * other event 0.
 */
package app.lifecycle2;

import androidx.lifecycle.Lifecycle;

// Switch lookup table for lifecycle events.
public abstract class LifecycleEventMap {
    public static final int[] $SwitchMap$androidx$lifecycle$n_2;

    static {
        int[] is = new int[Lifecycle.Event.values().length];
        try {
            // The NoSuchFieldError guards leave a slot at 0 instead of failing class loading if a
            // constant is missing.
            is[Lifecycle.Event.ON_START.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            is[Lifecycle.Event.ON_STOP.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$androidx$lifecycle$n_2 = is;
    }
}
