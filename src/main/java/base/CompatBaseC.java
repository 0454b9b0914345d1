package base;

/**
 * Shared base of the empty app-open holder variant; it adds nothing it uses.
 */
public abstract class CompatBaseC {
}
