// Stand-in for kotlinx-coroutines' internals (continuation, dispatcher, exception handling), handing on to kotlinx.
package coroutine

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.ExperimentalCoroutinesApi

class DispatchFailureException(cause: Throwable, @JvmField val dispatcher: CoroutineDispatcher, @JvmField val context: CoroutineContext) :
    Exception("Coroutine dispatcher $dispatcher threw an exception, context = $context", cause)

object ExceptionReporter {
    /** Hands an exception that no coroutine caught to the thread's uncaught-exception handler. */
    @JvmStatic
    fun report(context: CoroutineContext, exception: Throwable) {
        val thread = Thread.currentThread()
        thread.uncaughtExceptionHandler!!.uncaughtException(thread, exception)
    }
}

/** A suspended coroutine; resumeWith takes a value or a boxed kotlin.Result. */
class ContinuationHolder(@JvmField val continuation: CancellableContinuation<Any?>) {
    fun cancel(cause: Throwable?): Boolean = continuation.cancel(cause)

    @Suppress("UNCHECKED_CAST")
    fun resumeWith(result: Any?) = continuation.resumeWith(if (result is Result<*>) result as Result<Any?> else Result.success(result))

    @OptIn(ExperimentalCoroutinesApi::class)
    fun resumeUndispatched(target: CoroutineDispatcher?) = with(continuation) { target!!.resumeUndispatched(Unit) }
}
