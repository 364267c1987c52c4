/*
 * Checks SetOperations: subtractSet keeps the minuend's order and returns a new set even when
 * nothing is removed, and plusElements adds new elements after the source's, skipping duplicates
 * and leaving the element list unchanged.
 */
package app.support

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Test

class SetOperationsTest {
    @Test
    fun subtractSetKeepsMinuendOrderAndCopiesForAnEmptySubtrahend() {
        val minuend = linkedSetOf<Any?>(3, 1, 2)
        assertEquals(listOf(3, 2), SetOperations.subtractSet(minuend, setOf(1)).toList())
        val copy = SetOperations.subtractSet(minuend, emptySet())
        assertEquals(listOf(3, 1, 2), copy.toList())
        assertNotSame(minuend, copy)
    }

    @Test
    fun plusElementsPutsTheSourceFirstAndNoElementTwice() {
        val elements = listOf<Any?>(3, 4, 3, 5)
        assertEquals(listOf(1, 2, 3, 4, 5), SetOperations.plusElements(linkedSetOf(1, 2, 3), elements).toList())
        assertEquals(listOf(3, 4, 3, 5), elements)
    }
}
