// Stand-in for AppCompat's serial executor: queued tasks run one after another on b.
package androidx.appcompat.app

import java.util.ArrayDeque
import java.util.concurrent.Executor

class k0_2(@JvmField val b: Executor) {
    @JvmField
    val tasks = ArrayDeque<Runnable>()

    @JvmField
    var active: Runnable? = null

    /** Schedules the next queued task, if any. */
    @Synchronized
    fun a() {
        active = tasks.poll()
        active?.let { b.execute(it) }
    }
}
