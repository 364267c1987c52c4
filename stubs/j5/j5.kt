// Stand-in for CameraX's orientation helpers.
package j5

object g_2 {
    /** Surface rotation (0..3) to degrees. */
    @JvmStatic
    fun k0(rotation: Int): Int = when (rotation) {
        0 -> 0
        1 -> 90
        2 -> 180
        3 -> 270
        else -> throw IllegalArgumentException("Unsupported surface rotation: $rotation")
    }
}
