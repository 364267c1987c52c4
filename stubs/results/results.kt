// Stand-in for Kotlin's Result factory.
package results

object ResultFactory {
    /** A failed kotlin.Result, boxed. */
    @JvmStatic
    fun failure(exception: Throwable): Any? = Result.failure<Any?>(exception)
}
