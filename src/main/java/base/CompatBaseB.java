package base;

/**
 * Shared base of the empty interstitial holder variant; it adds nothing it uses.
 */
public abstract class CompatBaseB {
}
