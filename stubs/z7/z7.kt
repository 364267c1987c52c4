// Stand-in for the barcode scanner plugin: its callbacks, scanner, camera handler and no-camera error.
package z7

class f_2(private val block: (Any?) -> Unit) {
    fun invoke(p: Any?) = block(p)
}

class g_2(private val block: (Any?) -> Unit) {
    fun invoke(p: Any?) = block(p)
}

open class l_2

/** The scanner's method-call handler: F0 is the running scanner. */
class q_2(@JvmField var F0: ScannerSession?)

/** h is the bound camera, null when none. */
class ScannerSession(@JvmField var h: ScannerCamera? = null)

class ScannerCamera(private val control: l0.b_2?) {
    fun q(): Any? = control
}

class w_2 : Exception("No camera")
