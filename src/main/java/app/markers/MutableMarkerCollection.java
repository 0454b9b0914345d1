package app.markers;

/**
 * Marks a collection type as mutable.
 */
public interface MutableMarkerCollection extends MarkerCollection {
}
