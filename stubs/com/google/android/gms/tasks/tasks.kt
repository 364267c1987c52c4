// Stand-in for Google Play services' Tasks API: a task that completes once, with a result or an exception.
package com.google.android.gms.tasks

fun interface OnSuccessListener<T> {
    fun onSuccess(result: T)
}

fun interface OnFailureListener {
    fun onFailure(e: Exception)
}

fun interface OnCompleteListener<T> {
    fun onComplete(task: Task<T>)
}

fun interface Continuation<T, R> {
    fun then(task: Task<T>): R
}

open class Task<T> {
    private var complete = false
    private var value: T? = null
    private var failure: Exception? = null
    private val failureListeners = ArrayList<OnFailureListener>()

    val isSuccessful: Boolean
        get() = synchronized(this) { complete && failure == null }

    val exception: Exception?
        get() = synchronized(this) { failure }

    @Suppress("UNCHECKED_CAST")
    val result: T
        get() = synchronized(this) {
            check(complete) { "Task is not yet complete" }
            // Wraps the failure in a plain RuntimeException, where Play services throws
            // RuntimeExecutionException.
            failure?.let { throw RuntimeException(it) }
            value as T
        }

    /**
     * Runs the listener on the completing or calling thread, not on the main thread as Play
     * services does.
     */
    fun addOnFailureListener(listener: OnFailureListener): Task<T> {
        val failed = synchronized(this) {
            if (!complete) failureListeners.add(listener)
            failure
        }
        if (failed != null) listener.onFailure(failed)
        return this
    }

    internal fun finish(result: T?, error: Exception?) {
        val listeners = synchronized(this) {
            check(!complete) { "Task is already complete" }
            complete = true
            value = result
            failure = error
            ArrayList(failureListeners).also { failureListeners.clear() }
        }
        if (error != null) listeners.forEach { it.onFailure(error) }
    }
}

class TaskCompletionSource<T> {
    val task = Task<T>()

    fun setResult(result: T) = task.finish(result, null)

    fun setException(e: Exception) = task.finish(null, e)
}

object Tasks {
    @JvmStatic
    fun <T> forResult(value: T): Task<T> = TaskCompletionSource<T>().also { it.setResult(value) }.task

    @JvmStatic
    fun <T> forException(e: Exception): Task<T> = TaskCompletionSource<T>().also { it.setException(e) }.task
}
