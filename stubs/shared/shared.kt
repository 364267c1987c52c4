// Stand-in for CameraX and camera-pipe pieces (runtime, surface requests, sources, sessions) and the Flutter engine's
// basic message channel.
package shared

import android.os.HandlerThread
import android.util.Size
import android.view.Surface
import core.SharedHandle
import devices.DeviceListener
import effects.SurfaceProcessor
import java.util.concurrent.Executor
import java.util.concurrent.ExecutorService
import java.util.concurrent.atomic.AtomicBoolean
import messaging.ChannelMessenger
import messaging.Codec
import messaging.MessageReply

/** A named channel of plain messages, each encoded with codec. */
class BasicChannel(
    private val messenger: ChannelMessenger,
    private val name: String,
    private val codec: Codec,
    private val taskQueue: SharedHandle?,
    private val flags: Int
) {
    fun interface Reply {
        fun reply(reply: Any?)
    }

    fun send(message: Any?, callback: Reply?) =
        messenger.send(name, codec.encodeMessage(message), callback?.let { MessageReply { bytes -> it.reply(codec.decodeMessage(bytes)) } })
}

class CameraEvent

class CaptureSource

class PreviewSource

class StateObserver

class TransformationInfo

fun interface SessionHandle {
    fun close()
}

fun interface SurfaceProvider {
    fun onSurfaceRequested(request: SurfaceRequest)
}

interface ObserverOwner {
    fun observers(): MutableCollection<Any?>
}

class StreamKey(@JvmField val id: Int)

class PipeTracker {
    @Volatile
    @JvmField
    var active = true

    @JvmField
    val lock = Any()

    @JvmField
    var current: Any? = null

    @JvmField
    var count = 0

    @JvmField
    val pending = ArrayList<Any?>()
}

class CameraIdSource {
    @JvmField
    val collecting = AtomicBoolean()

    @JvmField
    var collectJob: kotlinx.coroutines.Job? = null
}

/** The device listener, made on first use. */
class LazyListener(create: () -> DeviceListener) {
    private val lazy = lazy(create)

    fun isInitialized() = lazy.isInitialized()

    fun getValue() = lazy.value
}

class PipeController(@JvmField val listenerLazy: LazyListener) {
    @JvmField
    val stopped = AtomicBoolean()

    @JvmField
    val tracker = PipeTracker()

    @JvmField
    val idSource = CameraIdSource()
}

/** An executor whose delegate is shut down under lock. */
class ShutdownExecutor(@JvmField val delegate: ExecutorService) : Executor {
    @JvmField
    val lock = Any()

    override fun execute(command: Runnable) = delegate.execute(command)
}

class CameraRuntime(@JvmField val pipeController: PipeController, val handlerThread: HandlerThread?, @JvmField val executor: Executor?)

/** A request for an input surface of the given resolution; release runs the provider's callback once it is unused. */
class SurfaceRequest(@JvmField val resolution: Size) {
    @JvmField
    val lock = Any()

    @JvmField
    var transformationListener: TaggedCallback? = null

    @JvmField
    var transformationExecutor: Executor? = null

    @JvmField
    var transformationInfo: TransformationInfo? = null

    @JvmField
    var surface: Surface? = null

    @JvmField
    var release: Runnable? = null

    fun provideSurface(surface: Surface, executor: Executor, callback: Runnable) {
        this.surface = surface
        release = Runnable { executor.execute(callback) }
    }
}

/** Listener selected by kind; 6 gives the processor's renderer the input's transformation info. */
class TaggedCallback(@JvmField val kind: Int, private val processor: SurfaceProcessor, private val request: SurfaceRequest) {
    fun a(info: TransformationInfo) {
        processor.renderer.inputInfo = info
    }
}

class NotifyTask(private val callback: TaggedCallback, private val info: TransformationInfo, @JvmField val kind: Int) : Runnable {
    override fun run() = callback.a(info)
}
