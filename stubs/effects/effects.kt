// Stand-in for CameraX's GL surface processor, its outputs and the release of its input surface.
package effects

import android.graphics.SurfaceTexture
import android.os.Handler
import android.view.Surface
import graphics.GlRenderer
import java.util.concurrent.Executor
import shared.SurfaceRequest

interface SurfaceOutput {
    /** The output's surface; listener runs on executor when the output must close. */
    fun obtainSurface(executor: Executor, listener: Runnable): Surface

    fun close()
}

class SurfaceProcessor(@JvmField val renderer: GlRenderer, @JvmField val glExecutor: Executor, @JvmField val glHandler: Handler?) :
    SurfaceTexture.OnFrameAvailableListener {
    @JvmField
    val outputs = HashMap<SurfaceOutput, Surface>()

    @JvmField
    var inputCount = 0

    override fun onFrameAvailable(surfaceTexture: SurfaceTexture) = surfaceTexture.updateTexImage()
}

/** Run once the input surface is no longer used: stops listening, releases texture and surface. */
class SurfaceReleaseCallback(
    private val processor: SurfaceProcessor,
    private val request: SurfaceRequest,
    private val texture: SurfaceTexture,
    private val surface: Surface
) : Runnable {
    override fun run() {
        synchronized(request.lock) { request.transformationListener = null; request.transformationExecutor = null }
        texture.setOnFrameAvailableListener(null)
        texture.release()
        surface.release()
        processor.inputCount--
    }
}
