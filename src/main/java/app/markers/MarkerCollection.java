package app.markers;

/**
 * Marks a collection, map or iterator type as read-only.
 */
public interface MarkerCollection {
}
