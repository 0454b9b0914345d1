package sqlite;

/**
 * A database open helper made by an {@link OpenHelperFactory}.
 */
public interface OpenHelper {
}
