package components;

import java.util.List;

/**
 * Thrown when the components' dependencies form a cycle; names the components on it.
 */
public final class CyclicDependencyException extends RuntimeException {
    public final List componentsInCycle;

    public CyclicDependencyException(List componentsInCycle) {
        super("Dependency cycle detected: " + componentsInCycle);
        this.componentsInCycle = componentsInCycle;
    }
}
