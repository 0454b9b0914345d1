package i7;

import app.ui.compat.c4_2;

/**
 * Makes a component's instance from the container it can look its dependencies up in.
 */
public interface e_2 {
    Object c(c4_2 container);
}
