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

object FutureValues {
    /** Waits for the future's value, ignoring interrupts until it is there; re-interrupts the thread after. */
    @JvmStatic
    fun getResult(future: java.util.concurrent.Future<*>): Any? {
        var interrupted = false
        try {
            while (true) {
                try {
                    return future.get()
                } catch (e: InterruptedException) {
                    interrupted = true
                }
            }
        } finally {
            if (interrupted) Thread.currentThread().interrupt()
        }
    }
}
