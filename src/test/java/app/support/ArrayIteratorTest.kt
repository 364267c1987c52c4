/*
 * Checks that ArrayIterator walks both an a9.e_2 collection and a plain array in order, reports no
 * next element at the end, and throws NoSuchElementException on a further next().
 */
package app.support

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertThrows
import org.junit.Test

class ArrayIteratorTest {
    @Test
    fun collectionKindReadsEveryElementThenThrows() {
        val iterator = ArrayIterator(a9.e_2("x", "y"))
        assertEquals(listOf("x", "y"), listOf(iterator.next(), iterator.next()))
        assertFalse(iterator.hasNext())
        assertThrows(NoSuchElementException::class.java) { iterator.next() }
    }

    @Test
    fun arrayKindKeepsIndexAtSizePastTheEnd() {
        val iterator = ArrayIterator(arrayOf<Any?>("a"))
        assertEquals("a", iterator.next())
        assertThrows(NoSuchElementException::class.java) { iterator.next() }
        // After the failed call the index stays at the array size, 1, instead of moving past it.
        assertEquals(1, iterator.index)
        assertFalse(iterator.hasNext())
    }
}
