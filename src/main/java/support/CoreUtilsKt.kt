/*
 * Static helpers shared across the app: runtime checks that a value can act as a mutable
 * collection or as a function of a given arity, both failing through throwClassCast; adapters that
 * cast a Task to TaskSupport to cancel it or attach a handler; radix and whitespace tests; an
 * accumulator that grows from null to one item to an ArrayList; and whole-file text reading.
 * currentHolder is a mutable shared slot with no locking here, while EMPTY_HOLDER is a fixed
 * holder built from three nulls.
 */
package support

import base.FunctionMarker
import app.collections.Checks
import text.split.Charsets
import app.function.Function0
import app.function.Function1
import app.function.Function2
import functions.Function3
import app.ui.compat.LazyHolder
import jobs.Registration
import jobs.Task
import jobs.TaskHandler
import jobs.TaskSupport
import markers.MarkerCollection
import markers.MutableMarkerCollection
import ranges.StepRange
import strings.Strings
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.io.InputStreamReader
import java.io.Reader
import java.io.StringWriter
import java.util.AbstractList
import kotlin.jvm.internal.FunctionBase

abstract class CoreUtilsKt {
    companion object {
        @JvmField
        var currentHolder: LazyHolder? = null

        @JvmField
        val EMPTY_HOLDER = LazyHolder(null, null, null)

        @JvmStatic
        fun asMutableCollection(list: AbstractList<*>): MutableCollection<*> {
            // Only read-only marker collections are rejected; an AbstractList without the marker
            // passes through unchanged.
            if (list is MarkerCollection && list !is MutableMarkerCollection) {
                throwClassCast(list, "kotlin.collections.MutableCollection")
            }
            return list
        }

        // Throws unless the value is a function taking exactly the given number of arguments.
        @JvmStatic
        fun checkFunctionArity(arity: Int, value: Any?) {
            // Null passes, and anything else must carry FunctionMarker. Its arity comes from
            // FunctionBase first, then from the FunctionN interface it implements, or -1 for none.
            // So a Function1 checked against 2 fails.
            if (value != null && (value !is FunctionMarker<*> || (when (value) {
                    is FunctionBase<*> -> value.arity
                    is Function0<*> -> 0
                    is Function1<*, *> -> 1
                    is Function2<*, *, *> -> 2
                    is Function3<*, *, *, *> -> 3
                    else -> -1
                }) != arity)
            ) {
                throwClassCast(value, "kotlin.jvm.functions.Function$arity")
            }
        }

        /**
         * The cast throws ClassCastException for any other Task type, and the cancel cause is
         * passed as null.
         */
        @JvmStatic
        fun cancelTask(task: Task) {
            (task as TaskSupport).cancel(null)
        }

        @JvmStatic
        fun checkRadix(radix: Int) {
            // The range covers 2 through 36, so 16 passes while 1 or 37 throws, with the range
            // printed in the message.
            if (!StepRange(2, 36, 1).contains(radix)) {
                throw IllegalArgumentException(
                    Strings.builderOf("radix ", radix, " was not in valid range ")
                        .append(StepRange(2, 36, 1)).toString()
                )
            }
        }

        // Bit 1 of the mask replaces the flag with false; bit 2 selects the second option.
        @JvmStatic
        fun addHandler(task: Task, flag: Boolean, handler: TaskHandler, mask: Int): Registration {
            // Mask 3 with flag true gives first false and second true, while mask 0 passes the
            // flag through with second false.
            val first = if ((mask and 1) != 0) false else flag
            val second = (mask and 2) != 0
            return (task as TaskSupport).addHandler(first, second, handler)
        }

        @JvmStatic
        fun isWhitespaceChar(c: Char): Boolean {
            // isSpaceChar adds Unicode space separators such as the no-break space, which
            // isWhitespace leaves out.
            return Character.isWhitespace(c) || Character.isSpaceChar(c)
        }

        // Holds nothing, a single item, or an ArrayList once a second item is added.
        @Suppress("UNCHECKED_CAST")
        @JvmStatic
        fun appendItem(current: Any?, item: Any?): Any? {
            var result = current
            // A null item is stored as is, so appending null to null stays null. An item that is
            // itself an ArrayList becomes the list and is mutated by later appends.
            if (result == null) {
                result = item
            } else if (result is ArrayList<*>) {
                (result as ArrayList<Any?>).add(item)
            } else {
                // Capacity 4 leaves room for two more items before the list grows.
                val list = ArrayList<Any?>(4)
                list.add(result)
                list.add(item)
                result = list
            }
            return result
        }

        @JvmStatic
        @Throws(IOException::class)
        fun readText(file: File): String {
            val charset = Charsets.DEFAULT
            // The stream opens before the try, so a missing file throws FileNotFoundException with
            // nothing to close.
            val reader: Reader = InputStreamReader(FileInputStream(file), charset)
            val text: String
            try {
                val writer = StringWriter()
                // The loop copies 8192-character chunks until read returns -1 at end of stream.
                val buffer = CharArray(8192)
                var read = reader.read(buffer)
                while (read >= 0) {
                    writer.write(buffer, 0, read)
                    read = reader.read(buffer)
                }
                text = writer.toString()
            } catch (e: Throwable) {
                // Rethrowing inside try/finally hands the reader and the failure to closeFinally
                // before the original exception propagates.
                try {
                    throw e
                } finally {
                    Checks.closeFinally(reader, e)
                }
            }
            // On success the reader is closed with no pending exception.
            Checks.closeFinally(reader, null)
            return text
        }

        @JvmStatic
        fun throwClassCast(value: Any?, className: String) {
            // For example, a null value with Function2 produces "null cannot be cast to
            // kotlin.jvm.functions.Function2".
            val message = Strings.concat(
                if (value == null) "null" else value.javaClass.name,
                " cannot be cast to ",
                className
            )
            val e = ClassCastException(message)
            Checks.cleanStackTrace(CoreUtilsKt::class.java.name, e)
            throw e
        }
    }
}
