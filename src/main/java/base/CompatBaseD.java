package base;

/**
 * Shared base of the empty native holder variant; it adds nothing it uses.
 */
public abstract class CompatBaseD {
}
