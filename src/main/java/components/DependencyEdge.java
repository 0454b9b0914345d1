package components;

/**
 * One dependency of a component. Mode 0 is a direct dependency, the only kind that orders
 * components; kind 2 asks for the set of all providers of the key.
 */
public final class DependencyEdge {
    public final DependencyKey key;
    public final int kind;
    public final int mode;

    public DependencyEdge(DependencyKey key, int kind, int mode) {
        this.key = key;
        this.kind = kind;
        this.mode = mode;
    }
}
