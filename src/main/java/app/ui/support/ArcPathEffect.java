/*
 * Draws a quarter-circle corner: radius is diameter times input, the arc starts at 180 degrees
 * sweeping 90, then a line runs to (radius, 0).
 */
package app.ui.support;

import resources.ResourcesCompatFontCallback;

public final class ArcPathEffect extends ResourcesCompatFontCallback
{
    @Override
    public final void getCornerPath(float input, float diameter, PathWriter arcPathWriter)
    {
        float radius = diameter * input;
        arcPathWriter.reset(radius, 180.0F, 90.0F);
        arcPathWriter.lineTo((float)(Math.sin(Math.toRadians(90.0F)) * diameter * input), (float)(Math.sin(Math.toRadians(0.0F)) * diameter * input));
    }
}
