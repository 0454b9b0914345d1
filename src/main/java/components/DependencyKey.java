package components;

/**
 * The type a component provides or depends on. Keys for the same class are equal.
 */
public final class DependencyKey {
    public final Class type;

    public DependencyKey(Class type) {
        this.type = type;
    }

    @Override
    public final boolean equals(Object other) {
        return other instanceof DependencyKey && ((DependencyKey) other).type.equals(type);
    }

    @Override
    public final int hashCode() {
        return type.hashCode();
    }

    @Override
    public final String toString() {
        return type.getName();
    }
}
