package app.tasks

import java.util.concurrent.Callable

/** A task run on another thread while the caller waits on a latch; result holds what it returned. */
class PendingTask(private val callable: Callable<*>) : Runnable {

    @Volatile
    @JvmField
    var result: Any? = null

    override fun run() {
        result = callable.call()
    }
}
