package i7;

import java.util.Collections;
import java.util.Set;

/**
 * A component: the types it provides, the ones it needs, its kind (0 plain, 1 value, 2 eager) and
 * the factory (f) that makes it.
 */
public class b_2 {
    public final Set<Class> types;
    public final Set dependencies;
    public final int kind;
    public final e_2 f;

    public b_2(Set<Class> types, Set dependencies, int kind, e_2 f) {
        this.types = Collections.unmodifiableSet(types);
        this.dependencies = Collections.unmodifiableSet(dependencies);
        this.kind = kind;
        this.f = f;
    }
}
