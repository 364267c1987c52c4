// Stand-in for CameraX's zero-shutter-lag control and its frame ring buffer.
package q

class s0_2(@JvmField val c: ImageRingBuffer)

/** Frames, newest first, under the lock b; c is the on-remove callback. */
class ImageRingBuffer(@JvmField val c: Any?) {
    @JvmField
    val b = Any()

    @JvmField
    val a_3 = java.util.ArrayDeque<f0.l1_2>()

    /** Takes out the oldest frame. */
    fun C(): f0.l1_2? = a_3.pollLast()
}
