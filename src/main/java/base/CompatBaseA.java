package base;

/**
 * Shared base of the empty banner and reward holder variants; it adds nothing they use.
 */
public abstract class CompatBaseA {
}
