// Stand-in for the Flutter engine's key-event response handler and a surface-result consumer.
package d8

import android.view.Surface
import java.util.function.Consumer

fun interface d0_2 {
    fun d(handled: Boolean)
}

/** Kind 4: once the camera is done with the surface a, the surface is released. */
class p_2(@JvmField val a: Any, @JvmField val b: Int) : Consumer<Any?> {
    override fun accept(result: Any?) = (a as Surface).release()
}
