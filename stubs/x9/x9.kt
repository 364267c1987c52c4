// Stand-in for kotlinx.coroutines' completable deferred, job and builders, under short names; each hands on to kotlinx.coroutines.
package x9

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class r_2 {
    @JvmField
    val a = CompletableDeferred<Any?>()

    fun S(value: Any?) {
        a.complete(value)
    }
}

class m1_2(@JvmField val a: Job) {
    /** invokeOnCompletion: the handler gets the cause, null on success. */
    fun q(handler: n9.l_2) = a.invokeOnCompletion { handler.invoke(it) }
}

object b0_2 {
    /** launch; the flags mark the defaulted arguments. */
    @JvmStatic
    fun q(scope: CoroutineScope, context: CoroutineContext?, block: suspend CoroutineScope.() -> Unit, flags: Int): Job =
        scope.launch(context ?: EmptyCoroutineContext, block = block)
}
