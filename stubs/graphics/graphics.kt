// Stand-in for CameraX's OpenGL renderer and its checks; no GL context is made, outputs are only recorded.
package graphics

import android.view.Surface
import java.util.concurrent.atomic.AtomicBoolean
import shared.TransformationInfo

class GlRenderer(@JvmField val textureName: Int, @JvmField val glThread: Thread?) {
    @JvmField
    val initialized = AtomicBoolean()

    @JvmField
    val surfaces = HashSet<Surface>()

    /** The transformation of the input, as its source last reported it. */
    @JvmField
    var inputInfo: TransformationInfo? = null

    fun registerOutput(surface: Surface) {
        surfaces.add(surface)
    }

    fun unregisterOutput(surface: Surface) {
        surfaces.remove(surface)
    }
}

object GlChecks {
    @JvmStatic
    fun checkInitialized(initialized: AtomicBoolean, expected: Boolean) =
        check(initialized.get() == expected) { if (expected) "OpenGlRenderer is not initialized" else "OpenGlRenderer is already initialized" }

    @JvmStatic
    fun checkGlThread(thread: Thread?) = check(thread === Thread.currentThread()) { "Method call must be called on the GL thread." }
}
