// Stand-in for AndroidX Fragment's host callback and its attachment to a fragment manager.
package host

import androidx.fragment.app.j0_2

interface HostCallback

object HostUtils {
    @JvmStatic
    fun attach(target: j0_2, callback: HostCallback) {
        check(target.host == null) { "Already attached" }
        target.host = callback
    }
}
