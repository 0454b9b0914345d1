package app.dialog;

/**
 * What the keep-alive and consent dialogs act on when they close with the box checked: a holds
 * the kind (0 and 1 the debug page, any other value the main screen) and b that page or screen.
 */
public final class KeepAliveTarget {
    public final int a;
    public final Object b;

    public KeepAliveTarget(Object owner, int kind) {
        this.a = kind;
        this.b = owner;
    }
}
