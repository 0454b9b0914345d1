package app.ui.compat;

/**
 * Container a component factory looks the instances it depends on up in, by type.
 */
public interface c4_2 {
    Object a(Class type);
}
