// Stand-in for Kotlin's collection helpers under short names; each hands on to the standard library.
package a9

/** An indexed, read-only collection: a() is its size. */
open class e_2(private vararg val elements: Any?) {
    fun a(): Int = elements.size

    fun get(index: Int): Any? = elements[index]
}

/** A double-ended queue that takes null. */
typealias i_2 = kotlin.collections.ArrayDeque<Any?>

object l_2 {
    @JvmStatic
    fun X0(iterable: Iterable<Any?>): Set<Any?> = iterable.toSet()

    @JvmStatic
    fun z0(iterable: Iterable<*>, element: Any?): Boolean = iterable.contains(element)
}

object r_2 {
    /** Adds every element of source to destination; true when destination changed. */
    @JvmStatic
    fun w0(source: Iterable<Any?>, destination: MutableCollection<in Any?>): Boolean = destination.addAll(source)
}

object w_2 {
    /** The hash-table capacity that holds expectedSize entries without a rehash. */
    @JvmStatic
    fun C0(expectedSize: Int): Int = when {
        expectedSize < 0 -> expectedSize
        expectedSize < 3 -> expectedSize + 1
        expectedSize < (1 shl 30) -> (expectedSize / 0.75f + 1f).toInt()
        else -> Int.MAX_VALUE
    }
}
