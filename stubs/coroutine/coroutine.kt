// Stand-in for kotlinx-coroutines' internals (continuation, dispatcher, exception handling), handing on to kotlinx.
package coroutine

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.ExperimentalCoroutinesApi

typealias TaskDispatcher = kotlinx.coroutines.CoroutineDispatcher

typealias ResumeTarget = kotlinx.coroutines.CoroutineDispatcher

class DispatchFailureException(cause: Throwable, @JvmField val dispatcher: TaskDispatcher, @JvmField val context: CoroutineContext) :
    Exception("Coroutine dispatcher $dispatcher threw an exception, context = $context", cause)

object ExceptionReporter {
    /** Hands an exception that no coroutine caught to the thread's uncaught-exception handler. */
    @JvmStatic
    fun report(context: CoroutineContext, exception: Throwable) {
        val thread = Thread.currentThread()
        thread.uncaughtExceptionHandler!!.uncaughtException(thread, exception)
    }
}

/** A suspended coroutine; resumeWith takes a value or a boxed kotlin.Result (see results.ResultFactory). */
class ContinuationHolder(@JvmField val continuation: CancellableContinuation<Any?>) {
    fun cancel(cause: Throwable?): Boolean = continuation.cancel(cause)

    @Suppress("UNCHECKED_CAST")
    fun resumeWith(result: Any?) = continuation.resumeWith(if (result is Result<*>) result as Result<Any?> else Result.success(result))

    @OptIn(ExperimentalCoroutinesApi::class)
    fun resumeUndispatched(target: ResumeTarget?) = with(continuation) { target!!.resumeUndispatched(Unit) }
}
