/*
 * Value object naming a needed class; requirements are equal when their classes are equal, so sets
 * of them hold each type once.
 */
package di.provider;

/**
 * A type a component needs from its container.
 */
public final class Requirement {
    public final Class type;

    public Requirement(Class type) {
        this.type = type;
    }

    public static Requirement of(Class type) {
        return new Requirement(type);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Requirement && ((Requirement) o).type.equals(type);
    }

    @Override
    public int hashCode() {
        // Hashes as its class does, consistent with equals.
        return type.hashCode();
    }
}
