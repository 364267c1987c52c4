// Stand-in for kotlinx-coroutines' limited-parallelism dispatcher, whose worker is app.dispatch.DispatchRunnable kind 2.
package dispatching

import app.dispatch.DispatchRunnable
import coroutine.DispatchFailureException
import java.util.concurrent.ConcurrentLinkedQueue
import java.util.concurrent.atomic.AtomicIntegerFieldUpdater
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineDispatcher

object Dispatching {
    @JvmStatic
    fun safeDispatch(dispatcher: CoroutineDispatcher, context: CoroutineContext, block: Runnable) = try {
        dispatcher.dispatch(context, block)
    } catch (e: Throwable) {
        throw DispatchFailureException(e, dispatcher, context)
    }
}

/** Runs tasks on [dispatcher] with at most [parallelism] workers at a time. */
class LimitedTaskDispatcher(@JvmField val dispatcher: CoroutineDispatcher, private val parallelism: Int) : CoroutineDispatcher() {
    @JvmField
    val workerAllocationLock = Any()

    @Volatile
    @JvmField
    var runningWorkerCount = 0

    private val queue = ConcurrentLinkedQueue<Runnable>()

    /** The next queued task; with none left, the calling worker's slot is given up and null returned. */
    fun obtainNextTask(): Runnable? {
        while (true) {
            queue.poll()?.let { return it }
            synchronized(workerAllocationLock) {
                runningWorkers.decrementAndGet(this)
                if (queue.isEmpty()) return null
                runningWorkers.incrementAndGet(this)
            }
        }
    }

    override fun dispatch(context: CoroutineContext, block: Runnable) {
        queue.add(block)
        synchronized(workerAllocationLock) {
            if (runningWorkerCount >= parallelism) return
            runningWorkers.incrementAndGet(this)
        }
        val task = obtainNextTask() ?: return
        Dispatching.safeDispatch(dispatcher, this, DispatchRunnable(2, task, this))
    }

    companion object {
        @JvmField
        val runningWorkers: AtomicIntegerFieldUpdater<LimitedTaskDispatcher> =
            AtomicIntegerFieldUpdater.newUpdater(LimitedTaskDispatcher::class.java, "runningWorkerCount")
    }
}
