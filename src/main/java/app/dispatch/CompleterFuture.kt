/*
 * Wraps a private Completer as an ObservableFuture: cancel, the status checks and get all go to
 * that Completer's future. completer starts as the same Completer and is where an outcome is set;
 * reassigning it does not change what these methods read.
 */
package app.dispatch

import futures.Completer
import futures.ResultSink
import java.util.concurrent.TimeUnit
import observable.ObservableFuture

/** A future that completes through its [completer]. */
open class CompleterFuture : ObservableFuture {
	private val source = Completer()

	@JvmField
	var completer: ResultSink? = source

	override fun cancel(mayInterruptIfRunning: Boolean): Boolean = source.future.cancel(mayInterruptIfRunning)

	override fun isCancelled(): Boolean = source.future.isCancelled

	override fun isDone(): Boolean = source.future.isDone

	override fun get(): Any? = source.future.get()

	override fun get(timeout: Long, unit: TimeUnit): Any? = source.future.get(timeout, unit)
}
