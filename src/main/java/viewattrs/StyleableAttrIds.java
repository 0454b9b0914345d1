package viewattrs;

/**
 * Styleable attribute ids read when a view's background tint is set up.
 */
public final class StyleableAttrIds {
    /** background, backgroundTint, backgroundTintMode. */
    public static final int[] BackgroundAttrs = androidx.appcompat.R.styleable.ViewBackgroundHelper;
}
