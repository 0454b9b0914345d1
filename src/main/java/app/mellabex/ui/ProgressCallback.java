package app.mellabex.ui;

/**
 * Receives a parameter row's new progress; type is the border shape the rows belong to.
 */
public interface ProgressCallback {
    void onParamChanged(int pos, int progress, String type);
}
