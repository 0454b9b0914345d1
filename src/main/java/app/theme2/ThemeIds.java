/*
 * Holds a fixed, ordered table of eleven int identifiers with consecutive values.
 */
package app.theme2;

public abstract class ThemeIds {
    public static final int[] themeIds = {
            2130903173,
            2130903174,
            2130903175,
            2130903176,
            2130903177,
            2130903178,
            2130903179,
            2130903180,
            2130903181,
            2130903182,
            2130903183
    };
}
