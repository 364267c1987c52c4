// Stand-in for CameraX's use cases, image frames and their configs.
package f0

/** A use case bound to a camera. */
open class n2_2

/** A camera's request for a surface of resolution b; a() provides it. */
class j2_2(@JvmField val b: android.util.Size) {
    @JvmField
    var surface: android.view.Surface? = null

    fun a(surface: android.view.Surface, executor: java.util.concurrent.Executor, listener: java.util.function.Consumer<Any?>) {
        this.surface = surface
    }
}

/** An image frame: h() is its info. */
interface l1_2 {
    fun close()

    fun h(): Any?
}

fun interface s1_2 {
    fun a(request: j2_2)
}
