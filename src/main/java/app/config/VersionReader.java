package app.config;

/**
 * A version extractor handed to a library-version component.
 */
public interface VersionReader extends i8.e_2 {
}
