package app.dispatch

/** Receives the outcome of a future: its value or its failure. */
interface ResultCallback {
	fun onSuccess(value: Any?)

	fun onFailure(t: Throwable)
}
