/*
 * Passes its types, dependencies, kind and factory straight to the superclass constructor; builder
 * is the usual way to make one.
 */
package di.provider;

import java.util.Set;

/**
 * A component as its builder made it.
 */
public final class ComponentSpec extends i7.b_2 {

    public ComponentSpec(Set<Class> types, Set dependencies, int kind, i7.e_2 factory) {
        super(types, dependencies, kind, factory);
    }

    public static ComponentSpecBuilder builder(Class type) {
        return new ComponentSpecBuilder(type);
    }
}
