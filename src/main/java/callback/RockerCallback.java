package callback;

/**
 * Told how far the rocker's knob is pushed, as a level; 0 means it was let go.
 */
public interface RockerCallback {
    void onDistanceLevel(int level);
}
