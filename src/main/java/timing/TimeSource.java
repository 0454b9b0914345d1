package timing;

/**
 * The clock the upload scheduling reads.
 */
public interface TimeSource {
}
