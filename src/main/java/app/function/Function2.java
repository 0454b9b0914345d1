/*
 * Kotlin Function subtype whose invoke takes two Objects and returns Object.
 */
package app.function;

import kotlin.Function;

public interface Function2 extends Function {

    public abstract Object invoke(Object first, Object second);
}
