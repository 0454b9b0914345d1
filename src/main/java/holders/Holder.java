package holders;

/**
 * Process-wide holder of one shared value.
 */
public final class Holder {
    public static final Holder instance = new Holder();

    public volatile Object value;

    public static Holder get() {
        return instance;
    }
}
