// Stand-in for the scanner plugin's small runnable, and CameraX's settable future and surface output.
package v0

import io.flutter.plugins.firebase.auth.EventStreamHandler

/** Kind 4: sends [secondary] to the event sink that the stream handler [primary] keeps, if any. */
class m_2(private val kind: Int, private val primary: Any?, private val secondary: Any?) : Runnable {
    override fun run() {
        if (kind == 4) ((primary as EventStreamHandler).target as o8.g_2?)?.success(secondary)
    }
}

class k_2 {
    @JvmField
    var o: d1.i_2? = null
}

class n_2 {
    @JvmField
    var G0: d1.i_2? = null
}
