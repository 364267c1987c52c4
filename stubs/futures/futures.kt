// Stand-in for the future-completer types of AndroidX concurrent and Guava: a completer backed by a real future.
package futures

import java.util.concurrent.CompletableFuture

interface ResultSink {
    fun set(value: Any?): Boolean

    fun setException(t: Throwable?): Boolean
}

typealias Settable = ResultSink

open class Completer : ResultSink {
    @JvmField
    val future = CompletableFuture<Any?>()

    override fun set(value: Any?): Boolean = future.complete(value)

    override fun setException(t: Throwable?): Boolean = future.completeExceptionally(t ?: NullPointerException())

    fun setCancelled(): Boolean = future.cancel(false)
}
