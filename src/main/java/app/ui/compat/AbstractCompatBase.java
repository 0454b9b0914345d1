/*
 * Abstract subclass of CompatBase that declares no members of its own.
 */
package app.ui.compat;

public abstract class AbstractCompatBase extends CompatBase {
}
