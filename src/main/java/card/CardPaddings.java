package card;

/**
 * Padding a card keeps around its content for its shadow, and for its corners when they must not overlap it.
 */
public final class CardPaddings {
    private static final double COS_45 = Math.cos(Math.toRadians(45));

    public static float horizontalPadding(float radius, float elevation, boolean addPaddingForCorners) {
        if (addPaddingForCorners) {
            return (float) (elevation + (1 - COS_45) * radius);
        }
        return elevation;
    }

    public static float verticalPadding(float radius, float elevation, boolean addPaddingForCorners) {
        if (addPaddingForCorners) {
            return (float) (elevation * 1.5f + (1 - COS_45) * radius);
        }
        return elevation * 1.5f;
    }
}
