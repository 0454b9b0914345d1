/*
 * Fluent builder: it starts from one provided type, gathers requirements through add, and build
 * checks for a factory before making the ComponentSpec.
 */
package di.provider;

import java.util.HashSet;
import java.util.Set;

/**
 * Collects a component's type, dependencies, kind and factory; the factory must be set before build.
 */
public final class ComponentSpecBuilder {
    public final Set<Class> types = new HashSet<>();
    public final Set<Requirement> dependencies = new HashSet<>();
    public int kind;
    public i7.e_2 factory;

    public ComponentSpecBuilder(Class type) {
        types.add(type);
    }

    public ComponentSpecBuilder add(Requirement requirement) {
        // A requirement on a type the component itself provides would make it depend on itself, so
        // it is rejected.
        if (types.contains(requirement.type)) {
            throw new IllegalArgumentException("Components are not allowed to depend on interfaces they themselves provide.");
        }
        // Requirements are equal by type, so a repeated type keeps one entry.
        dependencies.add(requirement);
        return this;
    }

    public ComponentSpec build() {
        if (factory == null) {
            throw new IllegalStateException("Missing required property: factory.");
        }
        return new ComponentSpec(types, dependencies, kind, factory);
    }
}
