// Stand-in for the Flutter view's render surface.
package flutterview

import android.view.View
import io.flutter.embedding.engine.renderer.l_2

interface RendererSurface {
    fun attachToRenderer(renderer: l_2)

    fun detachFromRenderer()

    fun resume()
}

/** A surface view, the renderer it is attached to, and its listener for the renderer's UI display. */
class RenderedView(@JvmField val view: View, @JvmField val displayListener: Any?) {
    @JvmField
    var renderer: l_2? = null
}
