// Stand-in for Guava's future utilities.
package q0

import java.util.concurrent.CancellationException
import java.util.concurrent.Executor

object f_2 {
    /** Passes input's outcome to the completer on executor; cancelling the completer reaches input only when asked. */
    @JvmStatic
    fun e(propagateCancellation: Boolean, input: h6.a_2, completer: d1.i_2, executor: Executor) {
        input.whenCompleteAsync({ value, t ->
            when (t) {
                null -> completer.a(value)
                is CancellationException -> completer.b()
                else -> completer.c(t)
            }
        }, executor)
        if (propagateCancellation) completer.future.whenComplete { _, _ -> if (completer.future.isCancelled) input.cancel(false) }
    }
}
