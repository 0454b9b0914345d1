package holder;

/**
 * Marks a holder of the main activity.
 */
public interface ActivityHolderListener {
}
