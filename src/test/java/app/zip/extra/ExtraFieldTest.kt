/*
 * Checks the readers for two ZIP extra fields, each invoked with a header id and a data size over
 * a little-endian reader built from the given numbers. Zip64ExtraField replaces only the values
 * that hold the 32-bit marker 0xffffffff, reading them in order from the field, and it rejects a
 * repeated or too-short field. ExtendedTimestampField stores each time whose flag bit is set,
 * turning seconds into milliseconds.
 */
package app.zip.extra

import ha.q_2
import java.io.IOException
import java.nio.ByteBuffer
import java.nio.ByteOrder
import kotlin.jvm.internal.Ref
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Test

class ExtraFieldTest {
    /**
     * Writes a Byte as one byte, an Int as four bytes and any other number as eight little-endian
     * bytes, then trims the array to what was written.
     */
    private fun reader(vararg values: Number): q_2 {
        val buffer = ByteBuffer.allocate(64).order(ByteOrder.LITTLE_ENDIAN)
        values.forEach { if (it is Byte) buffer.put(it) else if (it is Int) buffer.putInt(it) else buffer.putLong(it.toLong()) }
        return q_2(buffer.array().copyOf(buffer.position()))
    }

    private fun ref(value: Long) = Ref.LongRef().apply { element = value }

    @Test
    fun zip64ReadsTheMarkedFieldsOnceAndRejectsShortOrRepeatedFields() {
        val seen = Ref.BooleanRef()
        val size = ref(0xffffffffL)
        val compressed = ref(100L)
        val offset = ref(0xffffffffL)
        val field = Zip64ExtraField(seen, 16L, size, reader(5_000_000_000L, 4096L), compressed, offset)
        // A header id other than 1 is ignored, so the size keeps its marker.
        field.invoke(0x5455, 16L)
        assertEquals(0xffffffffL, size.element)
        field.invoke(1, 16L)
        // Only size and offset held the marker, so they take the two stored values in that order,
        // while compressed stays 100.
        assertEquals(listOf(5_000_000_000L, 100L, 4096L), listOf(size.element, compressed.element, offset.element))
        assertEquals("bad zip: zip64 extra repeated", assertThrows(IOException::class.java) { field.invoke(1, 16L) }.message)
        val short = Zip64ExtraField(Ref.BooleanRef(), 16L, size, reader(), compressed, offset)
        assertEquals("bad zip: zip64 extra too short", assertThrows(IOException::class.java) { short.invoke(1, 8L) }.message)
    }

    @Test
    fun extendedTimestampReadsTheFlaggedTimesInMilliseconds() {
        val times = List(3) { Ref.ObjectRef<Long?>() }
        // Flags 5 set bits 0 and 2, so a 9-byte field gives the first and third times from 1700
        // and 1800 seconds and leaves the second null.
        ExtendedTimestampField(reader(5.toByte(), 1700, 1800), times[0], times[1], times[2]).invoke(0x5455, 9L)
        assertEquals(listOf(1_700_000L, null, 1_800_000L), times.map { it.element })
        // A zero size fails, as do flags 5 with a size of 5, which holds the flag byte and only
        // one of the two times.
        for ((flags, size) in listOf(0 to 0L, 5 to 5L)) {
            val field = ExtendedTimestampField(reader(flags.toByte()), times[0], times[1], times[2])
            assertThrows(IOException::class.java) { field.invoke(0x5455, size) }
        }
        assertNull(times[1].element)
    }
}
