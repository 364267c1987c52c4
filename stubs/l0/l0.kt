// Stand-in for CameraX's camera control, image reader, camera repository and capture-result states.
package l0

/** The camera control. */
open class b_2 {
    @JvmField
    var zoomRatio = 1f

    fun g(ratio: Float) {
        zoomRatio = ratio
    }
}

/** A camera: q() is its control. */
class e0_2(@JvmField val a: Any?, @JvmField val b: Any?) {
    fun q(): Any? = b
}

fun interface g1_2 {
    fun b(reader: h1_2)
}

fun interface h1_2 {
    fun acquireLatestImage(): f0.l1_2?
}

/** The camera repository: e, written under the lock a, completes when the cameras are released. */
class o0_2 {
    @JvmField
    val a = Any()

    @JvmField
    var e: d1.i_2? = null
}

enum class r_2 { CONVERGED }

enum class s_2 { LOCKED_FOCUSED, PASSIVE_FOCUSED }

enum class t_2 { CONVERGED }

/** Capture-result metadata: focus f(), exposure d(), white balance e(). */
class v_2(private val af: s_2?, private val ae: r_2?, private val awb: t_2?) {
    fun f() = af

    fun d() = ae

    fun e() = awb
}
