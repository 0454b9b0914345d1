package state;

/**
 * App-wide state; level is the constant its companions read.
 */
public final class AppState {
    public static int level;
}
