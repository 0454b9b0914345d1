/*
 * Three constants naming the callback modes: move, state change, and state-distance change.
 */
package callback;

public enum CallbackMode {
    CALL_BACK_MODE_MOVE,
    CALL_BACK_MODE_STATE_CHANGE,
    CALL_BACK_MODE_STATE_DISTANCE_CHANGE
}
