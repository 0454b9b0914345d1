package components;

/**
 * A provided key together with whether it is provided as a set contribution.
 */
public final class ProvidedKey {
    public final DependencyKey key;
    public final boolean set;

    public ProvidedKey(DependencyKey key, boolean set) {
        this.key = key;
        this.set = set;
    }

    @Override
    public final boolean equals(Object other) {
        if (!(other instanceof ProvidedKey)) {
            return false;
        }
        ProvidedKey provided = (ProvidedKey) other;
        return provided.key.equals(key) && provided.set == set;
    }

    @Override
    public final int hashCode() {
        return key.hashCode() * 31 + (set ? 1 : 0);
    }
}
