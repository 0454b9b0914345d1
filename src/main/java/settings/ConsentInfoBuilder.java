package settings;

/**
 * Collects the consent status code before a ConsentInfo snapshot is taken of it.
 */
public final class ConsentInfoBuilder {
    public int statusCode;
}
