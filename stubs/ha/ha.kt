// Stand-in for a buffered little-endian byte source (the zip reader's).
package ha

import java.io.EOFException
import java.nio.ByteBuffer
import java.nio.ByteOrder

class q_2(data: ByteArray) {
    @JvmField
    val b = Buffer(ByteBuffer.wrap(data).order(ByteOrder.LITTLE_ENDIAN))

    /** Requires byteCount more bytes. */
    fun g(byteCount: Long) {
        if (b.bytes.remaining() < byteCount) throw EOFException()
    }

    fun b(): Int {
        g(4L)
        return b.bytes.getInt()
    }

    fun d(): Long {
        g(8L)
        return b.bytes.getLong()
    }

    class Buffer(@JvmField val bytes: ByteBuffer) {
        fun f(): Byte = bytes.get()
    }
}
