package i8;

/**
 * Reads a library version off the app's context; what it reads is chosen by the implementation.
 */
public interface e_2 {
}
