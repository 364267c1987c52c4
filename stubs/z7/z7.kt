// Stand-in for the barcode scanner plugin: its controller, callbacks, method-call handler and no-camera error.
package z7

class l_2 {
    @JvmField
    var h: l0.e0_2? = null

    @JvmField
    var n: f0.r0_2? = null
}

class f_2(private val block: (Any?) -> Unit) {
    fun invoke(p: Any?) = block(p)
}

class g_2(private val block: (Any?) -> Unit) {
    fun invoke(p: Any?) = block(p)
}

/** The scanner's method-call handler: F0 is the running scanner. */
class q_2(@JvmField var F0: l_2?)

class w_2 : Exception("No camera")
