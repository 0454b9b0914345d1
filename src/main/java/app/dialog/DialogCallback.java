/*
 * Callback with a plain confirm signal and a result that carries a name string.
 */
package app.dialog;

public interface DialogCallback {
    void onConfirm();
    void onResult(String name);
}
