package attrs;

/**
 * Styleable attribute sets read by the app's style holders.
 */
public final class StyleableAttrs {
    /** insetLeft, insetRight, insetTop, insetBottom, fill colour, shape appearance and overlay, text colour, stroke width and colour. */
    public static final int[] CalendarItemStyle = com.google.android.material.R.styleable.MaterialCalendarItem;
}
