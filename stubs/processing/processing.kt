// Stand-in for the GL surface processor's tasks; kind 2 closes an output.
package processing

import effects.SurfaceOutput
import effects.SurfaceProcessor

class OutputTask(@JvmField val kind: Int, private val processor: SurfaceProcessor, private val output: SurfaceOutput) : Runnable {
    override fun run() {
        processor.outputs.remove(output)?.let { processor.renderer.unregisterOutput(it) }
        output.close()
    }
}
