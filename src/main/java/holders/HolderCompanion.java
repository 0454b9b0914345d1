package holders;

/**
 * Companion of the pre-install guide native ad; the ad itself is kept in its class's instance
 * field.
 */
public final class HolderCompanion {
    public final Object owner;

    public HolderCompanion(Object owner) {
        this.owner = owner;
    }
}
