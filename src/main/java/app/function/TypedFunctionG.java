/*
 * Empty interface extending kotlin.Function; declares no methods of its own.
 */
package app.function;

import kotlin.Function;

public interface TypedFunctionG extends Function {
}
