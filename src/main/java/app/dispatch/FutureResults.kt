package app.dispatch

import futures.FutureValues
import java.util.concurrent.Future

/** Reads the outcome of futures. */
object FutureResults {
	/** The value of a future that is already done; throws IllegalStateException when it is not. */
	@JvmStatic
	fun getDone(future: Future<*>?): Any? {
		check(future!!.isDone) { "Future was expected to be done: $future" }
		return FutureValues.getResult(future)
	}

	/** Waits for the future's value, ignoring interrupts until it is there. */
	@JvmStatic
	fun getUninterruptibly(future: Future<*>?): Any? = FutureValues.getResult(future!!)
}
