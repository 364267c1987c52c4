// Stand-in for coroutine jobs and scopes, backed by kotlinx.coroutines.
package jobs

import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel

interface Job {
    fun cancel(cause: CancellationException?)
}

open class JobImpl(@JvmField val job: kotlinx.coroutines.Job = kotlinx.coroutines.Job()) : Job {
    override fun cancel(cause: CancellationException?) = job.cancel(cause)
}

class Scope(@JvmField val job: kotlinx.coroutines.Job = kotlinx.coroutines.Job()) : CoroutineScope {
    override val coroutineContext get() = job
}

object Scopes {
    @JvmStatic
    fun cancel(scope: Scope) = scope.cancel()
}
