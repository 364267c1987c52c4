/*
 * Iterates either an Array or an a9.e_2 instance, as chosen by the constructor and recorded in
 * kind (1 for array, 0 for e_2); hasNext and next both branch on kind and advance the shared index
 * cursor.
 */
package app.support

import java.util.NoSuchElementException

class ArrayIterator : Iterator<Any?> {

    @JvmField
    var index = 0

    @JvmField
    val kind: Int

    @JvmField
    val source: Any

    constructor(array: Array<Any?>) {
        kind = 1
        source = array
    }

    constructor(collection: a9.e_2) {
        kind = 0
        source = collection
    }

    override fun hasNext(): Boolean = when (kind) {
        0 -> index < (source as a9.e_2).a()
        else -> index < (source as Array<*>).size
    }

    override fun next(): Any? {
        when (kind) {
            0 -> {
                if (!hasNext()) {
                    throw NoSuchElementException()
                }
                return (source as a9.e_2).get(index++)
            }
            else -> {
                try {
                    return (source as Array<*>)[index++]
                } catch (e: ArrayIndexOutOfBoundsException) {
                    // Undoes the increment so index stays at the array size after a failed call,
                    // then reports it as NoSuchElementException, as Iterator requires.
                    index--
                    throw NoSuchElementException(e.message)
                }
            }
        }
    }
}
