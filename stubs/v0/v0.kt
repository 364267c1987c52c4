// Stand-in for a small runnable of the scanner plugin.
package v0

import io.flutter.plugins.firebase.auth.b_2

/** Kind 4: sends [secondary] to the event sink that the stream handler [primary] keeps, if any. */
class m_2(private val kind: Int, private val primary: Any?, private val secondary: Any?) : Runnable {
    override fun run() {
        if (kind == 4) ((primary as b_2).b as o8.g_2?)?.success(secondary)
    }
}
