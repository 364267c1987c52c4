/*
 * Provides two static set helpers that keep the first set's iteration order: subtractSet returns
 * the minuend elements absent from subtrahend, and plusElements returns a LinkedHashSet of source
 * followed by elements, holding each duplicate only once.
 */
package app.support

import java.util.LinkedHashSet

abstract class SetOperations : h5.a_2() {
    companion object {
        @JvmStatic
        fun subtractSet(
            minuend: Set<Any?>,
            subtrahend: Set<Any?>
        ): Set<Any?> {
            // With nothing to remove, a new set is still returned rather than minuend itself.
            if (subtrahend.isEmpty()) return minuend.toSet()
            val result = LinkedHashSet<Any?>()
            for (element in minuend) {
                if (!subtrahend.contains(element)) {
                    result.add(element)
                }
            }
            return result
        }

        @JvmStatic
        fun plusElements(
            source: Set<Any?>,
            elements: Collection<Any?>
        ): LinkedHashSet<Any?> {
            val initialCapacity = a9.w_2.C0(source.size + elements.size)
            return LinkedHashSet<Any?>(initialCapacity).apply {
                addAll(source)
                addAll(elements)
            }
        }
    }
}
