/*
 * Kotlin Function subtype whose invoke takes no arguments and returns Object.
 */
package app.function;

import kotlin.Function;

public interface Function0 extends Function {

    public abstract Object invoke();
}
