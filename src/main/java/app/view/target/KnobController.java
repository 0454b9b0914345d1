/*
 * Declares knob operations: reset, start, set an angle, and set a value two ways.
 */
package app.view.target;

public interface KnobController {

    public abstract void reset();

    void setAngle(float angle);

    void setValueAnimated(float value, boolean animate);

    void setValueWithFlag(float value, Boolean flag);

    void start();
}
