// Stand-in for Kotlin's collection helpers under short names: an indexed collection and the hash-table capacity.
package a9

/** An indexed, read-only collection: a() is its size. */
open class e_2(private vararg val elements: Any?) {
    fun a(): Int = elements.size

    fun get(index: Int): Any? = elements[index]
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
