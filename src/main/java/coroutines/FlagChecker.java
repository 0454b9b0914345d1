package coroutines;

/**
 * Turns a completed job's state into its result: a state kept in a box gives the boxed value.
 */
public final class FlagChecker {

    public static Object unbox(Object state) {
        if (state instanceof Box) {
            return ((Box) state).value;
        }
        return state;
    }

    /**
     * Holds a result that would otherwise be taken for a job state.
     */
    public static final class Box {
        public final Object value;

        public Box(Object value) {
            this.value = value;
        }
    }
}
