/*
 * Holds three fixed integer arrays, named for capsule, circle and shared use; the abstract class
 * declares no methods and serves as a holder for these static fields.
 */
package app.floatwindow;

public abstract class BorderAttrs {
    public static final int[] capsuleAttrs = new int[]{
            2130903185,
            2130903187,
            2130903191,
            2130903193,
            2130904321
    };

    public static final int[] circleAttrs = new int[]{
            2130903058,
            2130903426,
            2130903626,
            2130903627,
            2130903732,
            2130904223,
            2130904252,
            2130904318,
            2130904322,
            2130904323
    };

    public static final int[] sharedAttrs = new int[]{
            2130903126,
            2130904294,
            2130904295,
            2130904296,
            2130904297
    };
}
