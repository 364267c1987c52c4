// Stand-in for AndroidX's AsyncTaskLoader.LoadTask and AsyncTask's status.
package tasks

import java.util.concurrent.atomic.AtomicBoolean
import loading.AsyncLoader

enum class TaskStatus { PENDING, RUNNING, FINISHED }

/**
 * This stub holds only flags, unlike AndroidX's LoadTask, which also runs the load and delivers
 * its result.
 */
class LoadTask(@JvmField val loader: AsyncLoader) {
    @JvmField
    val cancelled = AtomicBoolean()

    @Volatile
    @JvmField
    var status = TaskStatus.PENDING
}
