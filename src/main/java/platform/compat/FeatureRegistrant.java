/*
 * Each new instance adds itself to the static set in FeatureRegistry.
 */
package platform.compat;

public final class FeatureRegistrant extends FeatureRegistry {
    public FeatureRegistrant() {
        registered.add(this);
    }
}
