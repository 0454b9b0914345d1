package components;

import java.util.HashSet;
import java.util.Set;

/**
 * A component in the dependency graph: outgoing holds its providers, incoming its dependents.
 */
public final class ComponentNode {
    public final ComponentDefinition definition;
    public final Set outgoing = new HashSet();
    public final Set incoming = new HashSet();

    public ComponentNode(ComponentDefinition definition) {
        this.definition = definition;
    }
}
