// Stand-in for CameraX support pieces (deferrable surfaces, observer bindings, stream registry, use tracking) and a holder of one object.
package support

import android.util.Log
import futures.Completer
import java.util.concurrent.Future
import java.util.concurrent.atomic.AtomicInteger
import shared.ObserverOwner
import shared.StreamKey

fun interface StateCallback {
    fun onStateChanged(source: Any)
}

fun interface ObserverBinding {
    fun owner(): ObserverOwner
}

class ObserverEntry

class ObserverOwnerImpl : ObserverOwner {
    private val observers = HashSet<Any?>()

    override fun observers(): MutableCollection<Any?> = observers
}

class StreamRegistry {
    @JvmField
    val lock = Any()

    @JvmField
    val streams = HashMap<StreamKey, Any?>()
}

class StreamRegistryOwner(@JvmField val registry: StreamRegistry)

/** Users of a resource; completer is set once the last user is gone. */
class UseTracker {
    @JvmField
    val lock = Any()

    @JvmField
    val users = HashSet<ObserverBinding>()

    @JvmField
    var completer: Completer? = null

    @JvmField
    var future: Future<*>? = null
}

/** A surface counted from creation until terminationFuture completes. */
open class ManagedSurface(@JvmField val terminationFuture: Future<*>) {
    @JvmField
    val lock = Any()

    @JvmField
    var closed = false

    @JvmField
    var useCount = 0

    init {
        logCounts(activeCount.incrementAndGet(), totalCount.incrementAndGet(), "Surface created")
    }

    fun logCounts(count: Int, total: Int, prefix: String) {
        Log.d("DeferrableSurface", "$prefix[total_surfaces=$total, used_surfaces=$count]($this)")
    }

    companion object {
        @JvmField
        val activeCount = AtomicInteger()

        @JvmField
        val totalCount = AtomicInteger()
    }
}

class CallbackHolder(@JvmField val owner: Any?) {
    fun get(): Any? = owner
}
