// Stand-in for CameraX's camera internals, surfaces and config options.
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
