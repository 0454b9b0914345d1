package sqlite;

/**
 * Makes an open helper for a database configuration.
 */
public interface OpenHelperFactory {
    OpenHelper createOpenHelper(OpenHelperConfig config);
}
