/*
 * Gives a lambda frame a fixed arity of two and a readable toString, which prints its first
 * generic interface with the package prefix removed.
 */
package support

import kotlin.coroutines.Continuation
import kotlin.jvm.internal.FunctionBase

abstract class ArityLambda(completion: Continuation<Any?>?) : ContinuationFrame(completion), FunctionBase<Any?> {
    override val arity: Int = 2

    override fun toString(): String {
        var s: String
        if (completion == null) {
            // For example, kotlin.jvm.functions.Function2<...> becomes Function2<...>.
            s = javaClass.genericInterfaces[0].toString()
            // Strip the "kotlin.jvm.functions." prefix (21 characters).
            if (s.startsWith("kotlin.jvm.functions.")) {
                s = s.substring(21)
            }
        } else {
            // Once a completion is attached, the inherited description is used instead.
            s = super.toString()
        }
        return s
    }
}
