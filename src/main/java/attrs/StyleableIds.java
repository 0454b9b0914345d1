package attrs;

import equalizer.bassbooster.volumebooster.soundeffect.R;

/**
 * Attribute sets read by the knob views: index 0 is the edge size, index 1 the view's flag.
 */
public final class StyleableIds {
    public static final int[] KNOB_LIGHT_BAR_VIEW = R.styleable.KnobLightBarView;
    public static final int[] KNOB_NEEDLE_VIEW = R.styleable.KnobNeedleView;
}
