// Stand-in for CameraX's use cases, image frames and their configs.
package f0

/** A use case bound to a camera. */
open class n2_2

class b0_2(@JvmField val m: Any?)

/** A config builder of mode a over the live options b. */
class o0_2(@JvmField val a: Int, @JvmField val b: l0.l1_2) : l0.q2 {
    override fun b(): l0.l1_2 = l0.l1_2(LinkedHashMap(b.a))
}

/**
 * A use case with builder mode k: f its own config, h_2 the one in force, e the extended and j the camera's
 * default config, l the rotation last notified by J().
 */
open class r0_2(@JvmField val k: Int, @JvmField var f: l0.l1_2) : n2_2() {
    @JvmField
    var h_2: l0.l1_2 = f

    @JvmField
    var e: l0.l1_2? = null

    @JvmField
    var j: l0.l1_2? = null

    @JvmField
    var c: l0.e0_2? = null

    @JvmField
    var l = -1

    fun m(config: l0.l1_2): l0.q2 = o0_2(k, l0.l1_2(LinkedHashMap(config.a)))

    fun d(): l0.e0_2? = c

    /** The camera's defaults, overridden by the extended config, then by the use case's own. */
    fun p(info: Any?, e: l0.l1_2?, j: l0.l1_2?): l0.l1_2 =
        l0.l1_2(LinkedHashMap<String, Any?>().apply { listOfNotNull(j, e, f).forEach { putAll(it.a) } })

    fun J() {
        l = h_2.y(-1)
    }
}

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
