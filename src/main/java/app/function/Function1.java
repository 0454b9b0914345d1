/*
 * Kotlin Function subtype whose invoke takes one Object and returns Object.
 */
package app.function;

import kotlin.Function;

public interface Function1 extends Function {

    public abstract Object invoke(Object argument);
}
