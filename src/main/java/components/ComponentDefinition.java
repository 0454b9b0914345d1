package components;

import java.util.Set;

/**
 * A component as the cycle check sees it: the keys it provides, whether it is a set contribution
 * (type not 0) and the edges to the keys it depends on.
 */
public final class ComponentDefinition {
    public final Set provides;
    public final int type;
    public final Set edges;

    public ComponentDefinition(Set provides, int type, Set edges) {
        this.provides = provides;
        this.type = type;
        this.edges = edges;
    }
}
