// Stand-in for kotlinx.coroutines' completable deferred under a short name.
package x9

import kotlinx.coroutines.CompletableDeferred

class r_2 {
    @JvmField
    val a = CompletableDeferred<Any?>()

    fun S(value: Any?) {
        a.complete(value)
    }
}
