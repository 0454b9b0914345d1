package callback;

/**
 * Told the rocker's direction in degrees, clockwise from the positive x axis.
 */
public interface AngleCallback {
    void onAngleChanged(double currAngle);
}
