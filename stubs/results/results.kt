// Stand-in for a holder of a pending result, and Kotlin's Result factory.
package results

class ResultHolder(@JvmField val result: futures.Settable)

object ResultFactory {
    /** A failed kotlin.Result, boxed. */
    @JvmStatic
    fun failure(exception: Throwable): Any? = Result.failure<Any?>(exception)
}
