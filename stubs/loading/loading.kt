// Stand-in for AndroidX's AsyncTaskLoader: loads on an executor and delivers through app.dispatch.DispatchRunnable kind 1.
package loading

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.f0_2
import app.dispatch.DispatchRunnable
import java.util.concurrent.Executor
import tasks.LoadTask
import tasks.TaskStatus

class AsyncLoader(private val executor: Executor, private val load: () -> Any?) {
    @JvmField
    var task: LoadTask? = null

    @JvmField
    var cancellingTask: LoadTask? = null

    @JvmField
    var abandoned = false

    @JvmField
    var listener: f0_2? = null

    /** Starts the current task unless a cancelled one is still running. */
    fun executePendingTask() {
        val pending = task
        if (cancellingTask != null || pending == null) return
        pending.status = TaskStatus.RUNNING
        executor.execute { Handler(Looper.getMainLooper()).post(DispatchRunnable(1, load(), pending)) }
    }
}
