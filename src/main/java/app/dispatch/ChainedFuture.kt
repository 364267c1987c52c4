package app.dispatch

import observable.ObservableFuture

/** A future completed with the outcome of [inputFuture], which is cleared once that outcome is passed on. */
class ChainedFuture(@JvmField var inputFuture: ObservableFuture?) : CompleterFuture()
