// Stand-in for CameraX's camera internals: configs, surfaces, camera control, image reader, camera repository and capture-result states.
package l0

/** An image-output config: r target rotation, s app target rotation, u target resolution. */
interface f1_2 {
    fun h(option: String, valueIfMissing: Any?): Any?

    fun y(valueIfMissing: Int): Int = h(r, valueIfMissing) as Int

    companion object {
        const val r = "camerax.core.imageOutput.targetRotation"
        const val s = "camerax.core.imageOutput.appTargetRotation"
        const val u = "camerax.core.imageOutput.targetResolution"
    }
}

/** A mutable options bundle; also the config it describes. */
open class l1_2(@JvmField val a: MutableMap<String, Any?> = LinkedHashMap()) : f1_2 {
    fun q(option: String, value: Any?) {
        a[option] = value
    }

    override fun h(option: String, valueIfMissing: Any?): Any? = if (option in a) a[option] else valueIfMissing
}

/** A config builder. */
interface q2 {
    fun b(): l1_2
}

/** A camera: m() its info, q() its control. */
class e0_2(@JvmField val a: Any?, @JvmField val b: Any?) {
    fun m(): Any? = a

    fun q(): Any? = b
}

/** A surface shared by use counts. */
class x0_2(@JvmField var a: Int) {
    fun b() {
        a--
    }
}

/** The camera control. */
open class b_2 {
    @JvmField
    var zoomRatio = 1f

    fun g(ratio: Float) {
        zoomRatio = ratio
    }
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
