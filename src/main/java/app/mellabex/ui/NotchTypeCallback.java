package app.mellabex.ui;

/**
 * Marks what a shape grid reports its choice to; the click listener reads the screen and the style
 * index from it.
 */
public interface NotchTypeCallback {
}
