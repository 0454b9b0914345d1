package app.files;

/**
 * Value computed on first access.
 */
public interface Lazy {

    Object getValue();
}
