package factory;

import app.ui.compat.c4_2;

/**
 * Component factory that hands out a value made beforehand.
 */
public final class ThemeActionRunnable implements i7.e_2 {
    public final Object value;
    public final int kind;

    public ThemeActionRunnable(Object value, int kind) {
        this.value = value;
        this.kind = kind;
    }

    @Override
    public Object c(c4_2 container) {
        return value;
    }
}
