package handles;

/**
 * Handle of a listener registered with an analytics connector for one origin.
 */
public final class ListenerHandle {
    public final Object owner;
    public final String origin;
    public final int kind;

    public ListenerHandle(Object owner, String origin, int kind) {
        this.owner = owner;
        this.origin = origin;
        this.kind = kind;
    }
}
