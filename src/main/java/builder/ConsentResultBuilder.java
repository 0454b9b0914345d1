package builder;

/**
 * Collects the parts of a consent update result: whether consent is required, a message and the
 * consent info.
 */
public final class ConsentResultBuilder {
    public boolean required;
    public Object message;
    public Object info;
}
